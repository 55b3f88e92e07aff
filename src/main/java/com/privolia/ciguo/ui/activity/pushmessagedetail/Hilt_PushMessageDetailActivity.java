package com.privolia.ciguo.ui.activity.pushmessagedetail;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of PushMessageDetailActivity, written as Hilt's processor writes it (the build runs no Hilt
 * processor): injects the activity through its component when the context becomes available.
 */
abstract class Hilt_PushMessageDetailActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

  /**
   * The unlocked null check in getActivityComponentManager depends on this field being volatile.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so ViewModels can be created through the activity's component,
    // with the default kept as fallback.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public SavedStateHandleHolder savedStateHandleHolder;

  public Hilt_PushMessageDetailActivity() {
    super();
    // Every constructor must register the listener, because injection happens when the context
    // becomes available, before onCreate's body runs.
    addContextListener();
  }

  @Override
  public final Object generatedComponent() {
    return getActivityComponentManager().generatedComponent();
  }

  public final ActivityComponentManager getActivityComponentManager() {
    // Lazily created with double-checked locking
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return getActivityComponentManager();
  }

  public final void addContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectIfNeeded();
      }
    });
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This runs after super.onCreate, so injection has already happened. Missing extras are filled
    // from the default creation extras.
    initSavedStateHandle();
  }

  public final void initSavedStateHandle() {
    this.savedStateHandleHolder =
        getActivityComponentManager().getSavedStateHandleHolder();
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The holder is null if onCreate never reached initSavedStateHandle.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  public void injectIfNeeded() {
    if (!injected) {
      injected = true;
      PushMessageDetailActivity_GeneratedInjector injector = (PushMessageDetailActivity_GeneratedInjector) generatedComponent();
      injector.inject(
          UnsafeCasts.<PushMessageDetailActivity>unsafeCast(this));
    }
  }

  public Hilt_PushMessageDetailActivity(int contentLayoutId) {
    super(contentLayoutId);
    addContextListener();
  }
}
