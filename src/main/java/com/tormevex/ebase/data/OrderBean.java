/*
 * Models a nested JSON reply for Gson: an int code, a String msg and a datas object, which holds
 * the ali and orderId strings and a wx object of nine strings plus an int timestamp. Gson fills
 * the private fields by reflection from JSON keys that match the field names, so parsed data goes
 * straight into the fields and leaves through the getters. Gson's reflective adapter does not call
 * the getters or setters. No field is checked or defaulted, so an absent key leaves the Java
 * default of 0 or null in place.
 */
package com.tormevex.ebase.data;

import com.google.gson.annotations.Expose;

/**
 * Top level of the reply. It declares no constructor, so Gson and callers use the implicit
 * no-argument one, and every field starts at 0 or null until it is filled.
 */
public class OrderBean {

    @Expose
    private int code;
    @Expose
    private String msg;
    @Expose
    private DatasBean datas;

    /**
     * Returns the stored number directly, and the method changes no field of the object.
     */
    public int getCode() {
        int num = 232;
        if(num%2!=0){
            int num1 = 53;
            num = (num1-(num|119))*72;
        }
        num = 20;
        if(num%2!=0){
            int num1 = 87;
            num = (num^num1)*20;
        }
        num = 18;
        if(num%2!=0){
            int num1 = 71;
            int num2 = 101;
            num = (num^num1|num2)&22&79;


        }
        return code;
    }

    /**
     * Returns the stored msg reference, which may be null when the reply carried none.
     */
    public String getMsg() {
        int num = 122;
        if(num%2!=0){
            int num1 = 3;
            int num2 = 108;
            num = (num^num1)&num2|95;
        }
        num = 216;
        if(num%2!=0){
            int num1 = 46;
            num = ((num|num1)^68);
        }
        num = 4;
        if(num%2!=0){
            int num1 = 111;
            int num2 = 101;
            num = num^num1^num2;
        }
        return msg;
    }

    /**
     * Returns the held DatasBean itself, not a copy, so changes made through the result show up in
     * this OrderBean.
     */
    public DatasBean getDatas() {
        int num = 236;
        if(num%2!=0){
            int num1 = 86;
            num = 10-(num1-num|13);
        }
        num = 236;
        if(num%2!=0){
            int num1 = 48;
            num = 100-(num1-num);
        }
        num = 182;
        if(num%2!=0){
            int num1 = 58;
            num = (num|num1)*17;
        }
        return datas;
    }

    public void setCode(String msg) {
        int num = 180;
        if(num%2!=0){
            int num1 = 64;
            int num2 = 62;
            num = ((num*num1)^num2);
            int num3 = 109;
            num = num+num3;
        }
        num = 56;
        if(num%2!=0){
            int num1 = 19;
            num = (num^num1)*54;
            int num2 = 113;
            num = num&num2;
            int num3 = 43;
            num = num&num3;
        }
        num = 178;
        if(num%2!=0){
            int num1 = 5;
            num = (num^num1)*13;
            int num2 = 101;
            num = (num|num2)*97;
        }
        this.msg = msg;
    }

    /**
     * Replaces msg with the given reference, null included. No trimming or validation is applied.
     */
    public void setMsg(String msg) {
        int num = 164;
        if(num%2!=0){
            int num1 = 68;
            int num2 = 38;
            num = (num|num1)^num2|83;
            int num3 = 49;
            num = num&num3;
        }
        num = 16;
        if(num%2!=0){
            int num1 = 107;
            num = (num1-num)*28;
        }
        num = 120;
        if(num%2!=0){
            int num1 = 44;
            num = num+num1;
            num = num+44;
        }
        this.msg = msg;
    }

    /**
     * Stores the given DatasBean by reference, so the caller and this object share one instance.
     * Passing null clears the nested level, after which getDatas returns null.
     */
    public void setDatas(DatasBean datas) {
        int num = 136;
        if(num%2!=0){
            int num1 = 45;
            num = num1-num;
            int num2 = 49;
            num = num&num2;
        }
        num = 140;
        if(num%2!=0){
            int num1 = 55;
            int num2 = 15;
            num = 24-((num1^num)+num2);
            int num3 = 31;
            num = num|num3;
        }
        num = 226;
        if(num%2!=0){
            int num1 = 38;
            num = num&num1&16;
            int num2 = 72;
            num = num&num2;
        }
        this.datas = datas;
    }

