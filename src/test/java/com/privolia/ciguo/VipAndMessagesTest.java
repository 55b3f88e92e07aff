package com.privolia.ciguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.privolia.ciguo.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tormevex.base.UserConfig;
import com.tormevex.base.http.SuperDataMan;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Buying VIP stays unpaid against the stand-in server; a message and a watched drama each open their drama. */
@RunWith(RobolectricTestRunner.class)
public class VipAndMessagesTest {

    @Rule
    public StandInServer server = new StandInServer();

    private final Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    private static boolean until(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            if (condition.getAsBoolean()) return true;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        return condition.getAsBoolean();
    }

    private static Intent started(Activity from, Class<?> expected) {
        assertTrue(expected.getSimpleName() + " was started", until(() -> shadowOf(from).peekNextStartedActivity() != null));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Clicks the list row showing this text (the row the user sees), after the list has laid it out. */
    private static void clickRowShowing(RecyclerView list, String text) {
        View[] row = new View[1];
        assertTrue("a row shows " + text, until(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount() && row[0] == null; i++) {
                if (shows(list.getChildAt(i), text)) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        }));
        row[0].performClick();
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Opens the VIP screen and orders the first plan; the screen then waits for WeChat Pay. */
    private SvipActivity orderVip(String mobile) throws Exception {
        server.registerAndLogIn(mobile, "secret1");
        ForwardHelper.openSvip(host);
        SvipActivity svip = Robolectric.buildActivity(SvipActivity.class, started(host, SvipActivity.class)).setup().get();
        assertTrue("plans were loaded", until(() -> !svip.planItems.isEmpty()));
        ((CheckBox) svip.findViewById(R.id.cb_agreement)).setChecked(true);
        svip.findViewById(R.id.btn_open).performClick();
        assertTrue("an order was created", until(() -> svip.order != null));
        assertEquals(200, svip.order.getCode());
        assertTrue(svip.loadingDialog.isShowing());
        return svip;
    }

    /** WeChat answers the payment as it does: it starts <package>.wxapi.WXPayEntryActivity with the PayResp. */
    private static void weChatPayAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = answer;
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        Intent callback = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, callback).setup().get().isFinishing());
    }

    @Test
    public void vipOrderPaidOnlyOnTheClientStaysUnpaid() throws Exception {
        SvipActivity svip = orderVip("13800009201");

        // WeChat Pay reports success: the screen asks the server, which has no payment for the order
        weChatPayAnswers(BaseResp.ErrCode.ERR_OK);
        assertTrue("the order was confirmed with the server", until(() -> svip.loadingDialog == null));
        assertEquals("支付失败", svip.payResultText);
        assertFalse(UserConfig.VIP_FLAG);
        assertFalse(SuperDataMan.getPref("VIP_FLAG", false));
    }

    @Test
    public void vipPaymentCancelledInWeChatClosesTheWaitingDialog() throws Exception {
        SvipActivity svip = orderVip("13800009204");
        weChatPayAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertNull(svip.loadingDialog);
        assertEquals("支付取消", svip.payResultText);
        assertFalse(UserConfig.VIP_FLAG);
    }

    @Test
    public void newDramaMessageOpensThatDrama() throws Exception {
        server.registerAndLogIn("13800009202", "secret1");
        MessageActivity.start(host);
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, started(host, MessageActivity.class)).setup().get();
        clickRowShowing(messages.messageList, "新剧上线");
        assertEquals("d1003", started(messages, LoadingActivity.class).getStringExtra("digest"));
    }

    @Test
    public void watchedDramaOpensFromTheHistory() throws Exception {
        server.registerAndLogIn("13800009203", "secret1");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LoadingActivity.class);
        open.putExtra("digest", "d1002");
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, open).setup().get();
        Robolectric.buildActivity(PlayerActivity.class, started(loading, PlayerActivity.class)).setup();

        ForwardHelper.openHistoryVideo(host);
        HistoryVideoActivity history = Robolectric.buildActivity(HistoryVideoActivity.class,
                started(host, HistoryVideoActivity.class)).setup().get();
        clickRowShowing(history.historyRecycler, "The New Intern");
        assertEquals("d1002", started(history, LoadingActivity.class).getStringExtra("digest"));
    }
}
