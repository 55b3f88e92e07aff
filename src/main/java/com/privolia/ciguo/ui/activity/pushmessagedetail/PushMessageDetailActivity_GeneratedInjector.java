/*
 * Declares the Hilt entry point, installed in the activity component, through which that component
 * injects dependencies into a PushMessageDetailActivity instance.
 */
package com.privolia.ciguo.ui.activity.pushmessagedetail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PushMessageDetailActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PushMessageDetailActivity_GeneratedInjector {
  void inject(PushMessageDetailActivity pushMessageDetailActivity);
}
