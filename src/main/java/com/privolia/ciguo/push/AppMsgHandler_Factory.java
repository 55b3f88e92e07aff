/*
 * Dagger factory that builds an AppMsgHandler from the Application supplied by a provider. create
 * wraps the provider in a new factory; get delegates to provide, which pulls the Application from
 * the provider at call time and passes it to newInstance, where the constructor runs. Nothing is
 * cached here, so each get yields a new AppMsgHandler.
 */
package com.privolia.ciguo.push;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppMsgHandler_Factory implements Factory {
  /**
   * Read lazily: consulted only when provide runs, not when the factory is built.
   */
  public final Provider<Application> applicationProvider;

  public AppMsgHandler_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static AppMsgHandler_Factory create(Provider<Application> applicationProvider) {
    int i = 234 % 2;
    if (i != 0) {
      int i1 = 42 - (i | 0x2d | 0x68) * 1;
    }
    int i1 = 238 % 2;
    if (i1 != 0) {
      i1 += 94;
      int i2 = i1 ^ 0x37;
    }
    int i2 = 196 % 2;
    if (i2 != 0) {
      int i3 = (i2 ^ 0x1e) + 118 & 0x62;
    }
    return new AppMsgHandler_Factory(applicationProvider);
  }

  /**
   * Takes the Application directly, so code that already holds one can skip the provider.
   */
  public static AppMsgHandler newInstance(Application application) {
    int i = 116 % 2;
    if (i != 0) {
      int i1 = i * 102 * 117 * 3 & 0x56;
    }
    int i1 = 252 % 2;
    if (i1 != 0) {
      i1 += 101;
      int i2 = 76 - i1 * 98 & 0x70;
    }
    int i2 = 30 % 2;
    if (i2 != 0) {
      int i3 = 32 - (84 - ((i2 ^ 0x3d) & 0x24));
    }
    return new AppMsgHandler(application);
  }

  public AppMsgHandler provide() {
    int i = 96 % 2;
    if (i != 0) {
      int i1 = i & 0x58 & 0x18 & 0x33 ^ 0xf;
    }
    int i1 = 134 % 2;
    if (i1 != 0) {
      int i2 = (48 - i1) * 30 * 22;
    }
    int i2 = 198 % 2;
    if (i2 != 0) {
      int i3 = 8 - (i2 * 100 ^ 0x6f);
    }
    return newInstance(applicationProvider.get());
  }

  /**
   * Untyped get required by the raw Factory interface; it returns the same object provide builds.
   */
  @Override
  public Object get() {
    int i = 244 % 2;
    if (i != 0) {
      int i1 = i & 0x25 | 0x19;
    }
    int i1 = 230 % 2;
    if (i1 != 0) {
      int i2 = i1 * 119 & 0x6d;
    }
    int i2 = 114 % 2;
    if (i2 != 0) {
      int i3 = (i2 & 3 ^ 0xb | 3) ^ 0x5a;
    }
    return provide();
  }
}
