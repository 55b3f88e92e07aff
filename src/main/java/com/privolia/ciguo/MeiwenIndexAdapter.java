/*
 * Feeds a RecyclerView whose first row is a header holding a swipeable ViewPager, a page indicator
 * and a title, followed by one row per entry of items, shown as either a section title or an image
 * card. A row position p above 0 maps to items[p - 1], and getItemViewType and onBindViewHolder
 * both rely on that offset. The header pager is filled by the inner ViewPagerAdapter from
 * headItems, and touches on it switch refreshLayout off and on so pull-to-refresh does not fight
 * horizontal paging. Tapping a card converts its data into an EngVideoMenu and opens it.
 */
package com.privolia.ciguo;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tormevex.base.util.DensityUtil;
import com.tormevex.base.util.GsonUtil;
import com.tormevex.base.util.ImageManager;
import com.tormevex.base.view.CirclePageIndicator;
import com.tormevex.sdk.nativeads.NativeResponse;
import com.privolia.ciguo.expose.EngTypeItem;
import com.privolia.ciguo.expose.EngVideoMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class MeiwenIndexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_TOP = 0;
    public static final int TYPE_CARD = 1;
    public static final int TYPE_TITLE = 2;

    /**
     * Backing list for the header pager; createTopBarHolder hands this same list object to
     * ViewPagerAdapter, so changes made to it show up once the pager adapter is notified.
     */
    public List<EngTypeItem> headItems = new ArrayList<EngTypeItem>();
    public List<EngTypeItem> items;
    /**
     * Must be assigned before the user drags the header pager, because the pager's touch listener
     * calls setEnabled on it without a null check.
     */
    public SwipeRefreshLayout refreshLayout;
    public ViewPager viewPager;
    public CirclePageIndicator indicator;
    public NativeResponse nativeResponse;

    public ViewPagerAdapter pagerAdapter;
    public TopBarHolder topBarHolder;

    /**
     * Pages the header items, keeping one inflated view per position so a page shown again is
     * rebound rather than inflated again.
     */
    public class ViewPagerAdapter extends PagerAdapter {

        /**
         * Keys are the autoboxed Integer positions, so get and put must both pass the int
         * position.
         */
        public Map viewCache = new WeakHashMap();
        public List<EngTypeItem> pageItems;

        public ViewPagerAdapter(List<EngTypeItem> pageItems) {
            this.pageItems = pageItems;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view cached for this position instead of the object argument;
            // instantiateItem returns that same cached view, so the two match.
            container.removeView((View) viewCache.get(position));
        }

        @Override
        public int getCount() {
            return pageItems.size();
        }

        /**
         * 返回 POSITION_NONE，数据刷新时所有页面都会重新创建。
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View rootView = (View) viewCache.get(position);
            final EngTypeItem item = pageItems.get(position);
            if (rootView == null) {
                // Inflates with the adapter's viewPager field as the layout parent and
                // attachToRoot false, so layout params are resolved but the view is added by hand
                // below.
                rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.etxtbook_top_index_head, viewPager(MeiwenIndexAdapter.this), false);
                ImageView icon = rootView.findViewById(R.id.mainimage);
                TextView label = rootView.findViewById(R.id.label);
                label.setText(item.getName());

                viewCache.put(position, rootView);
            }
            // Label and image are bound on every call, not only after inflation, so a cached page
            // picks up the current item at that position.
            TextView label = rootView.findViewById(R.id.label);
            ImageView icon = rootView.findViewById(R.id.mainimage);
            if (label != null) {
                label.setText(item.getName());
            }
            if (icon != null && !TextUtils.isEmpty(item.getImgUrl())) {
                // The last argument is the corner radius passed to the image helper, 4 here
                // against 12 for the cards.
                ImageManager.bindRoundedCornersImageCenterCrop(icon, item.getImgUrl(), 4);
            }

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // A view taken from the cache may still be attached somewhere, and ViewGroup.addView
            // throws IllegalStateException for a child that already has a parent; clearing that
            // old parent first avoids it.
            if (rootView.getParent() != null && rootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) rootView.getParent()).removeAllViews();
            }
            container.addView(rootView);
            return rootView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    public static class CardHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView imageView;

        public CardHolder(View itemView) {
            super(itemView);
        }
    }

    public static class TitleHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public TitleHolder(View itemView) {
            super(itemView);
        }
    }

    public static class TopBarHolder extends RecyclerView.ViewHolder {
        public ViewPager viewPager;
        public TextView titleView;
        public CirclePageIndicator indicator;

        public TopBarHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * The list is kept by reference, not copied; it must be mutable because setItems clears and
     * refills it.
     */
    public MeiwenIndexAdapter(Context context, List<EngTypeItem> items) {
        this.items = items;
    }

    public static ViewPager viewPager(MeiwenIndexAdapter adapter) {
        return adapter.viewPager;
    }

    /**
     * Refills the list given to the constructor in place, so the caller's list changes as well,
     * then redraws every row.
     */
    public void setItems(List<EngTypeItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra row for the header; with three items the count is 4 and positions 1 to 3 read
        // items[0] to items[2].
        return 1 + items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_TOP;
        } else {
            EngTypeItem item = items.get(position - 1);
            // A null entry is treated as a header row, and onBindViewHolder binds nothing into it.
            if (item == null) {
                return TYPE_TOP;
            } else if (item.isTitle) {
                return TYPE_TITLE;
            } else {
                return TYPE_CARD;
            }
        }
    }


    /**
     * Builds the header row: inflates the pager layout, creates a fresh pager adapter over
     * headItems, wires the indicator and stores it in the indicator field, then fills the holder's
     * fields for binding.
     */
    public TopBarHolder createTopBarHolder(ViewGroup parent) {
        TopBarHolder topBarHolder = new TopBarHolder(parent);

        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ciguo_top_head_viewpager, parent, false);

        TopBarHolder viewHolder = new TopBarHolder(rootView);
        final ViewPager viewPager = rootView.findViewById(R.id.viewpager);
        pagerAdapter = new ViewPagerAdapter(headItems);
        viewPager.setAdapter(pagerAdapter);

        TextView titleView = rootView.findViewById(R.id.tv_title);

        indicator = rootView.findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        indicator.setRadius(DensityUtil.dip2px(parent.getContext(), 3.0F));
        // 0x40000000 is black at alpha 0x40, roughly a quarter opacity, used for both the ring and
        // the unselected dots.
        indicator.setStrokeColor(0x40000000);
        indicator.setStrokeWidth(1.0F);
        indicator.setFillColor(parent.getContext().getResources().getColor(R.color.white));
        indicator.setPageColor(0x40000000);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Records the selected header page in currentPage.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Returns false so the ViewPager still receives every event and keeps paging normally.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE: //防止viewpager和RecyclerView上下滑动的时候产生冲突
                        refreshLayout.setEnabled(false);
                        break;
                    case MotionEvent.ACTION_UP: //释放的时候重新赋值
                    case MotionEvent.ACTION_CANCEL:
                        refreshLayout.setEnabled(true);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        viewHolder.viewPager = viewPager;
        viewHolder.indicator = indicator;
        viewHolder.titleView = titleView;
        return viewHolder;
    }

    /**
     * Index of the selected header page, written by the indicator's page listener.
     */
    public int currentPage = 0;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Handles the header row and the empty list: only position 0 with at least one item binds
        // anything, and it shows the name of items[0] as the header title.
        if (items.isEmpty() || position <= 0) {
            if (position == 0 && !items.isEmpty()) {

                EngTypeItem item = items.get(0);
                TopBarHolder cardHolder = (TopBarHolder) holder;
                cardHolder.titleView.setText(item.getName());
            }
            return;
        }

        // Beyond this point position is at least 1 and the list is not empty.
        int nType = getItemViewType(position);
        if (nType == TYPE_CARD) {
            final EngTypeItem typeItem = items.get(position - 1);
            final CardHolder cardHolder = (CardHolder) holder;

            if (cardHolder.titleView != null) {
                cardHolder.titleView.setText(typeItem.getName());
            }

            if (cardHolder.imageView != null && !TextUtils.isEmpty(typeItem.getImgUrl())) {
                // Falls back to the drawable placeholder and rounds corners with radius 12.
                ImageManager.bindRoundedCornersImageCenterCrop(cardHolder.imageView, typeItem.getImgUrl(), R.drawable.ebook_book_no_image3, 12);
            }

            cardHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Converts the item's data to JSON and back into an EngVideoMenu; when the
                    // conversion gives null, the tap does nothing.
                    EngVideoMenu videoMenu = GsonUtil.fromJson(GsonUtil.toJson((Object) typeItem.getData()), EngVideoMenu.class);
                    if (videoMenu != null) {
                        // The card's image view is passed along as the shared element for the
                        // cover transition.
                        ForwardHelper.openVideoWithCoverTransition(Tabhome.getHomeIndexActivity(), videoMenu, typeItem.getImgUrl(), cardHolder.imageView);
                    }
                }
            });
        } else if (nType == TYPE_TITLE) {
            EngTypeItem item = items.get(position - 1);
            TitleHolder titleHolder = (TitleHolder) holder;
            if (titleHolder.titleView != null) {
                titleHolder.titleView.setText(item.getName());
            }
        } else {
            // Reached for a null entry, which getItemViewType reports as TYPE_TOP; the row shows
            // the header layout with nothing bound.
            TopBarHolder cardHolder = (TopBarHolder) holder;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each branch inflates its layout without attaching and looks up its child views once
        // here, so binding only sets data.
        if (viewType == TYPE_TOP) {
            return createTopBarHolder(parent);
        } else if (viewType == TYPE_TITLE) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ciguo_top_title_layout, parent, false);

            TitleHolder titleHolder = new TitleHolder(itemView);
            titleHolder.titleView = itemView.findViewById(R.id.tv_title);
            return titleHolder;
        } else if (viewType == TYPE_CARD) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.meiwen_index_row, parent, false);
            CardHolder cardHolder = new CardHolder(itemView);
            cardHolder.titleView = itemView.findViewById(R.id.title);
            cardHolder.imageView = itemView.findViewById(R.id.mainimage);
            return cardHolder;
        }
        return null;
    }

}
