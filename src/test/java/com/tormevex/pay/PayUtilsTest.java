package com.tormevex.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PayUtilsTest {

    private final List<String> outcomes = new ArrayList<>();

    private void alipayAnswers(String resultStatus) {
        Map<String, String> raw = new HashMap<>();
        raw.put("resultStatus", resultStatus);
        raw.put("result", "");
        Message msg = Message.obtain(PayUtils.getHandler(), PayUtils.MSG_PAY_RESULT, raw);
        msg.sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anAlipayAnswerOtherThanPaidNeverReportsSuccess() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        PayUtils.initWithContext(activity);
        PayResultListener listener = new PayResultListener() {
            @Override
            public void onPaySuccess() {
                outcomes.add("success");
            }

            @Override
            public void onPayFailure(String error) {
                outcomes.add("failure");
            }

            @Override
            public void onPayCancel() {
                outcomes.add("cancel");
            }
        };
        PayListenerUtils.getInstance(activity).addListener(listener);
        try {
            alipayAnswers("6001");
            alipayAnswers("4000");
            alipayAnswers("");
            assertEquals(List.of("cancel", "failure", "failure"), outcomes);
        } finally {
            PayListenerUtils.getInstance(activity).removeListener(listener);
        }
    }
}
