/*
 * Hilt entry point in the activity component whose inject method supplies Tabhome with its
 * dependencies.
 */
package com.privolia.ciguo;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = Tabhome.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface Tabhome_GeneratedInjector {
  void inject(Tabhome tabhome);
}
