/*
 * Defines an abstract swipe-back base activity. It checks result maps for a success code, finishes
 * on the back key, sets the status bar colour once the superclass has created the activity, and
 * reports resume and pause to MobclickAgent. Its static valueMap belongs to this class alone and
 * is reset on every onCreate.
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
public abstract class ETFragmentActivity extends SwipeBackActivity {
    protected static MyHashMap<String, String> valueMap;
    protected AppCompatActivity mInstance;
    /**
     * A result passes unless its code entry is present and not 200: code 500 returns false, while
     * a map without code returns true. A code that is not an Integer makes the cast throw.
     */
    public boolean check(Map<String, Object> result) {
        if(result.get("code")!=null){
            int code=(Integer)result.get("code");
            String msg=(String)result.get("msg");
            if(code!=200){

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
    public String getIdentity(){
        return getClass().getName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        valueMap=new MyHashMap<String,String>();
        mInstance=this;
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, 0xFFF8F9FB, true);
    }

    /**
     * back finish key event
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled, by finishing. Returning false for other keys skips the
        // superclass's default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return false;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        mInstance=null;
    }
    /**
     * MobclickAgent.onPause(this) 只能用来统计Activity和其直接子类Fragment，
     * 所有其它的Fragment生期周期统计需要另行处理。
     */
    @Override
    public void onPause() {
        super.onPause();
        // Exceptions from the analytics call are ignored, so a failure there does not propagate
        // out of onPause.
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
