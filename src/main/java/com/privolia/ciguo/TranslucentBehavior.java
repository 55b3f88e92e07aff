/*
 * CoordinatorLayout behavior that fades a FrameLayout header in as a sibling RecyclerView scrolls
 * up. `layoutDependsOn` ties the header to any RecyclerView, and each move of that view calls
 * `updateTranslucency`. That method turns the list's Y position into an alpha between 0 and 1. It
 * paints the header background white at that alpha and recolours the title and back icon to stay
 * readable.
 */
package com.privolia.ciguo;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevex.base.util.DensityUtil;

public class TranslucentBehavior extends CoordinatorLayout.Behavior {

    public static final String TAG = "TranslucentBehavior";

    public Context context;

    /**
     * Pixel distance over which the fade runs; stays 0 until the first dependency change sets it.
     */
    public float initialOffset;

    public TranslucentBehavior(Context context, AttributeSet set) {
        super(context, set);
        this.context = context;
    }

    public boolean isRecyclerViewDependency(@NonNull CoordinatorLayout parent, @NonNull FrameLayout child, @NonNull View dependency) {
        return dependency instanceof RecyclerView;
    }


    /**
     * The child must contain views with ids tv_title and iv_back, or the setters below fail on
     * null.
     */
    public boolean updateTranslucency(@NonNull CoordinatorLayout parent, @NonNull FrameLayout child, @NonNull View dependency) {
        if(initialOffset == 0){
            initialOffset = dependency.getY() - DensityUtil.dip2px(parent.getContext(), 128);
        }

        // Example: with 128dp = 200px and a first Y of 600, initialOffset is 400. Y = 600 gives
        // alpha 0, Y = 400 gives 0.5, and Y = 200 gives 1.
        float alpha = (initialOffset - dependency.getY() + DensityUtil.dip2px(parent.getContext(), 128)) / initialOffset;

        alpha = alpha < 0 ? 0 : alpha;
        alpha = alpha > 1 ? 1 : alpha;

        float scaledAlpha = 255 * alpha;
        Log.d(TAG, "alpha ---> "+scaledAlpha);
        int fl = (int) scaledAlpha;

        child.setBackgroundColor(Color.argb(fl, 255, 255, 255));

        int sl = Color.argb(fl, 0, 0, 0);
        ColorStateList colorStateList = null;


        TextView tv_title = child.findViewById(R.id.tv_title);
        ImageView iv_back = child.findViewById(R.id.iv_back);

        // Below 0.3 the nearly clear background would hide dark text, so the title and icon go
        // white. Their opacity shrinks as alpha grows: alpha 0.2 gives 204.
        if(alpha < 0.3) {
            sl = Color.argb((int) (255 * (1- alpha)), 255, 255, 255);//反色
            tv_title.setTextColor(sl);

            colorStateList = ColorStateList.valueOf(sl);

        }
        else
        {
            tv_title.setTextColor(sl);

            colorStateList = ColorStateList.valueOf(sl);
        }

        android.graphics.drawable.Drawable icon = DrawableCompat.wrap(
                iv_back.getDrawable());

        // `mutate()` keeps the tint from spreading to other drawables that share this icon's
        // constant state.
        DrawableCompat.setTintList(icon.mutate(),
                colorStateList);

        iv_back.setImageDrawable(icon);

        // Returning true tells CoordinatorLayout the child's appearance changed.
        return true;
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {

        // Casting requires this behavior to be attached only to a FrameLayout.
        return isRecyclerViewDependency(parent, (FrameLayout) child, dependency);

    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return updateTranslucency(parent, (FrameLayout) child, dependency);
    }
}
