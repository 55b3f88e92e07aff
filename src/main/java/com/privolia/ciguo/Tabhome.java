package com.privolia.ciguo;

import android.app.Activity;
import android.os.Bundle;

import com.privolia.ciguo.push.AppMsgHandler;
import com.privolia.ciguo.push.AppNotificationClickHandler;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

/**
 * The older tab home. The tabs now live in HomeIndexActivity: opening this page (e.g. LoadingActivity's
 * "back to home" on an emptied task) goes on to HomeIndexActivity, and the static getters give the
 * live home page to the adapters that still ask this class for it.
 */
@AndroidEntryPoint
public class Tabhome extends Hilt_Tabhome {

    public static Tabhome instance;

    @Inject public AppMsgHandler appMsgHandler;
    @Inject public AppNotificationClickHandler appNotificationClickHandler;

    /**
     * The live home page: HomeIndexActivity while it exists, else this page while it exists, else null.
     */
    public static Activity getHomeIndexActivity() {
        if (HomeIndexActivity.getInstance() != null) {
            return HomeIndexActivity.getInstance();
        }
        return instance;
    }

    public static Activity getInstance() {
        return getHomeIndexActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        ForwardHelper.openHome(this);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