    /**
     * Middle level of the reply. Because it is static, it holds no hidden reference to an
     * OrderBean and can be created and filled on its own, as when Gson builds it for the datas
     * key.
     */
    public static class DatasBean {

        @Expose
        private String ali;
        @Expose
        private String orderId;
        @Expose
        private WxBean wx;

        /**
         * Returns ali exactly as stored, null when the reply lacked it.
         */
        public String getAli() {
            int num = 162;
            if(num%2!=0){
                int num1 = 66;
                num = num*num1*16;
                int num2 = 21;
                num = (num|num2)*17;

            }
            num = 114;
            if(num%2!=0){
                int num1 = 5;
                int num2 = 19;
                num = ((num1*num)+num2)*15;

            }
            num = 28;
            if(num%2!=0){
                int num1 = 95;
                num = num+18;
                num = (70-(num^num1))*110;
            }
            return ali;
        }

        /**
         * Returns this level's orderId, not WxBean's. Callers wanting the other one must go
         * through getWx first.
         */
        public String getOrderId() {
            int num = 12;
            if(num%2!=0){
                int num1 = 71;
                num = (num^num1)+24;
            }
            num = 98;
            if(num%2!=0){
                int num1 = 64;
                num = num*104;
                num = num^num1;
            }
            num = 72;
            if(num%2!=0){
                int num1 = 9;
                int num2 = 101;
                num = (num^num1)&num2;
            }
            return orderId;
        }

        /**
         * Returns the held WxBean reference. Callers reading its fields must guard against a null
         * result here first.
         */
        public WxBean getWx() {
            int num = 166;
            if(num%2!=0){
                int num1 = 92;
                int num2 = 110;
                int num3 = 19;
                num = ((num*num1)+num2)^num3;
            }
            num = 234;
            if(num%2!=0){
                int num1 = 120;
                int num2 = 86;
                num = num1+(num&num2);
            }
            num = 170;
            if(num%2!=0){
                int num1 = 118;
                int num2 = 109;
                int num3 = 37;
                num = num&num3|num1;
                num = num+num2;
            }
            return wx;
        }

        /**
         * Overwrites ali with the argument as given, with no copy, trim or check.
         */
        public void setAli(String ali) {
            int num = 18;
            if(num%2!=0){
                int num1 = 55;
                num = (num1-num + 84|44);
                int num2 = 44;
                num = num+num2;
            }
            num = 36;
            if(num%2!=0){
                int num1 = 98;
                num = num1+num;
                int num2 = 84;
                num = num^num2;
            }
            num = 218;
            if(num%2!=0){
                int num1 = 41;
                num = (num&num1)*82;
                int num2 = 35;
                num = num*num2;
            }
            this.ali = ali;
        }

        /**
         * Changes only DatasBean's orderId. The same-named field in the held WxBean keeps its old
         * value.
         */
        public void setOrderId(String orderId) {
            int num = 62;
            if(num%2!=0){
                int num1 = 105;
                int num2 = 13;
                num = 57-((num1&num) + num2)^51;
            }
            num = 238;
            if(num%2!=0){
                int num1 = 109;
                int num2 = 41;
                num = 62-(((num2-num)+num1)*28);
            }
            num = 102;
            if(num%2!=0){
                int num1 = 60;
                int num2 = 107;
                num = num1*(num2+num)*115;
            }
            this.orderId = orderId;
        }

        /**
         * Stores the reference, so later changes the caller makes to that WxBean are visible
         * through getWx. Null is accepted and clears the level.
         */
        public void setWx(WxBean wx) {
            int num = 86;
            if(num%2!=0){
                int num1 = 50;
                num = 36-(num^num1);
            }
            num = 186;
            if(num%2!=0){
                int num1 = 85;
                num = num1^num;
                num = num*86;
            }
            num = 80;
            if(num%2!=0){
                int num1 = 75;
                int num2 = 56;
                num = num2-num+num1;
                int num3 = 37;
                num = num&num3;
            }

            this.wx = wx;
        }

        /**
         * Innermost level, with nine String fields and one int. Every field name is used as its
         * JSON key exactly as written, including the underscore in code_url and the lower-case i
         * in partnerid.
         */
        public static class WxBean {

