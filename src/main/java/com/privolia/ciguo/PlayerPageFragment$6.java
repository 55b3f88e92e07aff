/*
 * Lifecycle observer that waits for its owner's destroy event and then has the enclosing fragment
 * call loadLastReading.
 */
package com.privolia.ciguo;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

class PlayerPageFragment$6 implements DefaultLifecycleObserver {
    /**
     * Holds the fragment strongly for as long as the observer stays registered.
     */
    public final PlayerPageFragment this$0;
    /**
     * Fixed at construction, so every destroy event loads the same URL.
     */
    public final String val$baseUrl;

    public PlayerPageFragment$6(PlayerPageFragment this$0, String str) {
        this.this$0 = this$0;
        this.val$baseUrl = str;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        // The interface defaults are empty, so this and the other forwarding overrides change
        // nothing.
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

    /**
     * Only this callback does work; the rest forward to the interface defaults. It loads with the
     * baseUrl captured at construction.
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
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
