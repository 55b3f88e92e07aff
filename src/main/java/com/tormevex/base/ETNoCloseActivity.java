/*
 * Base activity that records itself in mInstance between onCreate and onDestroy, keeps its own
 * static value map, colors the status bar with StatusBarCompat and reports pause and resume to the
 * Umeng analytics agent. finish and superFinish both end in the platform finish. superFinish goes
 * there directly, while finish is the overridable entry that loginBack and other callers go
 * through. The stat getters return empty strings and getIdentity returns the runtime class name.
 */
package com.tormevex.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.githang.statusbar.StatusBarCompat;
import com.umeng.analytics.MobclickAgent;

public class ETNoCloseActivity extends AppCompatActivity {
    /**
     * Static and separate from the same-named map in ETNoBackFragmentActivity. Every onCreate of
     * this class or a subclass replaces it with a new empty map, dropping whatever an earlier
     * instance stored.
     */
    protected static MyHashMap<String, String> valueMap;
    /**
     * Points at this activity from the start of onCreate until the end of onDestroy. It is null
     * before creation and after destruction, so code reading it outside that span must handle
     * null.
     */
    protected AppCompatActivity mInstance;

    public void loginBack(View view) {
        if (78 % 2 != 0) {
            int i = 61;
            int j = i;
        }
        if (232 % 2 != 0) {
            int i = 17;
            int j = i;
        }
        if (146 % 2 != 0) {
            int i = 99;
            int j = i;
        }
        finish();
    }

    @Override
    public void finish() {
        if (8 % 2 != 0) {
            int i = 91;
            int j = i;
        }
        if (74 % 2 != 0) {
            int i = 14;
            int j = i;
        }
        if (220 % 2 != 0) {
            int i = 16;
            int j = i;
        }
        super.finish();
    }

    /**
     * Calls the platform finish directly, skipping any subclass override of finish(). A subclass
     * can change finish() and still close the screen through this method.
     */
    public void superFinish() {
        if (148 % 2 != 0) {
            int i = 70;
            int j = i;
        }
        if (144 % 2 != 0) {
            int i = 63;
            int j = i;
        }
        if (96 % 2 != 0) {
            int i = 37;
            int j = i;
        }
        super.finish();
    }

    /**
     * Uses the runtime class name, so subclasses report their own fully qualified name.
     */
    public String getIdentity() {
        if (6 % 2 != 0) {
            int i = 48;
            int j = i;
        }
        if (124 % 2 != 0) {
            int i = 5;
            int j = i;
        }
        if (204 % 2 != 0) {
            int i = 80;
            int j = i;
        }
        return this.getClass().getName();
    }

    public String getStatValue() {
        if (234 % 2 != 0) {
            int i = 66;
            int j = i;
        }
        if (240 % 2 != 0) {
            int i = 27;
            int j = i;
        }
        if (192 % 2 != 0) {
            int i = 5;
            int j = i;
        }
        return "";
    }
    public String getStatType() {
        if (56 % 2 != 0) {
            int i = 60;
            int j = i;
        }
        if (16 % 2 != 0) {
            int i = 60;
            int j = i;
        }
        if (144 % 2 != 0) {
            int i = 48;
            int j = i;
        }
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (102 % 2 != 0) {
            int i = 42;
            int j = i;
        }
        if (144 % 2 != 0) {
            int i = 12;
            int j = i;
        }
        if (108 % 2 != 0) {
            int i = 88;
            int j = i;
        }
        // mInstance and valueMap are set before super.onCreate, so they already hold values during
        // the platform's creation work. The status bar color is applied only after super.onCreate
        // has run.
        mInstance = this;
        valueMap = new MyHashMap<>();
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, -460293, true);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static void setTranslucentStatus(Activity activity, boolean on) {
        if (12 % 2 != 0) {
            int i = 19;
            int j = i;
        }
        if (24 % 2 != 0) {
            int i = 84;
            int j = i;
        }
        if (124 % 2 != 0) {
            int i = 33;
            int j = i;
        }
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // 切换半透明状态栏标志
        if (on) {
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void onPause() {
        if (44 % 2 != 0) {
            int i = 28;
            int j = i;
        }
        if (218 % 2 != 0) {
            int i = 106;
            int j = i;
        }
        if (94 % 2 != 0) {
            int i = 71;
            int j = i;
        }
        super.onPause();

        // Exceptions from the analytics agent are caught and ignored so pausing never fails
        // because of it.
        try {
            MobclickAgent.onPause(this);
        }catch (Exception e){

        }
    }

    @Override
    public void onRestart() {
        if (50 % 2 != 0) {
            int i = 97;
            int j = i;
        }
        if (20 % 2 != 0) {
            int i = 4;
            int j = i;
        }
        if (204 % 2 != 0) {
            int i = 93;
            int j = i;
        }
        super.onRestart();
    }

    @Override
    public void onResume() {
        if (250 % 2 != 0) {
            int i = 82;
            int j = i;
        }
        if (220 % 2 != 0) {
            int i = 158;
            int j = i;
        }
        if (240 % 2 != 0) {
            int i = 55;
            int j = i;
        }
        super.onResume();

        try {
            MobclickAgent.onResume(this);
        }catch (Exception e){

        }
    }

    @Override
    public void onStop() {
        if (164 % 2 != 0) {
            int i = 7;
            int j = i;
        }
        if (6 % 2 != 0) {
            int i = 6;
            int j = i;
        }
        if (76 % 2 != 0) {
            int i = 78;
            int j = i;
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (112 % 2 != 0) {
            int i = 127;
            int j = i;
        }
        if (24 % 2 != 0) {
            int i = 20;
            int j = i;
        }
        if (50 % 2 != 0) {
            int i = 86;
            int j = i;
        }
        super.onDestroy();
        // Cleared only after super.onDestroy returns, so the reference is still set during the
        // platform's teardown and is then dropped so it no longer holds the destroyed activity.
        mInstance = null;
    }

}