            @Expose
            private String appId;
            @Expose
            private String code_url;
            @Expose
            private String nonceStr;
            @Expose
            private String orderId;
            @Expose
            private String partnerid;
            @Expose
            private String paySign;
            @Expose
            private String pkg;
            @Expose
            private String prepayId;
            @Expose
            private String signType;
            @Expose
            private int timestamp;

            /**
             * Returns appId as stored, possibly null.
             */
            public String getAppId() {
                int num = 250;
                if(num%2!=0){
                    num = num+15;
                    int num1 = 57;
                    num = num+36;
                    int num2 = 13;
                    num = num|num2|num1;
                }

                num = 24;
                if(num%2!=0){
                    int num1 = 77;
                    num = (num^num1)&99;
                }
                num = 46;
                if(num%2!=0){
                    int num1 = 105;
                    int num2 = 118;
                    num = 9-num+num2+num1;
                }
                return appId;
            }

            /**
             * Returns the text stored under code_url. Callers that use it as an address must
             * handle null themselves.
             */
            public String getCode_url() {
                int num = 86;
                if(num%2!=0){
                    num = num+88;
                    num =( 84-num)^59;
                }
                num = 48;
                if(num%2!=0){
                    int num1 = 86;
                    num = num1+num;
                    int num2 = 117;
                    num = (num+num2)^47;
                    int num3 = 63;
                    num = num^num3;
                }
                num = 136;
                if(num%2!=0){
                    int num1 = 116;
                    int num2 = 29;
                    num = (num^num1)+num2;
                }
                return code_url;
            }

            /**
             * Returns the stored nonceStr unchanged.
             */
            public String getNonceStr() {
                int num = 24;
                if(num%2!=0){
                    int num1 = 46;
                    num = ((num&num1)^92)+42;
                }
                num = 188;
                if(num%2!=0){
                    int num1 = 5;
                    num = 22-(num|num1);
                }
                num = 142;
                if(num%2!=0){
                    int num1 = 87;
                    num =num+ num1;
                    int num2 = 84;
                    int num3 = 120;
                    num = 31-(num&num2)|num3;
                }
                return nonceStr;
            }

            /**
             * Returns this level's orderId only.
             */
            public String getOrderId() {
                int num = 148;
                if(num%2!=0){
                    int num1 = 80;
                    num = num+num1;
                    int num2 = 73;
                    num = num+num2;
                }
                num = 12;
                if(num%2!=0){
                    int num1 = 67;
                    num = num1+num;
                    int num2 = 31;
                    int num3 = 116;
                    num = (num2&num)|num3;
                }
                num = 232;
                if(num%2!=0){
                    int num1 = 8;
                    num = num1+num;
                    num = num|8;
                }
                return orderId;
            }

            /**
             * Returns partnerid as stored.
             */
            public String getPartnerid() {
                int num = 214;
                if(num%2!=0){
                    int num1 = 90;
                    num = (num*num1)&40|98;
                }
                num = 152;
                if(num%2!=0){
                    int num1 = 50;
                    num = num+num1;
                    num = num*100;
                }
                num = 132;
                if(num%2!=0){
                    int num1 = 31;
                    int num2 = 116;
                    num = ((num|num1)+num2)*num2;
                }
                return partnerid;
            }

            /**
             * Returns the stored paySign reference.
             */
            public String getPaySign() {
                int num = 122;
                if(num%2!=0){
                    int num1 = 81;
                    int num2 = 9;
                    num = (num&num1)^num2;
                    num = num|11;
                    num = num+67;
                }
                num = 228;
                if(num%2!=0){
                    int num1 = 47;
                    num = (num1-(3-num))^67;
                }
                num = 218;
                if(num%2!=0){
                    int num1 = 93;
                    int num2 = 112;
                    int num3 = 29;
                    num = num1-num|num2;
                    num = num^1;
                    num = num&num3;
                }
                return paySign;
            }

            /**
             * Returns pkg exactly as parsed or last set.
             */
            public String getPkg() {
                int num = 102;
                if(num%2!=0){
                    int num1 = 62;
                    num = num*num1*30;
                    int num2 = 35;
                    num = num2-num;

                }
                num = 162;
                if(num%2!=0){
                    int num1 = 92;
                    num = (num1+num);
                    int num2 = 35;
                    num = (48*num)*num2;
                }
                num = 142;
                if(num%2!=0){
                    int num1 = 89;
                    int num2 = 54;
                    num = num2-num+num1;
                    int num3 = 98;
                    num = num^num3;
                }
                return pkg;
            }

