/*
 * Supplies the guide library with an inflated level-switch hint layer, together with fixed anchor
 * and fit codes, no horizontal shift and a vertical shift of 10.
 */
package com.tormevex.base.view;

import android.view.LayoutInflater;
import android.view.View;

import com.binioter.guideview.Component;
import com.tormevex.base.R;

public class SwitchArticleLevelComponent implements Component {
    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.base_guide_switch_level_layer_layout, null);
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

    @Override
    public int getYOffset() {
        return 10;
    }
}
