/*
 * Hilt entry point installed in the activity component, through which the generated component
 * injects HomeIndexActivity's fields by calling injectActivity.
 */
package com.privolia.ciguo;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

// 生成注入器
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = HomeIndexActivity.class)
@GeneratedEntryPoint
public interface HomeIndexActivity_GeneratedInjector {
    void injectActivity(HomeIndexActivity homeActivity);
}
