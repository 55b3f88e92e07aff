/*
 * Starts Alipay and WeChat payments from a stored activity and sends the Alipay result back to the
 * registered listeners. initWithContext must run first, because both pay methods and the handler
 * read the static activity and context that it sets. payAlipay waits for the SDK on a background
 * thread, then posts the result map to mHandler. mHandler turns the result status into a success,
 * cancel or failure notification. payWechat only sends the request, and nothing in this class
 * reports its outcome.
 */
package com.tormevex.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tami.pay.entity.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class PayUtils {

    public static String TAG = "PayUtils";
    public static Context context;
    public static Activity activity;
    public static PayUtils instance;

    public static final int MSG_PAY_RESULT = 1001;


    /**
     * The no-argument Handler binds to the looper of the thread that first loads PayUtils, so
     * handleMessage and the listener callbacks run on that thread.
     */
    @SuppressLint("HandlerLeak") public static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT: // 支付宝返回码
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Listeners are reached through the shared PayListenerUtils list;
                        // getContext() matters only if that singleton does not exist yet.
                        PayListenerUtils.getInstance(getContext()).notifyPaySuccess();

                    } else {

                        // 6001 代表用户取消支付
                        if (TextUtils.equals(resultStatus, "6001")) {
                            PayListenerUtils.getInstance(getContext()).notifyPayCancel();
                        } else {
                            // 其他值视为支付失败
                            PayListenerUtils.getInstance(getContext()).notifyPayFailure("");

                        }
                    }
                    break;
                default:
                    break;
            }
        }

    };


    public static void showToast(String string) {
        Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
    }

    public static Activity getActivity() {
        return activity;
    }

    public static Handler getHandler() {
        return mHandler;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * 传入的context必须是Activity.
     */
    public static PayUtils initWithContext(Context context) {
        // Only the first call creates the instance, but every call overwrites context and
        // activity, so the most recent activity is the one used for payments.
        if (instance == null) {
            instance = new PayUtils();
        }

        PayUtils.context = context;
        // A context that is not an Activity throws ClassCastException here, after context has
        // already been replaced.
        PayUtils.activity = (Activity) context;

        return instance;
    }


    /**
     * payV2 blocks until the payment flow ends, so it runs on a new thread; the result then goes
     * to the handler's thread through a message.
     */
    public void payAlipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                // Posting through the handler means the listeners run on the handler's thread, not
                // on the background payment thread.
                getHandler().sendMessage(msg);
            }
        };

        // 在后台线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Registers appid and then sends a PayReq built directly from the arguments; the activity must
     * have been set by initWithContext.
     */
    public void payWechat(String appid, String partnerid, String prepayid, String sign, String noncestr, String timestamp, String signType, String packageValue) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, appid, false);
        msgApi.registerApp(appid);
        PayReq request = new PayReq();
        request.appId = appid;
        request.partnerId = partnerid;
        request.prepayId = prepayid;
        request.packageValue = packageValue;
        request.nonceStr = noncestr;
        request.timeStamp = timestamp;
        request.signType = signType;
        request.sign = sign;
        Log.e("sign1",sign);
        msgApi.sendReq(request);

    }
}
