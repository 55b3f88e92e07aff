/*
 * Serves as an abstract swipe-back base activity that checks response maps, closes itself on the
 * back key, sets the status bar colour and forwards resume and pause to MobclickAgent. onCreate
 * assigns mInstance and a new static valueMap before the superclass runs, and onDestroy clears
 * mInstance.
 */
package com.tormevex.base;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.githang.statusbar.StatusBarCompat;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public abstract class ETBackFragmentActivity extends SwipeBackActivity {
    protected static MyHashMap<String, String> valueMap;
    protected AppCompatActivity mInstance;

    /**
     * Returns false only when the map holds a non-null code other than 200, so a missing code
     * counts as success: {code=404} gives false and {} gives true. The value must be an Integer,
     * or the cast throws ClassCastException.
     */
    public boolean check(Map<String, Object> result) {
        if (result.get("code") != null) {
            int code = (Integer) result.get("code");
            String msg = (String) result.get("msg");
            if (code != 200) {

                return false;
            }
        }
        return true;
    }

    public void loginBack(View view) {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    public String getIdentity() {
        // Uses the runtime class's fully qualified name, so each subclass reports its own name.
        return getClass().getName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mInstance = this;
        valueMap = new MyHashMap<String, String>();
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, 0xFFF8F9FB, true);
    }

    /**
     * back finish key event
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by finishing the activity. Every other key returns false without
        // reaching the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();

            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mInstance = null;
    }

    /**
     * MobclickAgent.onPause(this) 只能用来统计Activity和其直接子类Fragment， 所有其它的Fragment生期周期统计需要另行处理。
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            MobclickAgent.onPause(this);
        } catch (Exception e) {
        }

    }

    @Override
    public void onRestart() {
        super.onRestart();

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            MobclickAgent.onResume(this);
        } catch (Exception e) {
        }

    }

    @Override
    public void onStop() {
        super.onStop();

    }
}
