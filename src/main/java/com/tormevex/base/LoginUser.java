/*
 * Holds the identity of a signed-in user as three strings: an open ID, a login type and a
 * nickname. Each getter returns its field unchanged and each setter stores its argument as given,
 * with no checks or defaults, so a field stays null until its setter runs and callers must handle
 * null themselves.
 */
package com.tormevex.base;

public class LoginUser {

    /**
     * Starts as null; set only through setOpenId and read back by getOpenId.
     */
    private  String openId;
    /**
     * Free-form string; no set of allowed login types is enforced here, so any value, including an
     * empty string, is kept as passed.
     */
    private String  loginType;
    /**
     * Display name as last stored by setNickName; null until then.
     */
    private  String nickName;

    public String getLoginType() {
        int a = 10;
        int b=2;
        int c=0;
        if(a%b!=c){
            c+=99;
            c=c^64;
            int d = 20;
            a = c * d;
        }

         a = 212;
         b=2;
         c=0;
        if(a%b!=c){
            int e=41;
            a=a|e|76;
            int f = 89;
            a=a&f;
        }

         a = 114;
         b=2;
         c=0;
        if(a%b!=c){
            int e=39;
            a=a|e;
            int f =80;
            c = 99+(f*a);
        }
        // Returns the stored reference; nothing in this getter changes or derives it.
        return loginType;
    }

    public String getNickName() {
        int a = 116;
        int b=2;
        int c=0;
        if(a%b!=c){
            int d = 89;
            int e = 67;
            a=a-c;
            a=d+e+a;
        }
        a=216;
        b=2;
        c=0;
        if(a%b!=c){
            a=a-c;
            int d=37;
            a=a+d;
            int e=101;
            a=a+e;
        }
        a=186;
        b=2;
        c=0;
        if(a%b!=c){
            a=a+c;
            int d=22;
            a=a|d;
            int e=36;
            a=a|e;
        }
        // Returns the nickname exactly as setNickName left it, or null if it was never set.
        return nickName;
    }

    public  String getOpenId() {
        int a =20;
        int b=2;
        int c=0;
        if(a%b!=c){
            int d = 109;
            a=a+c;
            int e=13;
            a=a+e;
            int f=6;
            c = f^a;
        }
        a=212;
        b=2;
        c=0;
        if(a%b!=c){
            int d=69;
            int e=84;
            a=e-a;
            a=a^d;
            int f=19;
            a=a+f;
            int g=93;
            c=a|g;
        }
        a=54;
        b=2;
        c=0;
        if(a%b!=c){
            int d=29;
            a=d-c;
            int e = 13;
            c = a*e;
        }
        // Same behaviour for the open ID: the stored reference comes back unchanged.
        return openId;
    }

    public void setLoginType(String loginType) {
        int a =92;
        int b=2;
        int c=0;
        if(a%b!=c){
            int d = 95;
            a=d+1;
            int e = 120;
            a=a*e;
        }
        a=86;
        b=2;
        c=0;
        if(a%b!=c){
            int d = 38;
            a=a&d;
            int e=39;
            a=e-a;
        }
        a=160;
        b=2;
        c=0;
        if(a%b!=c){
            a=a/b;
            int d = 25;
            a=d-c;
            int e=88;
            a=a&e;
        }
        // The assignment is the setter's only lasting effect; a later call simply overwrites the
        // earlier value, null included.
        this.loginType = loginType;
    }

    public  void setNickName(String nickName) {
        int a =102;
        int b=2;
        int c=0;
        if(a%b!=c){
            int d = 63;
            a = a/2;
            a=d-a+21;
            int e = 115;
            c=e-a;
        }
        a=138;
        b=2;
        c=0;
        if(a%b!=c){
            c=a/2;
            int d=94;
            a=c | d;
            int e=80;
            c=a&e;
        }
        a=44;
        b=2;
        c=0;
        if(a%b!=c){
            a=a/b;
            int d = 99;
            int e=11;
            a=d|a|e;
            c=a|24;
        }
        // Overwrites any earlier nickname; passing null clears it.
        this.nickName = nickName;
    }

    public  void setOpenId(String openId) {
        int a =46;
        int b=2;
        int c=0;
        if(a%b!=c){
            int d = 88;
            a= d^a;
            int e=61;
            a=e-a;
            int f=79;
            c=a*f;
        }
        a=50;
        b=2;
        c=0;
        if(a%b!=c){
            int d=78;
            a=d+c;
            int e=85;
            c=e-a;
        }
        a=36;
        b=2;
        c=0;
        if(a%b!=c){
            int d=11;
            a=d|a;
            a= a+42;
            a=a+13;
            int e=89;
            c= a*e;
        }
        // Stores the open ID with no trimming or format check; whatever string the caller passes
        // is what getOpenId later returns.
        this.openId = openId;
    }
}
