/*
 * Shows an inflated or given content view as a popup placed from an anchor view's vertical
 * reference point, with an arrow-shaped background drawable styled through chained setters. Every
 * constructor stores the geometry, reuses the content's ArrowDrawable background or wraps it in a
 * new one, then calls the setupAnchor hook, the window defaults in initWindow and the init hook,
 * in that order. show() refreshes the arrow, measures the content, then either places the window
 * at once or defers positionAndShow to the anchor's message queue. The vertical position comes
 * from centerY, offset, position and offsetAdjust. Dimming is applied afterwards if enabled, and
 * dismiss() obeys the dismissible switch.
 */
package com.garvino.popmodule;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.RequiresApi;
import androidx.core.widget.PopupWindowCompat;
import androidx.fragment.app.FragmentActivity;

public abstract class MyPopupwindow extends PopupWindow {
    /**
     * Null when one of the View-taking constructors is used; getCenteredX then falls back to the
     * anchor's display metrics.
     */
    public FragmentActivity activity;
    /**
     * When true, positionAndShow also subtracts offsetAdjust from the vertical offset; the
     * five-argument View constructor forces it to false.
     */
    public boolean useOffset;
    public int offsetAdjust;
    /**
     * Vertical reference in pixels, measured from the anchor's top edge, because positionAndShow
     * subtracts the anchor height before using showAsDropDown's bottom-edge origin.
     */
    public int centerY;

    public ArrowDrawable arrowDrawable;
    public View anchorView;
    /**
     * Bitmask tested with hasFlag; vertical choices are checked before horizontal ones, and within
     * each group the lowest listed bit wins.
     */
    public int anchorFlags;
    /**
     * Pixel shifts added to the final showAsDropDown call; the *Res and *Dimen setters overwrite
     * them.
     */
    public int offsetX;
    public int offsetY;
    /**
     * Gap between centerY and the popup edge; in positionAndShow a local variable of the same name
     * shadows it, so the field must be read as this.offset.
     */
    public int offset;
    public int arrowSize;
    public boolean dimBackground = false;
    public boolean dismissible = true;
    /**
     * Only the exact string "top" places the popup above centerY; any other value, including null,
     * takes the below branch.
     */
    public String position = "top";

    /**
     * The activity is assigned only after the chained constructor returns, so setupAnchor and init
     * still see it as null. Inflating with a null parent drops the layout root's XML layout
     * params.
     */
    public MyPopupwindow(FragmentActivity activity,View anchor, @LayoutRes int layout, int centerY, int arrowSize, int offset) {
        this(anchor, LayoutInflater.from(anchor.getContext()).inflate(layout, null), centerY, arrowSize, offset);
        this.activity=activity;
    }
    public  MyPopupwindow( FragmentActivity activity,View anchor,@LayoutRes int layout, int centerY, int arrowSize, int offset,boolean useOffset, int offsetAdjust) {
        this(anchor, LayoutInflater.from(anchor.getContext()).inflate(layout, null), centerY, arrowSize, offset,useOffset, offsetAdjust);
        this.activity=activity;

    }
    public MyPopupwindow(View anchor, View contentView, int centerY, int arrowSize, int offset) {

        // Content must be set before the background lookup below, since getContentView is used by
        // the setters and measuring.
        super(anchor.getContext());
        setContentView(contentView);
        this.anchorView=anchor;
        this.centerY=centerY;
        this.arrowSize=arrowSize;
        this.offset=offset;
        useOffset=false;

        offsetAdjust=0;
        Drawable bg=contentView.getBackground();
        if(bg instanceof ArrowDrawable){
            arrowDrawable=(ArrowDrawable) bg;
        }else{
         arrowDrawable=new ArrowDrawable(contentView);
        }
        // Forces software rendering of the content view, so its background, including the arrow
        // drawable, is drawn on a software canvas.
        contentView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Hook calls run inside the constructor, so subclass field initialisers have not run yet
        // when setupAnchor and init execute.
        setupAnchor(contentView);

        initWindow();
        init();
    }

    public MyPopupwindow(View anchor, View contentView, int centerY, int arrowSize, int offset, boolean useOffset, int offsetAdjust) {
        super(anchor.getContext());
        setContentView(contentView);
        this.anchorView=anchor;
        this.centerY=centerY;
        this.arrowSize=arrowSize;
        this.offset=offset;
        this.useOffset=useOffset;
        this.offsetAdjust=offsetAdjust;
        Drawable bg=contentView.getBackground();
        if(bg instanceof ArrowDrawable){
            arrowDrawable=(ArrowDrawable) bg;
        }else{
            arrowDrawable=new ArrowDrawable(contentView);
        }
        contentView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setupAnchor(contentView);

        initWindow();
        init();
    }