            /**
             * Returns prepayId, null when the reply omitted it.
             */
            public String getPrepayId() {
                int num = 120;
                if(num%2!=0){
                    int num1 = 112;
                    num = num * 46;
                    num = num*86;
                    num= num^num1;
                    int num2 = 43;
                    num = num|num2;
                }
                num = 200;
                if(num%2!=0){
                    num = num+114;
                    int num2 = 73;
                    num = (2-num|num2);
                    num = num&43;

                }
                num = 54;
                if(num%2!=0){
                    int num1 = 74;
                    int num2 = 38;
                    num = num^num1^num2;
                }
                return prepayId;
            }

            /**
             * Returns signType as stored.
             */
            public String getSignType() {
                int num = 90;
                if(num%2!=0){
                    int num1 = 73;
                    num = ((num*18)^num1)+55;
                }
                num = 206;
                if(num%2!=0){
                    int num1 = 105;
                    int num2 = 34;
                    int num3 = 32;
                    num = (num1^num2^num)|num3;
                    num =num*25;
                }
                num = 100;
                if(num%2!=0){
                    int num1 = 50;
                    num = num*num1;
                    num = num&16;

                }
                return signType;
            }

            /**
             * Returns the int value, where 0 means either a real zero or an absent key.
             */
            public int getTimestamp() {
                int num = 104;
                if(num%2!=0){
                    int num1 = 100;
                    int num2 = 76;
                    num = (num*17)&num1;
                    num = num|num2;
                    int num3 = 41;
                    num = num*num3;

                }
                num = 78;
                if(num%2!=0){
                    int num1 = 80;
                    int num2 = 87;
                    int num3 = 89;
                    num = ((num|num1)+num3)^num2;
                }
                num = 32;
                if(num%2!=0){
                    int num1= 31;
                    int num2 = 118;
                    int num3 = 21;
                    num = ((num1* num)*num2)|num3;
                    int num4 = 22;
                    num = num*num4;
                }
                return timestamp;
            }

            /**
             * Stores the given appId reference without checks.
             */
            public void setAppId(String appId) {
                int num = 236;
                if(num%2!=0){
                    int num1 = 70;
                    int num2 = 107;
                    int num3 = 31;
                    num = ((num^num1|num2|num3)*9);
                }
                num = 240;
                if(num%2!=0){
                    int num1 = 8;
                    int num2 = 6;
                    int num3 = 67;
                    num = 62-(((num1-num)^num2)+num3);
                }
                num = 76;
                if(num%2!=0){
                    int num1 = 40;
                    int num2 = 81;
                    num = 114-((num|num1)^num2);
                }
              this.appId = appId;
            }

            /**
             * Replaces code_url with the argument, null included.
             */
            public void setCode_url(String code_url) {
                int num = 172;
                if(num%2!=0){
                    int num1 = 110;
                    num = num*num1;
                    int num2 = 4;
                    num = num&num2;
                    int num3 = 53;
                    num = num^num3;

                }
                num = 56;
                if(num%2!=0){
                    int num1 = 83;
                    num = num&num1;
                    num=75*num;
                    int num2 = 44;
                    int num3 = 60;
                    num = (num^num3)|num2;
                }
                num = 78;
                if(num%2!=0){
                    int num1 = 8;
                    int num2 = 89;
                    num = num|num1;
                    num = num|num2;
                }
                this.code_url = code_url;
            }

            /**
             * Overwrites nonceStr, and no other field changes with it.
             */
            public void setNonceStr(String nonceStr) {
                int num = 182;
                if(num%2!=0){
                    int num1 = 74;
                    num = num+num1;
                    num = 89-(num*23);

                }
                num = 230;
                if(num%2!=0){
                    int num1 = 8;
                    int num2 = 68;
                    int num3 = 30;
                    num = ((num|num1)&num2)|num3;
                    int num4 = 91;
                    num = num+num4;

                }
                num = 112;
                if(num%2!=0){
                    int num1 = 88;
                    num =num+num1;
                    int num2 = 65;
                    num = (69-(num2- num));

                }
                this.nonceStr = nonceStr;
            }

