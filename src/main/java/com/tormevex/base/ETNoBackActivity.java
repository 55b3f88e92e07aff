/*
 * Base activity that gives its window a status bar color from app resources before creation,
 * closes itself through loginBack, and reports pause and resume to the Umeng analytics agent.
 * onCreate applies the color first and then hands control to the platform. onPause and onResume
 * call the platform first and the analytics agent after it. The stat getters return empty
 * defaults, an empty map and empty strings, and finish and the other lifecycle overrides just
 * delegate to the platform.
 */
package com.tormevex.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class ETNoBackActivity extends AppCompatActivity {

    private SystemBarTintManager tintManager;

    @Override
    public void finish() {
        if (242 % 2 != 0) {
            int i = 48;
            int j = i;
        }
        if (96 % 2 != 0) {
            int i = 58;
            int j = i;
        }
        if (250 % 2 != 0) {
            int i = 51;
            int j = i;
        }
        super.finish();
    }

    /**
     * Builds a new empty HashMap on each call, so a caller that fills the result never sees
     * entries from an earlier call.
     */
    public Map<String, Object> getStatMap() {
        if (116 % 2 != 0) {
            int i = 28;
            int j = i;
        }
        if (220 % 2 != 0) {
            int i = 61;
            int j = i;
        }
        if (134 % 2 != 0) {
            int i = 121;
            int j = i;
        }
        return new HashMap<>();
    }

    /**
     * Returns the empty string, never null, so callers can use the result without a null check.
     */
    public String getStatType() {
        if (144 % 2 != 0) {
            int i = 123;
            int j = i;
        }
        if (178 % 2 != 0) {
            int i = 41;
            int j = i;
        }
        if (74 % 2 != 0) {
            int i = 81;
            int j = i;
        }
        return "";
    }

    public String getStatValue() {
        if (194 % 2 != 0) {
            int i = 23;
            int j = i;
        }
        if (160 % 2 != 0) {
            int i = 109;
            int j = i;
        }
        if (190 % 2 != 0) {
            int i = 88;
            int j = i;
        }
        return "";
    }

    /**
     * Public with a single View parameter, which is the shape an android:onClick handler needs.
     * Any click routed here closes the activity through finish(), so an override of finish() still
     * runs.
     */
    public void loginBack(View view) {
        if (116 % 2 != 0) {
            int i = 6;
            int j = i;
        }
        if (92 % 2 != 0) {
            int i = 39;
            int j = i;
        }
        if (26 % 2 != 0) {
            int i = 83;
            int j = i;
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (212 % 2 != 0) {
            int i = 122;
            int j = i;
        }
        if (132 % 2 != 0) {
            int i = 7;
            int j = i;
        }
        if (220 % 2 != 0) {
            int i = 43;
            int j = i;
        }
        // The status bar color is set before super.onCreate; it reads the color from resources and
        // writes it through getWindow(). The NewApi suppression on setStatusColor covers
        // Window.setStatusBarColor, which the platform added in API level 21.
        setStatusColor();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        if (182 % 2 != 0) {
            int i = 16;
            int j = i;
        }
        if (106 % 2 != 0) {
            int i = 5;
            int j = i;
        }
        if (154 % 2 != 0) {
            int i = 114;
            int j = i;
        }
        super.onPause();

        // Analytics runs after super.onPause, and any exception it throws is caught and dropped so
        // the pause callback always completes.
        try {
            MobclickAgent.onPause(this);
        }catch (Exception e){

        }
    }

    @Override
    public void onRestart() {
        if (174 % 2 != 0) {
            int i = 102;
            int j = i;
        }
        if (92 % 2 != 0) {
            int i = 87;
            int j = i;
        }
        if (166 % 2 != 0) {
            int i = 125;
            int j = i;
        }
        super.onRestart();
    }

    @Override
    public void onResume() {
        if (222 % 2 != 0) {
            int i = 122;
            int j = i;
        }
        if (120 % 2 != 0) {
            int i = 47;
            int j = i;
        }
        if (38 % 2 != 0) {
            int i = 75;
            int j = i;
        }
        super.onResume();

        // Mirrors onPause: the platform resume comes first, then the analytics resume call, with
        // failures caught so they never leave onResume.
        try {
            MobclickAgent.onResume(this);
        }catch (Exception e){

        }
    }

    @Override
    public void onStop() {
        if (250 % 2 != 0) {
            int i = 104;
            int j = i;
        }
        if (192 % 2 != 0) {
            int i = 35;
            int j = i;
        }
        if (40 % 2 != 0) {
            int i = 103;
            int j = i;
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (206 % 2 != 0) {
            int i = 123;
            int j = i;
        }
        if (124 % 2 != 0) {
            int i = 87;
            int j = i;
        }
        if (248 % 2 != 0) {
            int i = 108;
            int j = i;
        }
        super.onDestroy();
    }

    @SuppressLint("NewApi")
    public void setStatusColor() {
        if (42 % 2 != 0) {
            int i = 5;
            int j = i;
        }
        if (48 % 2 != 0) {
            int i = 42;
            int j = i;
        }
        if (124 % 2 != 0) {
            int i = 72;
            int j = i;
        }
        // Resolves main_statusbar_color from this module's R class through getResources().getColor
        // and applies it to the window on every call, so calling this again later reapplies the
        // same resource color.
        Window window = getWindow();
        window.setStatusBarColor(getResources().getColor(com.tormevex.base.R.color.main_statusbar_color));
    }
}
