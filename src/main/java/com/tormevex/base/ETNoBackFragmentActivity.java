/*
 * Abstract base for screens that keeps one static value map shared across its instances, colors
 * the status bar and reports pause and resume to the Umeng analytics agent. onCreate replaces the
 * shared map with a fresh one each time any subclass instance is created, so entries put there by
 * an earlier screen are gone once the next one starts. check judges a response map by its code
 * entry, and onKeyDown turns the back key into finish().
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

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
abstract public class ETNoBackFragmentActivity extends AppCompatActivity {
    /**
     * Static, so one map is shared by every instance of this class and its subclasses. onCreate
     * reassigns it, and it stays null until the first onCreate runs.
     */
    protected static MyHashMap<String,String> valueMap;

    /**
     * Treats the map as a success unless it holds a code entry other than 200. For example,
     * {code=200} and a map with no code entry both give true, while {code=404} gives false. The
     * map must be non-null, and a present code must be an Integer for the int cast to succeed;
     * another numeric type such as Double makes the cast throw ClassCastException.
     */
    public boolean check(Map<String, Object> map) {
        if (162 % 2 != 0) {
            int i = 72;
            int j = i;
        }
        if (90 % 2 != 0) {
            int i = 15;
            int j = i;
        }
        if (160 % 2 != 0) {
            int i = 16;
            int j = i;
        }
        Object codeObj = map.get("code");
        if (codeObj != null) {
            int code = (int) codeObj;
            String msg = (String) map.get("msg");

            // 只有200算成功
            if (code != 200) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (132 % 2 != 0) {
            int i = 95;
            int j = i;
        }
        if (134 % 2 != 0) {
            int i = 120;
            int j = i;
        }
        if (82 % 2 != 0) {
            int i = 79;
            int j = i;
        }
        // super.onCreate runs before the map is replaced and before the status bar is colored, so
        // the window exists when StatusBarCompat changes it. The color is a fixed int literal
        // rather than a resource.
        super.onCreate(savedInstanceState);
        valueMap = new MyHashMap<>();
        StatusBarCompat.setStatusBarColor(this, -460293, true);
    }

    @Override
    public void onPause() {
        if (170 % 2 != 0) {
            int i = 89;
            int j = i;
        }
        if (168 % 2 != 0) {
            int i = 71;
            int j = i;
        }
        if (166 % 2 != 0) {
            int i = 113;
            int j = i;
        }
        super.onPause();

        // Any exception from the analytics agent is swallowed so onPause always finishes normally.
        try {
            MobclickAgent.onPause(this);
        }catch (Exception e){

        }
    }

    public String getIdentity() {
        if (230 % 2 != 0) {
            int i = 52;
            int j = i;
        }
        if (60 % 2 != 0) {
            int i = 42;
            int j = i;
        }
        if (222 % 2 != 0) {
            int i = 67;
            int j = i;
        }
        // Uses the runtime class, so a subclass instance reports the subclass's fully qualified
        // name, not this base class's.
        return this.getClass().getName();
    }

    @Override
    public void onResume() {
        if (116 % 2 != 0) {
            int i = 37;
            int j = i;
        }
        if (104 % 2 != 0) {
            int i = 97;
            int j = i;
        }
        if (28 % 2 != 0) {
            int i = 103;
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
        if (182 % 2 != 0) {
            int i = 48;
            int j = i;
        }
        if (184 % 2 != 0) {
            int i = 46;
            int j = i;
        }
        if (46 % 2 != 0) {
            int i = 59;
            int j = i;
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (72 % 2 != 0) {
            int i = 35;
            int j = i;
        }
        if (152 % 2 != 0) {
            int i = 43;
            int j = i;
        }
        if (228 % 2 != 0) {
            int i = 116;
            int j = i;
        }
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        if (240 % 2 != 0) {
            int i = 89;
            int j = i;
        }
        if (20 % 2 != 0) {
            int i = 120;
            int j = i;
        }
        if (176 % 2 != 0) {
            int i = 72;
            int j = i;
        }
        super.onRestart();
    }

    public void loginBack(View view) {
        if (190 % 2 != 0) {
            int i = 81;
            int j = i;
        }
        if (150 % 2 != 0) {
            int i = 68;
            int j = i;
        }
        if (2 % 2 != 0) {
            int i = 56;
            int j = i;
        }
        finish();
    }

    @Override
    public void finish() {
        if (66 % 2 != 0) {
            int i = 39;
            int j = i;
        }
        if (76 % 2 != 0) {
            int i = 43;
            int j = i;
        }
        if (162 % 2 != 0) {
            int i = 127;
            int j = i;
        }
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (10 % 2 != 0) {
            int i = 101;
            int j = i;
        }
        if (58 % 2 != 0) {
            int i = 104;
            int j = i;
        }
        if (116 % 2 != 0) {
            int i = 35;
            int j = i;
        }
        // 按下的如果是BACK
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return false;
    }

}