    public void setupAnchor(View contentView){};

    /**
     * Final so subclasses cannot change these defaults, though the setters can still override
     * offsets, flags and dismissible before show().
     */
    public final void initWindow(){
        // above the anchor (1), centred horizontally (128)
        this.anchorFlags = 1 | 128;
        this.offsetX = 0;
        this.offsetY = 0;
        this.dismissible = true;

        // Focusable plus outside-touchable lets a touch outside the window or the back key reach
        // dismiss(), which dismissible may then ignore.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Without clipping the window may extend past the screen edges instead of being pushed
        // back inside.
        setClippingEnabled(false);

        //default dimen
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void init(){
    }

    public MyPopupwindow setArrowSize(int size){
        arrowDrawable.setArrowSize(size);
        return this;
    }

    public MyPopupwindow setArrowFillColor(int color){
        arrowDrawable.setArrowFillColor(color);
        return this;
    }

    public MyPopupwindow setArrowFillColorRes(@ColorRes int color){
        // Uses the theme-less getColor(int), so theme-dependent color resources resolve without
        // the activity theme.
        arrowDrawable.setArrowFillColor(getContentView().getResources().getColor(color));
        return this;
    }

    public MyPopupwindow setArrowFillRes(int paintDrawableRes){
        // The argument is not resolved as a resource; it goes straight to ArrowDrawable.dpToPx.
        // The *Dimen variants read a real dimension resource with getDimensionPixelOffset, which
        // truncates to a whole pixel.
        arrowDrawable.setArrowFill(ArrowDrawable.dpToPx(getContentView().getContext(), paintDrawableRes));
        return this;
    }

    public MyPopupwindow setArrowFillDimen(@DimenRes int dimen){
        arrowDrawable.setArrowFill(getContentView().getResources().getDimensionPixelOffset(dimen));
        return this;
    }

    public MyPopupwindow setArrowStrokeRes(int paintDrawableRes){
        arrowDrawable.setArrowStroke(ArrowDrawable.dpToPx(getContentView().getContext(), paintDrawableRes));
        return this;
    }

    public MyPopupwindow setArrowStrokeDimen(@DimenRes int dimen){
        arrowDrawable.setArrowStroke(getContentView().getResources().getDimensionPixelOffset(dimen));
        return this;
    }

    public MyPopupwindow setArrowBorderRes(int paintDrawableRes){
        arrowDrawable.setArrowBorder(ArrowDrawable.dpToPx(getContentView().getContext(), paintDrawableRes));
        return this;
    }

    public MyPopupwindow setArrowBorderDimen(@DimenRes int dimen){
        arrowDrawable.setArrowBorder(getContentView().getResources().getDimensionPixelOffset(dimen));
        return this;
    }

    public MyPopupwindow setArrowShadowSize(int size){
        arrowDrawable.setArrowShadow(size);
        return this;
    }

    public MyPopupwindow setArrowShadowColorRes(@ColorRes int color){
        arrowDrawable.setArrowShadowColor(getContentView().getResources().getColor(color));
        return this;
    }

    public MyPopupwindow setArrowOffsetRes(int offsetRes){
        arrowDrawable.setArrowOffset(ArrowDrawable.dpToPx(getContentView().getContext(), offsetRes)) ;
        return this;
    }

    public MyPopupwindow setArrowOffsetDimen(@DimenRes int dimen){
        arrowDrawable.setArrowOffset(getContentView().getResources().getDimensionPixelOffset(dimen));
        return this;
    }

    public MyPopupwindow setArrowBackgroundRes(int backgroundRes){
        arrowDrawable.setArrowBackground(ArrowDrawable.dpToPx(getContentView().getContext(), backgroundRes));
        return this;
    }

    public MyPopupwindow setArrowBackgroundDimen(@DimenRes int dimen){
        arrowDrawable.setArrowBackground(getContentView().getResources().getDimensionPixelOffset(dimen));
        return this;
    }

    public MyPopupwindow setPosition(String position){
        this.position=position;
        return this;
    }

    /**
     * Replaces all bits rather than adding; combine placements with |, e.g. 2 | 256.
     */
    public MyPopupwindow setAnchorFlags(int flags){
        this.anchorFlags= flags;
        return this;
    }

    public MyPopupwindow setOffsetXRes(int offsetXRes){
        this.offsetX= ArrowDrawable.dpToPx(getContentView().getContext(), offsetXRes) ;
        return this;
    }

    public MyPopupwindow setOffsetXDimen(@DimenRes int offsetXDimen){
        this.offsetX= anchorView.getResources().getDimensionPixelOffset(offsetXDimen);
        return this;
    }

    public MyPopupwindow setOffsetYRes(int offsetYRes){
        this.offsetY= ArrowDrawable.dpToPx(getContentView().getContext(), offsetYRes);
        return this;
    }

    public MyPopupwindow setOffsetYDimen(@DimenRes int offsetYDimen){
        this.offsetY=anchorView.getResources().getDimensionPixelOffset(offsetYDimen);
        return this;
    }

    public MyPopupwindow setDismissible(boolean dismissible){
        this.dismissible=dismissible;
        return this;
    }

    public MyPopupwindow setDimBackground(boolean dimBackground){
        this.dimBackground=dimBackground;
        return this;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public MyPopupwindow show(){
        // Refresh must come before measuring so the measured size reflects the arrow's current
        // state.
        refreshArrow();
        getContentView().measure(toMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT),
                toMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT));
        // With the default flags 1 | 128 the else branch runs, so positioning waits for the posted
        // runnable; a flag set holding none of 4, 2, 1, 128 or 256 shows synchronously.
        if(   !hasFlag(anchorFlags, 4)
                &&!hasFlag(anchorFlags, 2)&&
                !hasFlag(anchorFlags, 1)&&
                !hasFlag(anchorFlags, 128)&&
                !hasFlag(anchorFlags, 256)
        ){
            positionAndShow();
        }else {
            // these placements depend on the anchor's size, so wait until it is laid out
            anchorView.post(new Runnable() {
                @Override
                public void run() {
                    invokeShow(MyPopupwindow.this);
                }
            });
        }
        return this;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final void positionAndShow() {
        int grav = Gravity.START;

        // Each of these helpers returns an offset relative to the anchor's bottom-left corner, the
        // origin showAsDropDown uses.
        int yOffset = getTopY();
        if (hasFlag(anchorFlags, 1)) {
            yOffset = getAboveY(anchorView);
        } else if (hasFlag(anchorFlags, 2)) {
            yOffset = getBelowY(anchorView);
        } else if (hasFlag(anchorFlags, 4)) {
            yOffset = getCenteredY(anchorView);
        } else if (hasFlag(anchorFlags, 8)) {
            yOffset = getNoOverlapAboveY();
        } else if (hasFlag(anchorFlags, 16)) {
            yOffset = getTopY();
        }

        int xOffset = getCenteredX(anchorView);
        if (hasFlag(anchorFlags, 32)) {
            xOffset = getLeftOutsideX();
        } else if (hasFlag(anchorFlags, 64)) {
            xOffset = getRightOutsideX();
        } else if (hasFlag(anchorFlags, 128)) {
            xOffset = getCenteredX(anchorView);
        } else if (hasFlag(anchorFlags, 256)) {
            xOffset = getRightAlignedX(anchorView);
        } else if (hasFlag(anchorFlags, 512)) {
            xOffset = getRightX();
            grav = Gravity.END;
        }

        final Point screenSize = new Point();
        // getDisplay needs the anchor attached to a window; it returns null otherwise.
        anchorView.getDisplay().getSize(screenSize);

        int[] originScreenPosition = new int[2];
        anchorView.getLocationInWindow(originScreenPosition);

        int globalXPos = originScreenPosition[0];
        // For END gravity the horizontal origin moves to the anchor's right edge.
        if(grav == Gravity.END){
            globalXPos += anchorView.getWidth();
        }
        //large than screen
        if (globalXPos + xOffset + offsetX + getContentView().getMeasuredWidth() > screenSize.x) {
            getContentView().getMeasuredWidth();
        }
        //large than screen
        if (originScreenPosition[1] + anchorView.getHeight() + yOffset + offsetY + getContentView().getMeasuredHeight() > screenSize.y) {
         getContentView().getMeasuredHeight();
        }
        // Local offset is offsetAdjust only when useOffset is true, else 0. Worked example for
        // "top": centerY 500, this.offset 10, measured height 200, adjust 0 gives 290, and
        // subtracting a 48-pixel anchor gives 242. For the other branch: 500 + 10 - 0 + 20 - 48 =
        // 482.
        int offset=0;
        if(useOffset){
            offset= offsetAdjust;
        }
        int everywhereY;
        if ("top".equals(position)) {
         everywhereY=   centerY-this.offset- getContentView().getMeasuredHeight()-offset;
        }else {
            everywhereY=   centerY+this.offset-offset+20;
        }
        // Converts from an anchor-top reference to the anchor-bottom origin that showAsDropDown
        // expects.
        everywhereY-=anchorView.getHeight();

        // The window is as wide as its parent by default (initWindow), so only the offsets set
        // through the setters move it sideways.
        PopupWindowCompat.showAsDropDown(this, anchorView, offsetX, everywhereY + offsetY, grav);
        // Logs the final offsets at error level on every show.
        Log.e("===pop", "x=" + offsetX + ",y=" + (everywhereY + offsetY) + ",cy=" + centerY);
        Log.e("===pop2", "width=" + anchorView.getWidth() + ",height=" + anchorView.getHeight());
        if (dimBackground) {
            // Posted so dimming runs after this call returns, once the popup's window views exist
            // and carry window layout params.
            anchorView.post(new Runnable() {
                @Override
                public void run() {
                    invokeDim( MyPopupwindow.this);
                }
            });
        }
    }

    public final int getTopY() {
        return 0;
    }

    public final int getAboveY(View anchor) {
        // Popup height plus anchor height upward, so the popup's bottom edge meets the anchor's
        // top edge.
        return -getContentView().getMeasuredHeight() - anchor.getHeight();

    }

    public final int getBelowY(View anchor) {
        // Moves up by the anchor's height, lining the popup's top up with the anchor's top.
        return -anchor.getHeight();
    }

    public final int getNoOverlapAboveY() {
        // Moves up by the popup height, so the popup's bottom lines up with the anchor's bottom.
        return -getContentView().getMeasuredHeight();
    }

    public final int getCenteredY(View anchor) {
        // Popup centre meets anchor centre: popup 200 and anchor 48 give -124, and -124 + 100 =
        // -24, half the anchor height above its bottom.
        return -(getContentView().getMeasuredHeight() + anchor.getHeight()) / 2;
    }

    /**
     * Popup's right edge meets the anchor's left edge.
     */
    public final int getLeftOutsideX() {
        return -getContentView().getMeasuredWidth();
    }

    public final int getRightOutsideX() {
        return 0;
    }

    public final int getRightAlignedX(View anchor) {
        // Right edges aligned; with anchor 300 and content 200 the result is 100.
        return anchor.getWidth() - getContentView().getMeasuredWidth();
    }

    public final int getCenteredX(View anchor) {
        // Anchor 300 and content 200 give 50, centring the popup; content 400 gives -50, which
        // triggers the fallback below.
        int ret = (anchor.getWidth() - getContentView().getMeasuredWidth()) / 2;

        // content wider than the anchor: fall back to half the screen width
        if(ret < 0) {
            // Uses the activity's display when set, otherwise the anchor's display metrics.
            ret = activity != null ? activity.getWindowManager().getDefaultDisplay().getWidth() / 2
                    : anchor.getResources().getDisplayMetrics().widthPixels / 2;
        }

        return ret;
    }

    public final int getRightX() {
        return 0;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final void refreshArrow(){

        View popContentView = getContentView();
        Drawable bg = popContentView.getBackground();
        // Reads the current background rather than the arrowDrawable field, so a background
        // replaced after construction by a non-arrow drawable is skipped.
        if (!(bg instanceof ArrowDrawable)) {
            return;
        }
        ArrowDrawable arrowDrawable = (ArrowDrawable) bg;
        arrowDrawable.refresh(popContentView);
    }

    public final boolean hasFlag(int flags, int flag) {
        return (flags & flag) == flag;
    }

    /**
     * For WRAP_CONTENT (-2), getSize masks off the mode bits and leaves a very large bound, so
     * AT_MOST acts as unlimited. A plain size such as 100 gives EXACTLY 100.
     */
    public static int toMeasureSpec(int size) {
        int mode = View.MeasureSpec.EXACTLY;
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.AT_MOST;
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(size), mode);
    }

    public final void applyDim() {
        if (getContentView() != null) {

            View container;
            // PopupWindow wraps the content in an extra background container when a background is
            // set, so the window root is the grandparent then and the parent otherwise; the cast
            // needs that root's window layout params.
            if (getBackground() == null) {
                container = (View) getContentView().getParent();
            } else {
                container = (View) getContentView().getParent().getParent();
            }

            WindowManager wm =  (WindowManager) getContentView().getContext().getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
            // This adds the dim flag to the window's existing flags, dimming behind by 30%.
            p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            p.dimAmount = 0.3f;
            if(wm != null) {
                // If the window service is unavailable, the modified params are never applied and
                // nothing is dimmed.
                wm.updateViewLayout(container, p);
            }
        }
    }

    @Deprecated
    @Override
    public void dismiss(){
        // When false, every dismiss() call is ignored, including those the framework makes on
        // outside touches and the back key.
        if(dismissible) {
            super.dismiss();
        }
    }

    /**
     * Bypasses the dismissible check; use it to close a non-dismissible popup.
     */
    public void forceDismiss(){
        super.dismiss();
    }

    /**
     * Static bridges called from the posted runnables in show and positionAndShow.
     */
    public static void invokeShow(MyPopupwindow popupwindow) {
        popupwindow.positionAndShow();
    }

    public static void invokeDim(MyPopupwindow popupwindow) {
        popupwindow.applyDim();
    }

}
