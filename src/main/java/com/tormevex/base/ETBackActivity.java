/*
 * Provides a swipe-back base activity. On creation it sets the status bar colour, a fresh
 * key-value map and a self reference, and it reports resume and pause to MobclickAgent analytics.
 * loginBack lets a view's click handler close the screen.
 */
package com.tormevex.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.githang.statusbar.StatusBarCompat;
import com.umeng.analytics.MobclickAgent;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class ETBackActivity extends SwipeBackActivity {
    /**
     * Because this field is static, one map is shared by every instance of this class, and each
     * onCreate replaces it, dropping whatever earlier activities stored.
     */
    protected static MyHashMap<String, String> valueMap;
    protected AppCompatActivity mInstance;
    public void loginBack(View view) {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    public String getStatType(){
        return "";
    }

    public String getStatValue(){
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setStatusColor();
        mInstance=this;
        valueMap=new MyHashMap<String,String>();
        super.onCreate(savedInstanceState);
        // Runs after setStatusColor, so the colour set here is the one left on the status bar.
        StatusBarCompat.setStatusBarColor(this, 0xFFF8F9FB, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the reference after destruction keeps the field from pointing at a destroyed
        // activity.
        mInstance=null;
    }


    /**
     * MobclickAgent.onPause(this) 只能用来统计Activity和其直接子类Fragment， 所有其它的Fragment生期周期统计需要另行处理。
     */
    @Override
    public void onPause() {
        super.onPause();
        // Analytics exceptions are swallowed so that a failure there cannot escape from onPause.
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

    @SuppressLint("NewApi")
    public void setStatusColor()
    {
        getWindow().setStatusBarColor(getResources().getColor(R.color.main_statusbar_color));
    }

}
