/*
 * Renders one tab title for a MagicIndicator navigator: a text label plus an optional VIP icon,
 * both inflated from a layout. While the pager scrolls, onEnter and onLeave report progress, and
 * each call snaps the text to the selected or the normal color and size by comparing progress with
 * a shared threshold. onSelected and onDeselected do nothing, so styling depends only on those
 * progress callbacks. Set both colors before scrolling starts, since the selected color is applied
 * only by a later callback.
 */
package com.tormevex.base.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormevex.base.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class VipPagerTitleView extends FrameLayout implements IPagerTitleView {
    private TextView mTitleText;
    private ImageView mVipIcon;

    private int mNormalColor;
    private int mSelectedColor;
    /**
     * Threshold for switching styles; for example at 0.5, onEnter with 0.6 applies the selected
     * style and 0.4 the normal one.
     */
    private float mChangePercent = 0.5f;
    private float textSizeOnSelected = 16;//被选中时字体大小
    private float textSizeOnNormal = 14;//未被选中时字体大小

    public VipPagerTitleView(Context context) {
        this(context, null);
    }

    public VipPagerTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipPagerTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.base_custom_pager_title_layout, this);
        mTitleText = (TextView) findViewById(R.id.title_text);
        mVipIcon = (ImageView) findViewById(R.id.vip_icon);
    }

    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (enterPercent >= mChangePercent) { // 实现字体渐变
            mTitleText.setTextColor(mSelectedColor);
            mTitleText.setTextSize(textSizeOnSelected); // 设置选中时的字体大小
            mTitleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); // 粗体
        } else {
            mTitleText.setTextSize(textSizeOnNormal); // 设置未选中时的字体大小
            mTitleText.setTextColor(mNormalColor);
            mTitleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); // 粗体
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Mirrors onEnter: once at least the threshold share of the page has left, the title
        // reverts to normal; below that it keeps the selected style.
        if (leavePercent >= mChangePercent) { // 实现字体渐变
            mTitleText.setTextColor(mNormalColor);
            mTitleText.setTextSize(textSizeOnNormal); // 设置未选中时是字体大小
            mTitleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); // 粗体
        } else {
            mTitleText.setTextColor(mSelectedColor);
            mTitleText.setTextSize(textSizeOnSelected); // 设置选中时的字体大小
            mTitleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); // 粗体
        }
    }

    public float getChangePercent() {
        return mChangePercent;
    }

    public void setChangePercent(float mChangePercent) {
        this.mChangePercent = mChangePercent;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        // The normal color is shown at once, so the title looks unselected before any scroll
        // callback.
        mTitleText.setTextColor(normalColor);
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public void setText(String text) {
        mTitleText.setText(text);
    }

    public void setShowVip(boolean showVip) {
        mVipIcon.setVisibility(showVip ? VISIBLE : GONE);
    }

    // 设置字体大小的方法
    public void setTextSizeOnSelected(float textSize) {
        // Sizes are in scaled pixels and reach the text only on the next onEnter or onLeave;
        // invalidate alone does not resize it.
        this.textSizeOnSelected = textSize;
        invalidate(); // 重新绘制
    }

    public void setTextSizeOnNormal(float textSize) {
        this.textSizeOnNormal = textSize;
        invalidate(); // 重新绘制
    }

}
