/*
 * Watches a lifecycle owner and, once that owner reaches its destroyed state, has the enclosing
 * PlayerPageFragment run loadLastReading for the base URL given when the observer was built; the
 * other callbacks only call the interface defaults.
 */
package com.privolia.ciguo;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

class PlayerPageFragment$16 implements DefaultLifecycleObserver {
    public final PlayerPageFragment this$0;
    public final String val$baseUrl;

    public PlayerPageFragment$16(PlayerPageFragment this$0, String str) {
        this.this$0 = this$0;
        this.val$baseUrl = str;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // This runs on each destroy event the owner reports, and the observer holds both the
        // fragment and the URL until then.
        PlayerPageFragment.loadLastReading(this.this$0, this.val$baseUrl);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }
}
