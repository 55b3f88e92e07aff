/*
 * Abstract RecyclerView adapter base that holds a list and its host activity and defines view-type
 * constants for subclasses. When attached to a grid layout it makes header rows span the full
 * width. In a staggered grid it does the same for the item at position 0.
 */
package com.tormevex.base;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final int HEADER_TYPE = 0;
    protected static final int NORMAL_TYPE = 1;
    protected static final int CATEGORY_TYPE = 2;
    protected static final int MENU_TYPE = 3;
    protected static final int AD_TYPE = 4;
    protected static final int EMPTY_TYPE = 4; // AD_TYPE 和 EMPTY_TYPE 共享 index : 4
    protected static final int  FOOTER_TYPE = 5;

    /**
     * May be null; getItemCount then reports 0.
     */
    protected List<T> datas;
    protected FragmentActivity mActivity;

    public BaseAdapter(FragmentActivity activity, List<T> list) {
        mActivity = activity;
        datas = list;
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager mgr = recyclerView.getLayoutManager();
        if (mgr instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) mgr);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if(getItemViewType(position) == HEADER_TYPE) {
                        return gridManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && holder.getLayoutPosition() == 0) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }
}
