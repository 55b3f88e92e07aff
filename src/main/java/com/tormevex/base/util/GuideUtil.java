/*
 * Shows a highlight guide over a target view in a FragmentActivity, using GuideBuilder with mask
 * alpha 100, rounded highlight corners, padding and one caller-supplied component. The two methods
 * follow the same steps and differ only in corner radius and padding, converted from dp to pixels
 * with DensityUtil. The caller's visibility listener may be null, and shown and dismiss events are
 * forwarded only when it is set.
 */
package com.tormevex.base.util;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.binioter.guideview.Component;
import com.binioter.guideview.GuideBuilder;

public class GuideUtil {

    public void showReadModeGuideView(final FragmentActivity activity, View tarageView, Component component, final GuideBuilder.OnVisibilityChangedListener visibilityChangedListener) {

        GuideBuilder builder = new GuideBuilder();
        // Read-mode highlight: 8 dp corners with 12 dp padding around the target.
        builder.setTargetView(tarageView)
                .setAlpha(100)
                .setHighTargetCorner(DensityUtil.dip2px(activity, 8))
                .setHighTargetPadding(DensityUtil.dip2px(activity, 12));

        // The wrapper is always registered, so the builder gets a non-null listener even when the
        // caller passes null.
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                if (visibilityChangedListener != null) {
                    visibilityChangedListener.onShown();
                }
            }

            @Override
            public void onDismiss() {
                if (visibilityChangedListener != null) {
                    visibilityChangedListener.onDismiss();
                }
            }
        });
        // The component is added before createGuide, which builds the guide from the builder's
        // state at that moment.
        builder.addComponent(component);
        builder.createGuide().show(activity);
    }

    /**
     * 展示单词本引导
     * @param activity
     * @param tarageView
     * @param component
     * @param visibilityChangedListener
     */
    public void showWordBookGuideView(final FragmentActivity activity, View tarageView, Component component, final GuideBuilder.OnVisibilityChangedListener visibilityChangedListener) {

        GuideBuilder builder = new GuideBuilder();
        // Word-book highlight uses rounder 20 dp corners and tighter 6 dp padding.
        builder.setTargetView(tarageView)
                .setAlpha(100)
                .setHighTargetCorner(DensityUtil.dip2px(activity, 20))
                .setHighTargetPadding(DensityUtil.dip2px(activity, 6));

        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                if (visibilityChangedListener != null) {
                    visibilityChangedListener.onShown();
                }
            }

            @Override
            public void onDismiss() {
                if (visibilityChangedListener != null) {
                    visibilityChangedListener.onDismiss();
                }
            }
        });
        builder.addComponent(component);
        builder.createGuide().show(activity);
    }

}
