/*
 * Describes one highlight layer for a guide-view overlay through the library's Component
 * interface. It supplies the inflated layout, an anchor and fit position, and offsets that place
 * the layer 60 dp down with no horizontal shift.
 */
package com.tormevex.base.view;

import android.view.LayoutInflater;
import android.view.View;

import com.binioter.guideview.Component;
import com.tormevex.base.ETApplication;
import com.tormevex.base.R;
import com.tormevex.base.util.DensityUtil;

public class ArticleReadModeComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        // Inflated without a parent, so the root's XML layout parameters are not applied here.
        View view = inflater.inflate(R.layout.base_guide_read_mode_layer_layout,null);
        return view;
    }

    @Override
    public int getYOffset() {
        // The 60 dp vertical offset is converted to pixels using the application context.
        return DensityUtil.dip2px(ETApplication.getInstance(),60);
    }

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 16;
    }

    @Override
    public int getXOffset() {
        return 0;
    }
}
