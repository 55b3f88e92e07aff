/*
 * Supplies the KeyModule marker value to Dagger through one stateless shared factory. get() and
 * provideValue() both end in KeyModule.provide(), so every call yields true.
 */
package com.privolia.ciguo.ui.activity.tabhome;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TabHomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Object get() {
    return provideValue();
  }

  // Typed counterpart of the raw get()
  public Boolean provideValue() {
    // The primitive result is autoboxed here to fit the Boolean return type.
    return provideHiltKey();
  }

  public static TabHomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same instance; the holder class is initialized on first use,
    // following Java class-loading rules.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideHiltKey() {
    return TabHomeViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    public static final TabHomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TabHomeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
