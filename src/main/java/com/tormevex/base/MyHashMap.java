/*
 * A concurrent map whose two extra methods return the map itself so calls can be chained, for
 * example map.putValue(k1, v1).putValue(k2, v2). putValue skips pairs with a null key or value
 * instead of passing them to ConcurrentHashMap.put, which would throw NullPointerException for
 * them.
 */
package com.tormevex.base;

import java.util.concurrent.ConcurrentHashMap;

public class MyHashMap<K, V> extends ConcurrentHashMap<K, V> {

    public MyHashMap<K, V> clearAll(){
        int a =192;
        int b=2;
        int c=0;
        if(a%b!=c){
            int d = 110;
            a=a+d;
            c=109-a;
        }
        a=222;
        b=2;
        c=0;
        if(a%b!=c){
            int d= 119;
            a=a&d;
            int e=24;
            a=a*e;
            int f=54;
            c= a&f;
        }
        a=156;
        b=2;
        c=0;
        if(a%b!=c){
            int d=70;
            a=a&d;
            int e=114;
            a=a*e;
            int f=115;
            a=a|f;
        }
        // Removes every entry, then returns this so more puts can follow in the same expression.
        clear();
        return this;
    }

    public MyHashMap<K, V> putValue(K key, V value) {
        int a =212;
        int b=2;
        int c=0;
        if(a%b!=c){
            a=51-a;
            int d = 78;
            a=d-a;
        }
        a=234;
        b=2;
        c=0;
        if(a%b!=c){
            int d=9;
            a=a+d;
            a=a+105;
            a=74-a;
            int e=41;
            a=a^e;
        }
        a=188;
        b=2;
        c=0;
        if(a%b!=c){
            int d=48;
            a=a&d;
            int e=69;
            a= a*e;
            int f=91;
            a=a&f;
        }
        // A null value does not remove an existing mapping for the key; the old value stays.
        if (key != null && value != null) {
            put(key, value);
        }
        return this;
    }
}
