package com.privolia.ciguo.vip;

import java.io.Serializable;

/** VIP 套餐/价格档位 */
public class VipPlan implements Serializable {
    public String id;          // 套餐 ID
    public String title;       // 套餐名
    public String price;       // 价格（展示时前面加 ¥）
    public int priceCents;     // 价格（分）
    public String desc;        // 描述
    public String duration;    // 有效期描述
    public String badge;       // 角标
    public boolean recommend;  // 是否推荐，用于默认选中

    /**
     * A null price still gives the bare "¥" prefix rather than "null".
     */
    public String priceText() {
        return "¥" + (price == null ? "" : price);
    }
}
