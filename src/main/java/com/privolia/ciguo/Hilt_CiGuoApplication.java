/*
 * Base application class that connects CiGuoApplication to its app-wide Dagger component. The
 * component manager holds a supplier that builds the singleton component, passing this application
 * as the context module, and generatedComponent delegates to that manager. onCreate injects the
 * subclass before calling super.onCreate, so injected fields are already set when later startup
 * code runs.
 */
package com.privolia.ciguo;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_CiGuoApplication extends Application implements GeneratedComponentManagerHolder {
  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          // The manager calls this supplier to build the singleton component, with this
          // application passed as its context.
          return DaggerCiGuoApplication_HiltComponents_SingletonC.builder()
              .applicationContextModule(new ApplicationContextModule(Hilt_CiGuoApplication.this)).build();
        }
      });
  /**
   * Guards injectIfNeeded so the application is injected only once. The flag is set before
   * injecting, so a nested call does not inject again.
   */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final ApplicationComponentManager getComponentManager() {
    return componentManager;
  }

  public void injectIfNeeded() {
    if (!injected) {
      injected = true;
      CiGuoApplication_GeneratedInjector injector = (CiGuoApplication_GeneratedInjector) generatedComponent();
      injector.inject(UnsafeCasts.<CiGuoApplication>unsafeCast(this));
    }
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection must come before super.onCreate so that injected fields are ready for any code
    // that follows.
    injectIfNeeded();
    super.onCreate();
  }
}
