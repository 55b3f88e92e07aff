/*
 * Holds the plan-list response as Gson fills it by field name. A missing code stays 0, which the
 * list request also treats as success.
 */
package com.privolia.ciguo.vip;

import java.util.List;

/** 套餐列表响应包装 */
public class VipPlanWrapper {
    private int code;
    private String msg;
    private List<VipPlan> datas;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<VipPlan> getDatas() { return datas; }
    public void setCode(int code) { this.code = code; }
    public void setMsg(String msg) { this.msg = msg; }
    public void setDatas(List<VipPlan> datas) { this.datas = datas; }
}
