package com.privolia.ciguo;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

class PlayerPageFragment$6 implements DefaultLifecycleObserver {
    public final PlayerPageFragment this$0;
    public final String val$baseUrl;

    public PlayerPageFragment$6(PlayerPageFragment this$0, String str) {
        this.this$0 = this$0;
        this.val$baseUrl = str;
    }

    @Override
    public void a(LifecycleOwner owner) {
        androidx.lifecycle.f_2.a(this, owner);
    }

    @Override
    public void c(LifecycleOwner owner) {
        androidx.lifecycle.f_2.d(this, owner);
    }

    @Override
    public void d(LifecycleOwner owner) {
        androidx.lifecycle.f_2.c(this, owner);
    }

    /**
     * Only this callback does work; the rest forward to androidx.lifecycle.f_2. It loads with the
     * baseUrl captured at construction.
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        PlayerPageFragment.loadLastReading(this.this$0, this.val$baseUrl);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        androidx.lifecycle.f_2.e(this, owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        androidx.lifecycle.f_2.f(this, owner);
    }
}
