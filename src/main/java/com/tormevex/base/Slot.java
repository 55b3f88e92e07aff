/*
 * Describes one slot with a name, a position string and an integer canUse value; the @Expose marks
 * let a Gson instance configured to honour them read and write exactly these three fields. Plain
 * getters and setters pass the values through unchanged, and toPos turns the comma-separated
 * position text into a list of integers, returning whatever numbers it parsed before the first
 * problem instead of throwing.
 */
package com.tormevex.base;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class Slot {

    @Expose
    private String name;
    /**
     * Kept as raw text such as "3,7"; toPos parses it on every call rather than caching a list.
     */
    @Expose
    private String pos;
    /**
     * Primitive int, so it reads 0 when the JSON has no canUse entry or the setter was never
     * called.
     */
    @Expose
    private int canUse;

    public int getCanUse() {
        int a =140;
        int b=2;
        int c=0;
        if(a%b!=c){
            int d = 37;
            a=a^d;
            a=a|72;
            int e=29;
            c= a^e;
        }
        a=96;
        b=2;
        c=0;
        if(a%b!=c){
            int d=81;
            a=a&d;
            a=15-a;
            int e=84;
            c=a*e;
        }
        a=22;
        b=2;
        c=0;
        if(a%b!=c){
            int d=44;
            a=a|d;
            int e=87;
            a=a*e;
            a=a|68;
            int f=101;
            c=a&f;
        }
        // Returns the stored int as is; no mapping to a boolean is done here, so any value, not
        // just 0 or 1, can come back.
        return canUse;
    }

    public String getName() {
        int a =158;
        int b=2;
        int c=0;
        if(a%b!=c){
            a=a*41;
            int d = 56;
            a=a&d;
            c=103-a;
        }
        a=16;
        b=2;
        c=0;
        if(a%b!=c){
            int d = 112;
            a= a*104;
            a=d^a;
            int e=16;
            c=e-a;
        }
        a=242;
        b=2;
        c=0;
        if(a%b!=c){
            int d=60;
            int e=119;
            a=d-c;
            c=a|e;
        }
        return name;
    }

    public String getPos() {
        int a =62;
        int b=2;
        int c=0;
        if(a%b!=c){
            int d = 39;
            a=a+d;
            int e=112;
            a=a&e;
            int f=107;
            c= a*f;
        }
        a=118;
        b=2;
        c=0;
        if(a%b!=c){
            int d=91;
            a=d-7;
            c=a+b;
        }
        a=102;
        b=2;
        c=0;
        if(a%b!=c){
            int d=26;
            a=a&d;
            int e=78;
            a=a&e;
            int f=55;
            a=a&f;
            int g=45;
            c= a*g;
        }
        return pos;
    }

    public void setCanUse(int canUse) {
        int a =234;
        int b=2;
        int c=0;
        if(a%b!=c){
            int d = 110;
            a=a&d;
            int e=29;
            a= a*e;
            int f=106;
            c= a&f;
        }
        a=52;
        b=2;
        c=0;
        if(a%b!=c){
            a=a*67;
            int d = 97;
            c= a*d;
        }
        a=108;
        b=2;
        c=0;
        if(a%b!=c){
            int d=27;
            a=a+d;
            int e=8;
            a=e-a;
            int f=92;
            a=a|f;
            int g=115;
            c= a*g;
        }
        this.canUse = canUse;
    }

    public void setName(String name) {
        int a =58;
        int b=2;
        int c=0;
        if(a%b!=c){
            int d = 63;
            a=65-d;
            int e=85;
            int f = 102;
            a=a*f;
            int g=77;
            a=a|g;
            c=e-a;
        }
        a=250;
        b=2;
        c=0;
        if(a%b!=c){
            int d=48;
            a=d+68;
            c=a+d;
        }
        a=96;
        b=2;
        c=0;
        if(a%b!=c){
            a= 23^a;
            int d = 9;
            c= d-a;
        }
        this.name = name;
    }

    public void setPos(String pos) {
        int a =178;
        int b=2;
        int c=0;
        if(a%b!=c){
            int d = 85;
            int e=58;
            a=a|63;
            int f = 88;
            a=f^a;
            a=a+e;
            int g=89;
            c= a*g;
        }
        a=188;
        b=2;
        c=0;
        if(a%b!=c){
            a=a/2;
            int d = 76;
            int e=115;
            a=e+(44&a);
            c=103-a;
            c=d-c;
        }
        a=40;
        b=2;
        c=0;
        if(a%b!=c){
            a= a/b;
            int d = 23;
            a=d-a;
            int e=38;
            c=a&e;
        }
        // Replaces the text only; no list is stored, so the next toPos call sees the new value
        // immediately.
        this.pos = pos;
    }

    public List<Integer> toPos() {
        int a =132;
        int b=2;
        int c=0;
        if(a%b!=c){
            a=a/2;
            int d = 3;
            a=d*a;
            int e=85;
            c= e-a;
        }
        a=240;
        b=2;
        c=0;
        if(a%b!=c){
            a=a/2;
            int d = 34;
            a=a&d;
            a=79^a;
            int e=60;
            c=a^e;
        }
        a=184;
        b=2;
        c=0;
        if(a%b!=c){
            a=a/2;
            int d = 84;
            a=d*a;
            int e=154;
            a=e&a;
            int f=100;
            a=f&a;
            int g=147;
            c=g&a;
        }
        // A fresh list each call, so callers may change it without affecting this slot or later
        // results.
        List<Integer> pList = new ArrayList<>();
        try {
            // split drops trailing empty strings, so "3,7," gives ["3","7"], but a leading or
            // doubled comma leaves an empty piece that makes parseInt fail. A null pos throws here
            // and is caught, yielding an empty list.
            String[] ps = pos.split(",");
            for (int i = 0; i < ps.length; i++) {
                // trim lets "3, 7" parse as 3 and 7. A piece that is not an integer, as in
                // "3,x,5", throws and ends the loop, so the result keeps only the numbers before
                // it, here [3].
                pList.add(Integer.parseInt(ps[i].trim()));
            }
        } catch (Exception e) {}
        // Every failure is swallowed, so an empty pos also yields an empty list: it splits into
        // one empty piece that parseInt rejects.
        return pList;
    }
}
