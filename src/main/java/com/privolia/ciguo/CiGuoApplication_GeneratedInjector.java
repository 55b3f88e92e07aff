/*
 * Declares the entry point through which the singleton component injects members into the
 * CiGuoApplication instance.
 */
package com.privolia.ciguo;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CiGuoApplication.class
)
@InstallIn(SingletonComponent.class)
@GeneratedEntryPoint
public interface CiGuoApplication_GeneratedInjector {
  void inject(CiGuoApplication ciGuoApplication);
}
