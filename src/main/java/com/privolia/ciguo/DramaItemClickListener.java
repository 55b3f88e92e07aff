package com.privolia.ciguo;

import android.view.View;

import com.privolia.ciguo.expose.EngTypeItem;

/** Click on a drama card: hands the card's item to DramaAdapter.handleItemClick. */
class DramaItemClickListener implements View.OnClickListener {

    public final DramaAdapter adapter;
    public final EngTypeItem item;

    public DramaItemClickListener(DramaAdapter adapter, EngTypeItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        DramaAdapter.handleItemClick(adapter, item, v);
    }
}
