/*
 * Registers TabHomeViewModel with Hilt's view model lookup through two Dagger modules keyed by the
 * same class. KeyModule, in the activity-retained component, adds a marker entry to the key set.
 * BindsModule, in the view model component, maps that same key to the TabHomeViewModel instance.
 */
package com.privolia.ciguo.ui.activity.tabhome;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = TabHomeViewModel.class
)
public final class TabHomeViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(TabHomeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of this map entry matters, so the value is a constant true.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @LazyClassKey(TabHomeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bind(TabHomeViewModel viewModel);
  }
}