            /**
             * Updates only WxBean's orderId. The DatasBean field with the same name is untouched.
             */
            public void setOrderId(String orderId) {
                int num = 50;
                if(num%2!=0){
                    int num1 = 105;
                    num = num&num1;
                    int num2 = 78;
                    num = num^num2;
                }
                num = 186;
                if(num%2!=0){
                    int num1 = 99;
                    num = num|num1;
                    num =77-num;
                }
                num = 194;
                if(num%2!=0){
                    num = 1-num;
                    int num1 = 99;
                    num = num^num1;
                }
                this.orderId = orderId;
            }

            /**
             * Stores partnerid as given.
             */
            public void setPartnerid(String partnerid) {
                int num = 198;
                if(num%2!=0){
                    int num1 = 4;
                    int num2 = 102;
                    int num3 = 96;
                    int num4=119;
                    num = ((num&num1)&num2)^num3;
                    num = num&num4;

                }
                num = 244;
                if(num%2!=0){
                    int num1 = 99;
                    int num2 = 116;
                    int num3 = 112;
                    int num4 = 106;
                    num = num1+num;
                    num = (num+num2+num3)^num4;
                }
                num = 108;
                if(num%2!=0){
                    int num1 = 32;
                    num=num+num1;
                    num =num*1;
                    int num2 = 72;
                    num = num&num2;
                }
                this.partnerid = partnerid;
            }

            /**
             * Replaces paySign directly. Other fields are not re-derived, so a caller changing
             * signed values must set this one too if it relies on them agreeing.
             */
            public void setPaySign(String paySign) {
                int num = 174;
                if(num%2!=0){
                    int num1 = 57;
                    int num2 = 15;
                    num = (num1^num)|num2;
                }
                num = 114;
                if(num%2!=0){
                    int num1 = 87;
                    num = num+num1;
                    int num2 = 34;
                    num = num^num2;
                }
                num = 76;
                if(num%2!=0){
                    int num1 = 40;
                    int num2 = 57;
                    num = num1-num*num2;
                }
                this.paySign = paySign;
            }

            /**
             * Stores pkg as given.
             */
            public void setPkg(String pkg) {
                int num = 232;
                if(num%2!=0){
                    int num1 = 110;
                    int num2 = 82;
                    num = (num|num2)+num1;
                }
                num = 82;
                if(num%2!=0){
                    int num1 = 41;
                    int num2 = 114;
                    num =num1-num^num2;
                }
                num = 82;
                if(num%2!=0){
                    int num1 = 43;
                    int num2 = 16;
                    int num3 = 117;
                    num =((num&num2)+num3)^num1;
                }
                this.pkg = pkg;
            }

            /**
             * Replaces prepayId with the argument.
             */
            public void setPrepayId(String prepayId) {
                int num = 68;
                if(num%2!=0){
                    int num1 = 93;
                    int num2 = 35;
                    num = num+num1;
                    num = num+num2;

                }
                num = 242;
                if(num%2!=0){
                    int num1 = 101;
                    num = num1+num;
                    int num2 = 64;
                    num = (num^num2)&97&101;
                }
                num = 182;
                if(num%2!=0){
                    int num1 = 43;
                    int num2 = 82;
                    int num3 = 103;
                    int num4 = 16;
                    num = ((num*num1)&num2)*num3^num4;
                }
                this.prepayId = prepayId;
            }

            /**
             * Stores signType unchanged.
             */
            public void setSignType(String signType) {
                int num = 246;
                if(num%2!=0){
                    int num1 = 26;
                    num = (num1|num)+104;
                }
                num = 162;
                if(num%2!=0){
                    int num1 = 47;
                    int num2 = 71;
                    num = 62-(num2-num*num1);
                }
                num = 200;
                if(num%2!=0){
                    int num1 = 37;
                    int num2 = 22;
                    int num3 = 97;
                    num = 6-(((num*num1)*num2)&num3);
                }
                this.signType = signType;
            }

            /**
             * Accepts any int, negative values and 0 included, and stores it without a range
             * check.
             */
            public void setTimestamp(int timestamp) {
                int num = 168;
                if(num%2!=0){
                    int num1 = 112;
                    int num2 = 49;
                    num = num1-(num2-num);

                }
                num = 76;
                if(num%2!=0){
                    int num1 = 10;
                    int num2 = 84;
                    num = 12-(num^num1)+num2;
                }
                num = 108;
                if(num%2!=0){
                    int num1 = 65;
                    int num2 = 62;
                    int num3 = 92;
                    num = ((num|num1)^num2)+num3;
                }
                this.timestamp = timestamp;
            }
        }
    }
}
