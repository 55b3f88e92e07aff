/*
 * Sends order-related HTTP requests through the inherited SuperDataMan.handle, each paired with a
 * converter that turns the JSON response into a typed object or null. Callers reach it through the
 * lazily created singleton. queryOrderById sends the URL-encoded id as a parameter and parses the
 * response's "datas" field into an OrderStatusBean.DatasBean. queryOrderList parses the whole body
 * into a MyOrderListWrapper and keeps it only when its code is 200.
 */
package com.privolia.ciguo;

import com.google.gson.Gson;
import com.tormevex.base.ETApplication;
import com.tormevex.base.ETMan;
import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.http.IHttpJsonConvert;
import com.tormevex.base.http.SuperDataMan;
import com.tormevex.base.util.BehaviourLogUtils;
import com.tormevex.ebase.data.OrderStatusBean;
import com.privolia.ciguo.expose.MyOrderListWrapper;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class OrderDataMan extends SuperDataMan {

    public static OrderDataMan instance;

    public static OrderDataMan getInstance() {
        // Locking on the class makes the null check and the creation atomic, so concurrent first
        // calls share one instance; every call takes the lock.
        synchronized (OrderDataMan.class) {
            if (instance == null) {
                instance = new OrderDataMan();

            }
            return instance;
        }
    }

    /**
     * Private so instances come only from getInstance.
     */
    private OrderDataMan() {
    }

    public void queryOrderById(String orderId, HttpModuleHandleListener resultHandler) {


        List<NameValuePair> params = new ArrayList<>();
        try {
            // A null orderId makes encode throw; the exception is printed and params stays empty,
            // so the request is sent without an orderId.
            params.add(new BasicNameValuePair("orderId", URLEncoder.encode(orderId, "utf-8")));
        } catch (Exception e) {
            e.printStackTrace();
        }

        IHttpJsonConvert listener = new IHttpJsonConvert() {
            @Override
            public Object convert(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    // getString returns a nested object as its JSON text, which Gson then parses;
                    // a missing "datas" key throws into the catch below.
                    String datas = object.getString("datas");
                    OrderStatusBean.DatasBean datasBean = ETMan.getMananger().getGson().fromJson(datas, OrderStatusBean.DatasBean.class);
                    return datasBean;
                } catch (Exception e) {
                    // Any parse failure sends a behaviour log containing the raw response, then
                    // returns null instead of throwing.
                    BehaviourLogUtils.sendBehaviourLog(ETApplication.getInstance(), "-create-order-fail",
                            BehaviourLogUtils.getValueMap().putValue("json", json).putValue("keyName", "支付-创建订单失败"));
                    return null;
                }
            }
        };
        String url = "https://service.example/quguoapi/api.s?h=QueryEngOrderByIdHandler";
        handle(url, params, resultHandler, listener);
    }

    public void queryOrderList(String user_id,String page,HttpModuleHandleListener listener){
        String url = "https://service.example/quguoapi/api.s?h=QueryListOrderByOpenIdAndProductAndStatus";
        // The map is passed to handle with no entries.
        HashMap<String,String> hashMap = new HashMap<>();
        handle(url, hashMap, listener, new IHttpJsonConvert() {
            @Override
            public Object convert(String o) {
                try{
                    MyOrderListWrapper wrapper = new Gson().fromJson(o, MyOrderListWrapper.class);
                    // Malformed JSON and a non-200 code both yield null, e.g. code 500 returns
                    // null and code 200 returns the wrapper.
                    if(wrapper != null && wrapper.getCode() == 200){
                        return wrapper;
                    }else{
                        return null;
                    }
                }catch (Exception e){
                    return null;
                }
            }
        });
    }

}
