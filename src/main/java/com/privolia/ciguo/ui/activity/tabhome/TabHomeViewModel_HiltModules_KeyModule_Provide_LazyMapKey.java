/*
 * Names TabHomeViewModel as a string for the KeyModule marker entry's lazy class key, matching the
 * BindsModule key.
 */
package com.privolia.ciguo.ui.activity.tabhome;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class TabHomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  public static TabHomeViewModel viewModel;

  public static String className = "com.privolia.ciguo.ui.activity.tabhome.TabHomeViewModel";
}
