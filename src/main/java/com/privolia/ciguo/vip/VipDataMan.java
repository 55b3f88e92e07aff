/*
 * Sends VIP plan-list and order-creation requests through the inherited handle call. Each request
 * passes a converter that turns the raw response text into what the listener receives: a plan
 * list, or a JSON string for an order. All callers share one instance obtained from getDataMan.
 */
package com.privolia.ciguo.vip;

import com.google.gson.Gson;
import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.http.IHttpJsonConvert;
import com.tormevex.base.http.SuperDataMan;

import java.util.HashMap;
import java.util.Map;

/** VIP 模块 DataMan */
public class VipDataMan extends SuperDataMan {

    private static VipDataMan dataMan;

    private VipDataMan() {}

    public static VipDataMan getDataMan() {
        // Locking on the class for every call keeps the lazy creation to a single instance even
        // when threads race for the first one.
        synchronized (VipDataMan.class) {
            if (dataMan == null) {
                dataMan = new VipDataMan();
            }
            return dataMan;
        }
    }

    /** 获取套餐列表：返回响应中的 datas 部分 */
    public void listPlans(HttpModuleHandleListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        handle("https://api.vocab.example/quguoapi/api.s?h=VipPlanListHandler",
                params,
                listener,
                new IHttpJsonConvert() {
                    @Override
                    public Object convert(String resp) {
                        try {
                            VipPlanWrapper wrapper = new Gson().fromJson(resp, VipPlanWrapper.class);
                            if (wrapper == null) return null;
                            // Code 0 also passes, including a body with no code field, because
                            // Gson leaves the int at its default 0. The returned list is null when
                            // datas is missing.
                            if (wrapper.getCode() == 200
                                    || wrapper.getCode() == 0) {
                                return wrapper.getDatas();
                            }
                        } catch (Exception e) {
                        }
                        return null;
                    }
                });
    }

    /** 创建订单：成功时返回 data 部分的 JSON 字符串（无 data 时返回原始响应） */
    public void createOrder(String planId, String payType, HttpModuleHandleListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        // Null arguments are sent as empty strings rather than being left out of the parameters.
        params.put("planId", planId == null ? "" : planId);
        params.put("payType", payType == null ? "" : payType);
        handle("https://api.vocab.example/quguoapi/api.s?h=VipCreateOrderHandler",
                params,
                listener,
                new IHttpJsonConvert() {
                    @Override
                    public Object convert(String resp) {
                        try {
                            // 直接返回 JSON 字符串
                            Map<?, ?> map = new Gson().fromJson(resp, HashMap.class);
                            Object code = map.get("code");
                            if (code == null) return null;
                            // Gson reads untyped JSON numbers as Double, so a numeric 200 becomes
                            // "200.0" while a quoted "200" stays "200". Both count as success, and
                            // any other code yields null.
                            if (!"200".equals(String.valueOf(code))
                                    && !"200.0".equals(String.valueOf(code))) return null;
                            Object datas = map.get("data");
                            return datas != null ? new Gson().toJson(datas) : resp;
                        } catch (Exception e) {
                            // An empty response leaves map null, and the resulting exception also
                            // ends here as null.
                            return null;
                        }
                    }
                });
    }
}
