/*
 * Feeds a home-screen RecyclerView from a list of EngTypeItem rows, picking a holder and layout
 * from each row's showType and routing the row's tempData or data payload into it. The banner and
 * award rows run timed auto-scroll through main-thread handlers. The banner keeps its one runnable
 * in adapter-level fields, while each award holder keeps its own. Section holders with a
 * horizontal list or grid hand their payload list to a child adapter along with the shared click
 * listener, and their "more" links open BookListActivity. Drama cards parse the row's data into an
 * EngVideoMenu, cached on the view by its JSON, and draw a poster, tags and derived counts, with
 * helpers for dots, outlines, tag chips, shimmer placeholders and poster sizing.
 */
package com.privolia.ciguo;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.flexbox.FlexboxLayout;
import com.tormevex.base.util.GsonUtil;
import com.privolia.ciguo.expose.EngTypeItem;
import com.privolia.ciguo.expose.EngVideoMenu;

import java.util.List;
import java.util.Locale;

public class HomeIndexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Same value as the 10_000 delay the banner and award carousels pass to postDelayed as
     * literals.
     */
    public static final int AUTO_SCROLL_INTERVAL = 10000;
    /**
     * Read in onPageSelected to tell whether a page change came from a finger drag, in which case
     * the banner timer restarts.
     */
    public static boolean userScrolling = false;
    /**
     * Passed unchanged into every child adapter built for section rows, so nested cards report
     * clicks through this one listener.
     */
    public final OnVideoClick videoClickListener;
    /**
     * Held by reference; getItemCount and onBindViewHolder read it directly, so a caller that
     * changes the list must also notify the adapter.
     */
    public List<EngTypeItem> items;

    /**
     * Bound to the main looper, so the banner runnable posted here runs on the UI thread, where it
     * may move the pager.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The single banner auto-scroll task: startBannerAutoScroll replaces it and
     * stopBannerAutoScroll removes and nulls it, so one banner timer is tracked per adapter.
     */
    public Runnable autoScrollRunnable;

    /* =========================================================
     * Constructor
     * ========================================================= */
    public HomeIndexAdapter(List<EngTypeItem> items, OnVideoClick videoClickListener) {
        this.items = items;
        this.videoClickListener = videoClickListener;
    }

    /* =========================================================
     * RecyclerView overrides
     * ========================================================= */

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // The view type is the row's showType (see getItemViewType), and each case inflates the
        // layout whose ids its holder looks up.
        switch (viewType) {
            case 0:
                return new BannerVH(
                        inflater.inflate(R.layout.item_home_banner_home, parent, false)
                );
            case 1:
                return new SectionVH(
                        inflater.inflate(R.layout.home_section_header, parent, false)
                );
            case 3:
                return new KingKongVH(
                        inflater.inflate(R.layout.item_home_kingkong, parent, false)
                );

            // Types 4 and 9 share one holder class and layout and differ only in the column count
            // passed in: three here, two for type 9.
            case 4:
                return new GridBookVH(
                        inflater.inflate(R.layout.item_home_grid_book, parent, false),
                        3
                );

            case 5:
                return new RankVH(
                        inflater.inflate(R.layout.item_home_rank_hscroll, parent, false)
                );

            case 6:
                return new WhiteListVH(
                        inflater.inflate(R.layout.item_home_white_booklist, parent, false)
                );
            case 7:
                return new AwardVH(
                        inflater.inflate(R.layout.item_home_award_hscroll, parent, false)
                );

            case 8:
                return new DailyHScrollVH(
                        inflater.inflate(R.layout.item_home_daily_hscroll, parent, false)
                );

            case 9:
                return new GridBookVH(
                        inflater.inflate(R.layout.item_home_grid_book, parent, false),
                        2
                );

            // Any showType not matched above gets the drama card holder, which onBindViewHolder
            // fills last.
            default:
                return new VH(
                        inflater.inflate(R.layout.item_drama_video_card, parent, false)
                );
        }
    }

    /**
     * Non-static so it can reach the outer videoClickListener and dp helpers; its handler and
     * runnable are its own, separate from the adapter's banner timer.
     */
    public class AwardVH extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView subtitleView;
        public TextView moreView;
        public ViewPager2 pager;

        /**
         * Per-holder main-thread handler, so each award carousel schedules and cancels only its
         * own runnable.
         */
        public Handler handler = new Handler(Looper.getMainLooper());
        public Runnable autoScrollRunnable;
        /**
         * True while a runnable is pending on handler; resumeAutoScroll checks it so repeated
         * visibility callbacks do not queue a second timer.
         */
        public boolean autoScrolling = false;
        public View blockView;
        /**
         * Kept so a rebind can remove the previous layout listener before adding a new one,
         * leaving at most one on the pager.
         */
        private View.OnLayoutChangeListener sidePaddingListener;
        /**
         * The attach and scroll listeners are added on the first startAutoScroll only. They call
         * resume and pause, which read the current autoScrollRunnable field, so they keep working
         * after later binds replace it.
         */
        private boolean autoScrollListenersAdded = false;

        public AwardVH(@NonNull View itemView) {
            super(itemView);
            blockView = itemView.findViewById(R.id.home_award_block);
            titleView = itemView.findViewById(R.id.home_tv_sec_title);
            subtitleView = itemView.findViewById(R.id.home_tv_sec_sub);
            moreView = itemView.findViewById(R.id.home_tv_sec_more);

            pager = itemView.findViewById(R.id.home_award_pager);
        }

        public void bind(EngTypeItem item) {
            titleView.setText(item.getName());

            if (subtitleView != null) {
                subtitleView.setText(item.subTitle);
                // A null subtitle hides the view; an empty string still shows it.
                subtitleView.setVisibility(item.subTitle == null ? View.GONE : View.VISIBLE);
            }

            // Raw list cast from tempData. It may be null, which the start index and the
            // auto-scroll count below treat as no pages.
            List data = (List) item.tempData;
            // Keeps three pages on each side laid out so the peeking neighbours stay drawn.
            pager.setOffscreenPageLimit(3);

            // Pixel width reserved for the centred page, as two dp amounts converted separately;
            // at density 3 that is 540 + 102 = 642 px.
            final int sideVisiblePart = toDp(HomeIndexAdapter.this, blockView, 180)
                    + toDp(HomeIndexAdapter.this, blockView, 34);
            // ViewPager2 holds its pages in an inner RecyclerView as its first child. Turning off
            // clip-to-padding there lets the neighbouring pages draw inside the side padding set
            // below.
            final View innerRv = pager.getChildAt(0);
            if (innerRv instanceof RecyclerView) {
                ((RecyclerView) innerRv).setClipToPadding(false);
            }

            // Centres one page of sideVisiblePart width by padding the inner RecyclerView equally
            // on both sides. A 1080 px pager with a 642 px page gets (1080 - 642) / 2 = 219 px per
            // side, never less than 12 dp. The padding is reset only when it changes.
            Runnable applySidePadding = new Runnable() {
                @Override public void run() {
                    int w = pager.getWidth();
                    // Before the first layout the pager width is 0, so the screen width stands in
                    // until a real width arrives.
                    if (w <= 0) {
                        w = pager.getResources().getDisplayMetrics().widthPixels;
                    }

                    int sidePad = (w - sideVisiblePart) / 2;

                    int minPad = toDp(HomeIndexAdapter.this, blockView, 12);
                    if (sidePad < minPad) sidePad = minPad;

                    if (innerRv instanceof RecyclerView && innerRv.getPaddingLeft() != sidePad) {
                        innerRv.setPadding(sidePad, 0, sidePad, 0);
                    }
                }
            };
            // Posted so it runs after the pending layout pass, when getWidth may already be real.
            pager.post(applySidePadding);

            // The new lambda captures this bind's applySidePadding, so the old listener is removed
            // first.
            if (sidePaddingListener != null) pager.removeOnLayoutChangeListener(sidePaddingListener);
            sidePaddingListener = (v, l, t, r, b, ol, ot, orr, ob) -> {
                // Only a change in width reruns the padding; height-only or position-only layout
                // changes leave it alone.
                if ((r - l) != (orr - ol)) {
                    pager.post(applySidePadding);
                }
            };
            pager.addOnLayoutChangeListener(sidePaddingListener);

            // Each page shifts toward the centre by 16 dp per page of offset (see
            // applyPageTransform).
            int offscreenX = toDp(HomeIndexAdapter.this, blockView, 16);
            final int peek = offscreenX;
            pager.setPageTransformer((page, position) -> applyPageTransform(peek, page, position));

            AwardGalleryAdapter adapter = new AwardGalleryAdapter(data, videoClickListener);
            pager.setAdapter(adapter);

            // Keeps the child adapter's selected index in step with the page the pager settles on,
            // whether it came from a swipe or from auto-scroll.
            pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override public void onPageSelected(int position) {
                    adapter.setSelectedPosition(position);
                }
            });

            // With two or more pages the pager opens on index 1, so page 0 sits to the left and
            // another page to the right. One or zero pages start at 0.
            int startIndex =(data != null && data.size() > 1) ? 1 : 0;
            pager.setCurrentItem(startIndex, false);
            // Set directly as well as through the callback, so the starting page is marked even if
            // no page-change event is delivered for it.
            adapter.setSelectedPosition(startIndex);

            if (moreView != null) {
                moreView.setOnClickListener(v -> openAwardBook(item, v));
            }

            // A null list counts as zero pages, which startAutoScroll treats as nothing to scroll.
            startAutoScroll(data == null ? 0 : data.size());
        }

        /**
         * Replaces any earlier task for this holder, then arms a new one only for two or more
         * pages. It starts at once only when at least half the pager is on screen; otherwise the
         * scroll and attach listeners start it later.
         */
        public void startAutoScroll(int count) {
            // Cancels the previous bind's runnable before the field is overwritten, after which it
            // could no longer be removed.
            pauseAutoScroll();
            if (count <= 1) return;

            autoScrollRunnable = new Runnable() {
                @Override public void run() {
                    // Wraps to 0 after the last page, so with 4 pages the order is 1, 2, 3, 0, 1.
                    // Each run reposts itself until pauseAutoScroll removes it.
                    int next = (pager.getCurrentItem() + 1) % count;
                    pager.setCurrentItem(next, true);
                    handler.postDelayed(this, 10_000);
                }
            };

            if (!autoScrollListenersAdded) {
                autoScrollListenersAdded = true;
                pager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override public void onViewAttachedToWindow(View v) { resumeAutoScroll(); }
                    @Override public void onViewDetachedFromWindow(View v) { pauseAutoScroll(); }
                });

                // Any scroll in the view tree, such as the home list moving, rechecks visibility
                // and pauses or resumes the carousel.
                blockView.getViewTreeObserver().addOnScrollChangedListener(() -> toggleAutoScroll(this));
            }

            if (isVisibleOnScreen()) resumeAutoScroll();
        }

        /**
         * Visible means shown, with a global visible rectangle at least half the pager's height
         * tall; a 400 px pager needs 200 px on screen.
         */
        public boolean isVisibleOnScreen() {
            if (pager == null || !pager.isShown()) return false;
            Rect rect = new Rect();
            boolean isVisible = pager.getGlobalVisibleRect(rect);
            return isVisible && rect.height() >= (pager.getHeight() / 2);
        }

        public void resumeAutoScroll() {
            // Does nothing without a runnable, which is the case when the last bind had fewer than
            // two pages.
            if (!autoScrolling && autoScrollRunnable != null) {
                autoScrolling = true;
                handler.postDelayed(autoScrollRunnable, 10_000);
            }
        }

        /**
         * Clears the flag even when no runnable exists, so a later resume can arm the timer again.
         */
        public void pauseAutoScroll() {
            autoScrolling = false;
            if (autoScrollRunnable != null) handler.removeCallbacks(autoScrollRunnable);
        }

        public static void toggleAutoScroll(AwardVH vh) {
            if (vh.isVisibleOnScreen()) {
                vh.resumeAutoScroll();
            } else {
                vh.pauseAutoScroll();
            }
        }

        /**
         * The page at offset 0 keeps full size and opacity; at offset 1 or beyond, scale is 0.72
         * and alpha 0.45. At offset 0.5, scale is 1 - 0.14 = 0.86 and alpha is 1 - 0.275 = 0.725.
         * Translation is not clamped and keeps growing with distance.
         */
        public static void applyPageTransform(int peek, View page, float position) {
            // Pulls off-centre pages toward the middle by peek pixels per page of offset,
            // narrowing the gap that scaling leaves.
            page.setTranslationX(-peek * position);
            float clamped = Math.min(Math.abs(position), 1f);
            float scale = 1f - 0.28f * clamped;
            page.setScaleX(scale);
            page.setScaleY(scale);
            float alpha = 1f - 0.55f * clamped;
            page.setAlpha(alpha);
        }

        /**
         * Opens the list only when the view's context is an Activity; with any other context the
         * click does nothing.
         */
        public static void openAwardBook(EngTypeItem item, View v) {
            Activity act = (v.getContext() instanceof Activity) ? (Activity) v.getContext() : null;
            if (act != null) {
                BookListActivity.start(act, item.getCode(), item.getName(), item.subTitle);
            }
        }
    }

    /**
     * Horizontal daily row. Unlike the other section rows, it hides itself entirely when its
     * payload list is null or empty.
     */
    public class DailyHScrollVH extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView subtitleView;
        public TextView moreView;
        public RecyclerView dailyList;

        public DailyHScrollVH(View itemView) {
            super(itemView);
            titleView    = itemView.findViewById(R.id.home_tv_sec_title);
            subtitleView = itemView.findViewById(R.id.home_tv_sec_sub);
            moreView     = itemView.findViewById(R.id.home_tv_sec_more);
            dailyList  = itemView.findViewById(R.id.home_rv_horizontal);
        }

        public void bind(EngTypeItem item) {
            List data = (List) item.tempData;

            // Setting only GONE would keep the item's previous layout params; the 0 x 0 params
            // make the row take no space in the parent list.
            if (data == null || data.isEmpty()) {
                // not show
                itemView.setVisibility(View.GONE);
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(0, 0);
                itemView.setLayoutParams(lp);
                return;
            }

            // recover
            itemView.setVisibility(View.VISIBLE);
            // Holders are recycled, so a holder collapsed for an empty row must get full-width,
            // wrap-content params back before it shows data.
            itemView.setLayoutParams(
                    new RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )
            );

            titleView.setText(item.getName());

            if (subtitleView != null) {
                subtitleView.setText(item.subTitle);
                subtitleView.setVisibility(item.subTitle == null ? View.GONE : View.VISIBLE);
            }

            // The click reads item from this bind, so the link opens the list for the row
            // currently shown.
            if (moreView != null) {
                moreView.setOnClickListener(v ->
                        BookListActivity.start(
                                (Activity) moreView.getContext(),  // Activity
                                item.getCode(),
                                item.getName(),                    // title
                                item.subTitle                      // subtitle
                        ));
            }

            // Installs a horizontal LinearLayoutManager only the first time; later binds reuse it.
            setupHorizontalList(HomeIndexAdapter.this, dailyList);

            // Checked so a recycled holder, whose list already has a fling listener from an
            // earlier bind, does not get a second StartSnapHelper attached.
            if (dailyList.getOnFlingListener() == null) {
                new StartSnapHelper().attachToRecyclerView(dailyList);
            }

            // A new child adapter is created on every bind and shares the outer click listener.
            dailyList.setAdapter(new DailyPagerAdapter(data, videoClickListener));
        }

    }

    /**
     * Horizontal cover-card row, bound the same way as RankVH with a different child adapter.
     */
    public class WhiteListVH extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView subtitleView;
        public TextView moreView;
        public RecyclerView coverList;

        public WhiteListVH(View itemView) {
            super(itemView);

            titleView    = itemView.findViewById(R.id.home_tv_sec_title);
            subtitleView = itemView.findViewById(R.id.home_tv_sec_sub);
            moreView     = itemView.findViewById(R.id.home_tv_sec_more);
            coverList  = itemView.findViewById(R.id.home_rv_horizontal);
        }

        public void bind(EngTypeItem item) {

            titleView.setText(item.getName());

            if (subtitleView != null) {
                subtitleView.setText(item.subTitle);
                subtitleView.setVisibility(item.subTitle == null ? View.GONE : View.VISIBLE);
            }

            // Unlike the award and daily rows, moreView is used without a null check, so this
            // layout must contain it.
            moreView.setOnClickListener(v -> {
                BookListActivity.start(
                        (Activity) moreView.getContext(),
                        item.getCode(),
                        item.getName(),
                        item.subTitle
                );
            });

            List data = (List) item.tempData;

            setupHorizontalList(HomeIndexAdapter.this, coverList);

            // The payload list is passed as it is, including null.
            coverList.setAdapter(new CoverCardChildAdapter(data, videoClickListener));
        }
    }

    public class RankVH extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView subtitleView;
        public TextView moreView;
        public RecyclerView rankList;

        public RankVH(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.home_tv_sec_title);
            subtitleView = itemView.findViewById(R.id.home_tv_sec_sub);
            moreView = itemView.findViewById(R.id.home_tv_sec_more);
            rankList = itemView.findViewById(R.id.home_rv_horizontal);
        }

        public void bind(EngTypeItem item) {

            titleView.setText(item.getName());

            if (subtitleView != null) {
                subtitleView.setText(item.subTitle);
                subtitleView.setVisibility(item.subTitle == null ? View.GONE : View.VISIBLE);
            }

            moreView.setOnClickListener(v -> {
                BookListActivity.start(
                        (Activity) moreView.getContext(),
                        item.getCode(),
                        item.getName(),
                        item.subTitle
                );
            });

            List data = (List) item.tempData;

            setupHorizontalList(HomeIndexAdapter.this, rankList);

            // Same shape as WhiteListVH; only the child adapter class differs.
            rankList.setAdapter(new RankCardChildAdapter(data, videoClickListener));
        }

    }

    public class GridBookVH extends RecyclerView.ViewHolder {

        /**
         * Column count fixed at creation: 3 for view type 4, 2 for type 9.
         */
        public final int spanCount;

        public TextView titleView;
        public TextView subtitleView;
        public TextView moreView;
        public RecyclerView gridList;

        public GridBookVH(View itemView, int spanCount) {
            super(itemView);
            this.spanCount = spanCount;

            titleView    = itemView.findViewById(R.id.home_tv_sec_title);
            subtitleView = itemView.findViewById(R.id.home_tv_sec_sub);
            moreView     = itemView.findViewById(R.id.home_tv_sec_more);
            gridList     = itemView.findViewById(R.id.home_rv_grid);
        }

        public void bind(EngTypeItem item) {

            titleView.setText(item.getName());

            if (subtitleView != null) {
                subtitleView.setText(item.subTitle);
                subtitleView.setVisibility(item.subTitle == null ? View.GONE : View.VISIBLE);
            }

            moreView.setOnClickListener(v -> {
                BookListActivity.start(
                        (Activity) moreView.getContext(),
                        item.getCode(),
                        item.getName(),
                        item.subTitle
                );
            });

            List data = (List) item.tempData;

            // The layout manager and spacing decoration are installed once per holder. Without
            // this check, each rebind would add another decoration and widen the gaps.
            if (gridList.getLayoutManager() == null) {
                gridList.setLayoutManager(new GridLayoutManager(gridList.getContext(), spanCount));
                gridList.setNestedScrollingEnabled(false);
                // Total horizontal gap between neighbouring cells, in pixels.
                final int spacing = toDp(HomeIndexAdapter.this, gridList, 8);

                gridList.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // Splits the spacing so every column loses the same width. With 3 columns and
                    // 24 px: column 0 gets left 0, right 16; column 1 gets left 8, right 8; column
                    // 2 gets left 16, right 0. Each gap between cells is 16 + 8 = 24 px.
                    int pos = parent.getChildAdapterPosition(view);
                    int col = pos % spanCount;

                    outRect.left  = col * spacing / spanCount;
                    outRect.right = spacing - (col + 1) * spacing / spanCount;

                    // Half the spacing goes below each cell, and none above.
                    outRect.bottom = spacing / 2;
                    }
                });
            }

            // The flag is true only for the two-column grid, view type 9.
            gridList.setAdapter(new GridBookChildAdapter(data, videoClickListener, spanCount == 2 ? true : false));
        }
    }

    /**
     * king kong pad
     */
    public static class KingKongVH extends RecyclerView.ViewHolder {

        public View categoryEntry;
        public View rankEntry;
        public View  levelEntry;
        public View vipEntry;

        public KingKongVH(@NonNull View itemView) {
            super(itemView);

            categoryEntry = itemView.findViewById(R.id.kk_entry_category);
            rankEntry = itemView.findViewById(R.id.kk_entry_rank);
            levelEntry = itemView.findViewById(R.id.kk_entry_level);
            vipEntry = itemView.findViewById(R.id.kk_entry_vip);
        }

        /**
         * The listeners carry no row data, so binding again on a rebind just replaces the same
         * handlers.
         */
        public void bindClicks() {
            categoryEntry.setOnClickListener(KingKongVH::openCategoryPage);
            rankEntry.setOnClickListener(KingKongVH::openRankingPage);
            levelEntry.setOnClickListener(KingKongVH::openLevelPage);
            vipEntry.setOnClickListener(KingKongVH::openVipPage);
        }

        /**
         * Each entry starts its screen from the clicked view's context with no extras.
         */
        public static void openCategoryPage(View v) {
            Context context = v.getContext();
            Intent intent = new Intent(context, CategoryActivity.class);
            context.startActivity(intent);
        }

        public static void openRankingPage(View v) {
            Context context = v.getContext();
            Intent intent = new Intent(context, RankingActivity.class);
            context.startActivity(intent);
        }

        public static void openLevelPage(View v) {
            Context context = v.getContext();
            Intent intent = new Intent(context, LevelActivity.class);
            context.startActivity(intent);
        }

        public static void openVipPage(View v) {
            Context context = v.getContext();
            Intent intent = new Intent(context, VipActivity.class);
            context.startActivity(intent);
        }
    }
    /* =========================================================
     * RecyclerView ViewHolders
     * ========================================================= */
    public static class BannerVH extends RecyclerView.ViewHolder {
        /**
         * Pager and dot strip are set up only once, in onBindViewHolder.
         */
        public ViewPager2 pager;
        public LinearLayout dots;

        public BannerVH(@NonNull View itemView) {
            super(itemView);
            pager = itemView.findViewById(R.id.home_banner_pager);
            dots  = itemView.findViewById(R.id.home_banner_dots);
        }
    }

    public static class SectionVH extends RecyclerView.ViewHolder {
        public TextView titleView;

        public SectionVH(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.home_tv_sec_title);
        }
    }

    /**
     * Drama card holder, the fallback for view types not matched in onCreateViewHolder.
     */
    public static class VH extends RecyclerView.ViewHolder {
        public ImageView posterImage;
        public TextView posterTitle;
        public TextView vipBadge;

        /**
         * setCardHeight sets its top margin to the poster height, placing the body under the
         * poster.
         */
        public FrameLayout cardBody;
        public TextView titleView;
        public FlexboxLayout tagLayout;
        public TextView descView;

        public TextView levelView;

        public TextView studyCountView;   // 在学人数
        public TextView playCountView;    // 播放量

        public VH(@NonNull View itemView) {
            super(itemView);
            posterImage = itemView.findViewById(R.id.drama_iv_poster);
            posterTitle = itemView.findViewById(R.id.drama_tv_poster_title);
            vipBadge    = itemView.findViewById(R.id.drama_tv_svip);

            cardBody = itemView.findViewById(R.id.drama_fl_card_body);
            titleView = itemView.findViewById(R.id.drama_tv_title);
            tagLayout = itemView.findViewById(R.id.drama_flex_tags);
            descView = itemView.findViewById(R.id.drama_tv_desc);

            levelView = itemView.findViewById(R.id.tv_level);
            studyCountView = itemView.findViewById(R.id.drama_tv_study_count);
            playCountView = itemView.findViewById(R.id.drama_tv_play_count);
        }
    }

    /* =========================================================
     * RecyclerView overrides
     * ========================================================= */
    @Override
    public int getItemCount() {
        // Each entry is one row, headers and section rows included.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // showType is used unmodified as the view type, so its values must match the cases in
        // onCreateViewHolder.
        return items.get(position).showType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The branches below dispatch by holder class, not by showType, and each returns once its
        // holder is bound.
        EngTypeItem item = items.get(position);

        /* ---------- Banner ---------- */
        if (holder instanceof BannerVH) {
            BannerVH h = (BannerVH) holder;

            // tempData must be a list here; an empty list leaves the pager untouched.
            List banners = (List) item.tempData;

            // Setup runs once per holder. A pager that already has an adapter keeps its pages,
            // dots, callback and timer on later binds.
            if (h.pager.getAdapter() != null) return;
            // Also keeps realCount above zero for the division and modulo below.
            if (banners.isEmpty()) return;

            // Clips the pager to a 14 dp rounded rectangle recomputed from its current size.
            h.pager.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(
                            0, 0,
                            view.getWidth(),
                            view.getHeight(),
                            toDp(HomeIndexAdapter.this, h.itemView, 14)
                    );
                }
            });
            h.pager.setClipToOutline(true);

            int realCount = banners.size();
            // Starts far from both ends on a multiple of realCount, so position % realCount is 0
            // and matches the first dot. For 3 banners: 2147483647 / 2 = 1073741823, / 3 =
            // 357913941, × 3 = 1073741823.
            int startPos = Integer.MAX_VALUE / 2 / realCount * realCount;

            h.pager.setAdapter(new HomeIndexFragment.BannerIndexPagerAdapter(banners));
            h.pager.setCurrentItem(startPos, false);

            // One dot per real banner, with the first drawn wide and highlighted.
            buildDots(realCount, h.itemView, h.dots);
            highlightDot(0, h.itemView, h.dots);

            // Arms the adapter's single banner timer (see startBannerAutoScroll).
            restartBannerScroll(h);

            h.pager.registerOnPageChangeCallback(
                    new ViewPager2.OnPageChangeCallback() {

                        @Override
                        public void onPageScrollStateChanged(int state) {
                            // Static flag shared by every adapter instance. It is true from the
                            // start of a finger drag until the banner comes to rest.
                            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                                userScrolling = true;
                            } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                                userScrolling = false;
                            }
                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Maps the virtual position back to a real index; with 3 banners,
                            // position 1073741824 lights dot 1.
                            updateDots(
                                    HomeIndexAdapter.this,
                                    position % realCount,
                                    h.itemView,
                                    h.dots
                            );

                            // After a manual swipe the timer restarts, so the next automatic move
                            // comes a full interval after the user's page rather than on the old
                            // schedule.
                            if (userScrolling) {
                                startBannerScroll(HomeIndexAdapter.this, h);
                            }
                        }
                    }
            );
            return;
        }

        /* ---------- Section Title ---------- */
        if (holder instanceof SectionVH) {
            ((SectionVH) holder).titleView.setText(item.getName());
            return;
        }
        /* ---------- KingKong ---------- */
        if (holder instanceof KingKongVH) {
            ((KingKongVH) holder).bindClicks();
            return;
        }
        /* ---------- Grid----------- */
        if (holder instanceof GridBookVH) {
            ((GridBookVH) holder).bind(item);
            return;
        }

        /* ---------- Rank ---------- */
        if (holder instanceof RankVH) {
            ((RankVH) holder).bind(item);
            return;
        }

        /* ---------- White List ---------- */
        if (holder instanceof WhiteListVH) {
            ((WhiteListVH) holder).bind(item);
            return;
        }

        /* ---------- Award ---------- */
        if (holder instanceof AwardVH) {
            ((AwardVH) holder).bind(item);
            return;
        }
        /* ---------- Daily Horizontal ---------- */
        if (holder instanceof DailyHScrollVH) {
            ((DailyHScrollVH) holder).bind(item);
            return;
        }

        /* ---------- Drama Card ---------- */
        if (!(holder instanceof VH)) return;
        VH h = (VH) holder;
        // 12 dp rounded corners for the whole card.
        final int radiusPx = contextDpToPx(h.itemView.getContext(), 12);

        applyRoundedOutline(h.itemView, radiusPx);

        // The parsed menu and its JSON key are cached on the view under two tags.
        Object cached = h.itemView.getTag(R.id.tag_video_menu);
        // Serialising on every bind produces the key; the cache saves only the parse when the
        // holder shows the same data again.
        String currentData = GsonUtil.toJson(item.getData());

        EngVideoMenu menu;

        // Reuse needs both a cached EngVideoMenu and an identical JSON string; any change in data
        // reparses and overwrites both tags.
        if (cached instanceof EngVideoMenu &&
                currentData.equals(h.itemView.getTag(R.id.tag_video_menu_key))) {
            menu = (EngVideoMenu) cached;
        } else {
            menu = GsonUtil.fromJson(currentData, EngVideoMenu.class);
            h.itemView.setTag(R.id.tag_video_menu, menu);
            h.itemView.setTag(R.id.tag_video_menu_key, currentData);
        }

        // The poster gets only its top corners rounded, by 8 dp, and shows the placeholder until
        // Glide finishes.
        if (h.posterImage != null && !TextUtils.isEmpty(item.getImgUrl())) {

            float radiusPx2 = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 8, h.itemView.getContext().getResources().getDisplayMetrics());

            Glide.with(h.posterImage)
                    .load(item.getImgUrl())
                    .placeholder(R.drawable.ebook_book_no_image3)
                    .transform(new com.privolia.ciguo.util.TopRoundedCornersTransformation(radiusPx2))
                    .into(h.posterImage);
        } else if (h.posterImage != null) {
            // Clearing first cancels any load still running for the row this holder showed before,
            // so it cannot land over the placeholder.
            Glide.with(h.posterImage).clear(h.posterImage);
            h.posterImage.setImageResource(R.drawable.ebook_book_no_image3);
        }

        // The row name is shown twice, on the poster and as the card title.
        h.posterTitle.setText(item.getName());
        h.vipBadge.setVisibility(item.isVip() ? View.VISIBLE : View.GONE);

        h.titleView.setText(item.getName());
        // With no menu, the level view keeps whatever text it had from its previous row.
        if(menu != null) {
            h.levelView.setText(menu.getLevel());
        }

        // === tags：复用 ===
        String[] tags = new String[0];
        if (menu != null && menu.getLabels() != null) {
            tags = menu.getLabels().split(",");
        }

        // Tag views are reused when the count matches, with only their text replaced; otherwise
        // all are rebuilt. A null menu or null labels gives an empty array, which removes every
        // tag.
        if (h.tagLayout.getChildCount() != tags.length) {
            h.tagLayout.removeAllViews();
            for (String tag : tags) {
                h.tagLayout.addView(createTagView(h.itemView, tag));
            }
        } else {
            for (int i = 0; i < tags.length; i++) {
                View v = h.tagLayout.getChildAt(i);
                if (v instanceof TextView) {
                    ((TextView) v).setText(tags[i]);
                }
            }
        }

        h.descView.setVisibility(View.GONE);
        // Seeded from the menu name, so the same name always shows the same numbers.
        bindCounts(h, menu != null ? menu.getName() : "");

        // The lambda captures this bind's menu and item; a null menu makes the click do nothing.
        h.itemView.setOnClickListener(v -> openVideo(menu, item, h, v));
    }

    /**
     * Callback handed to child adapters, which report a chosen VideoData through it.
     */
    public interface OnVideoClick {
        void onVideoClick(VideoData video);
    }

    public static void openVideo(EngVideoMenu menu, EngTypeItem item, VH h, View v) {
        // Passes the poster view so the video screen can open with a cover transition from it.
        if (menu != null) {
            ForwardHelper.openVideoWithCoverTransition(
                    Tabhome.getHomeIndexActivity(),
                    menu, item.getImgUrl(),
                    h.posterImage
            );
        }
    }

    /**
     * Sizes the image to 1.5 times its width when the width is known (200 px wide gives 300 px
     * tall), then loads the URL. The shimmer placeholder stops on success, on failure and when
     * there is no URL.
     */
    public static void loadPosterImage(HomeIndexAdapter adapter, ImageView image, EngTypeItem item) {
        // Zero before layout, in which case the height is left as it is.
        int w = image.getWidth();
        if (w > 0) {
            ViewGroup.LayoutParams lp = image.getLayoutParams();
            lp.height = (int) (w * 1.5f);
            image.setLayoutParams(lp);
        }

        if (!TextUtils.isEmpty(item.getImgUrl())) {
            float radiusPx2 = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 12, image.getContext().getResources().getDisplayMetrics());

            Glide.with(image.getContext())
                    .load(item.getImgUrl())
                    .transform(new com.privolia.ciguo.util.TopRoundedCornersTransformation(radiusPx2))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(
                                @Nullable GlideException e,
                                Object model,
                                Target<Drawable> target,
                                boolean isFirstResource
                        ) {
                            // load failed
                            clearShimmer(adapter, image);
                            // Returning false lets Glide carry on with its own failure handling
                            // for the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(
                                Drawable resource,
                                Object model,
                                Target<Drawable> target,
                                DataSource dataSource,
                                boolean isFirstResource
                        ) {
                            // load finish
                            clearShimmer(adapter, image);

                            // fade in
                            if (isFirstResource) {
                                // Only the first resource fades in, over 250 ms; a later resource
                                // for the same request appears at once.
                                image.setAlpha(0f);
                                image.animate().alpha(1f).setDuration(250).start();
                            }
                            // Returning false lets Glide set the drawable on the image itself.
                            return false;
                        }
                    })
                    .into(image);
        } else {
            // clean
            clearShimmer(adapter, image);

            // Resource id 0 clears the image.
            image.setImageResource(0);
        }
    }

    /**
     * Static bridge that inner holders and callbacks use to reach the instance dpToPx.
     */
    public static int toDp(HomeIndexAdapter adapter, View view, int dp) {
        return adapter.dpToPx(view, dp);
    }

    private int dpToPx(View v, int dp) {
        float density = v.getContext().getResources().getDisplayMetrics().density;
        // Truncates toward zero: 34 dp at density 2.75 is 93.5, giving 93 px.
        return (int) (dp * density);
    }

    /**
     * Static bridges from listeners and inner code to the instance dot, timer, shimmer, sizing and
     * list helpers below; each one only forwards its arguments.
     */
    public static void updateDots(
            HomeIndexAdapter adapter,
            int realPos,
            View view,
            LinearLayout dots
    ) {
        adapter.highlightDot(realPos, view, dots);
    }

    public static void startBannerScroll(
            HomeIndexAdapter adapter,
            BannerVH h
    ) {
        adapter.restartBannerScroll(h);
    }

    public static Handler getHandler(HomeIndexAdapter adapter) {
        return adapter.handler;
    }

    public static OnVideoClick getVideoClickListener(HomeIndexAdapter adapter) {
        return adapter.videoClickListener;
    }

    public static void clearShimmer(
            HomeIndexAdapter adapter,
            ImageView image
    ) {
        adapter.clearShimmerAnimation(image);
    }

    public static void applyCardHeight(
            HomeIndexAdapter adapter,
            VH h,
            int w
    ) {
        adapter.setCardHeight(h, w);
    }

    public static void setupHorizontalList(
            HomeIndexAdapter adapter,
            RecyclerView rv
    ) {
        adapter.setupLinearLayout(rv);
    }

    /* =========================================================
     * Utils
     * ========================================================= */

    private void applyRoundedOutline(View view, int radiusPx) {
        // The outline is recomputed from the view's current size each time, so the corners follow
        // resizes.
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(
                        0, 0,
                        view.getWidth(),
                        view.getHeight(),
                        radiusPx
                );
            }
        });
        // Without clipping, the outline would shape only the shadow, not the content.
        view.setClipToOutline(true);
    }

    /**
     * Builds a wrap-content chip for a FlexboxLayout; the 4 dp right and 2 dp bottom margins
     * separate neighbours and wrapped lines.
     */
    private View createTagView(View parent, String text) {
        TextView tv = new TextView(parent.getContext());
        tv.setText(text);

        // 字体
        tv.setTextSize(10); // 10sp
        tv.setTextColor(Color.parseColor("#888888"));

        // padding
        tv.setPadding(dpToPx(parent, 5), dpToPx(parent, 1), dpToPx(parent, 5), dpToPx(parent, 1));

        // 背景：纯色
        tv.setBackgroundColor(Color.parseColor("#F0F0F0"));

        // margin
        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        lp.setMargins(0, 0, dpToPx(parent, 4), dpToPx(parent, 2));
        tv.setLayoutParams(lp);

        return tv;
    }

    /**
     * The numbers come from the seed's hash, not from item data. The study count is 1000 plus hash
     * mod 129000, so 1000 to 129999; the play count is that times 3 to 10. A hash of 200000 gives
     * 1000 + 71000 = 72000, and 200000 mod 8 = 0, so play = 216000.
     */
    public final void bindCounts(VH vh, String seed) {
        int h = Math.abs(seed.hashCode());
        long base = 1000 + (h % 129000);   // 1k ~ 130k
        long play = base * (3 + (h % 8));  // 3x ~ 10x

        String studyText = formatCount(base);
        String playText  = formatCount(play);

        if (vh.studyCountView != null) {
            vh.studyCountView.setText(studyText + " 在学");
        }

        if (vh.playCountView != null) {
            vh.playCountView.setText(playText + " 播放");
        }
    }

    /**
     * Counts of 10000 or more are shown in ten-thousands, with one decimal below 10 and none from
     * 10 up. Counts from 1000 to 9999 are shown in thousands the same way, and smaller counts as
     * they are. 72000 gives 7.2; 216000 gives 22, from 21.6 rounded.
     */
    private String formatCount(long count) {
        if (count >= 10000) {
            float wan = count / 10000f;
            // Uses the default locale, so the decimal separator can differ by device.
            return String.format(Locale.getDefault(), wan >= 10 ? "%.0f万" : "%.1f万", wan);
        } else if (count >= 1000) {
            float qian = count / 1000f;
            return String.format(Locale.getDefault(), qian >= 10 ? "%.0f千" : "%.1f千", qian);
        } else {
            return String.valueOf(count);
        }
    }

    /* =========================================================
     * Item card
     * ========================================================= */
    public final void bindItemCard(
            Context context,
            ImageView image,
            TextView vip,
            TextView title,
            LinearLayout body,
            View root,
            EngTypeItem item,
            TextView tag1,
            TextView tag2,
            TextView tag3
    ) {
        // INVISIBLE rather than GONE keeps the empty slot's space in the layout.
        if (item == null) {
            root.setVisibility(View.INVISIBLE);
            return;
        }
        root.setVisibility(View.VISIBLE);

        // Stops any animator left from a previous bind before a new one starts on the same view.
        clearShimmerAnimation(image);

        GradientDrawable shimmer = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{
                        0xFFD0F0E4,
                        0xFFEAFAF3,
                        0xFFD0F0E4
                }
        );
        image.setImageDrawable(shimmer);
        image.setAlpha(1f);

        // Pulses alpha between 0.45 and 1, reversing every 900 ms, until clearShimmerAnimation
        // cancels it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(image, "alpha", 0.45f, 1f);

        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.setDuration(900);
        animator.start();

        // Stored on the view so clearShimmerAnimation, called from the Glide listener, can find
        // and cancel it.
        image.setTag(R.id.tag_shimmer_animator, animator);

        // Load the real image after the layout is complete.
        image.post(() -> loadPosterImage(this, image, item));

        title.setText(item.getName());
        vip.setVisibility(item.isVip() ? View.VISIBLE : View.GONE);

        // The type is split on runs of whitespace. Up to three pieces fill tag1 to tag3 in order;
        // missing or empty pieces hide their view.
        String typeStr = item.getType();
        Log.d("HomeFragment", "typeStr: " + typeStr);

        // Used whenever the type is null or empty.
        String[] hardcodedTags = {"言情", "玄幻", "儿童"};

        // "A  B" gives two tags and hides tag3, while a leading space yields an empty first piece,
        // which hides tag1.
        String[] tagsToUse = (typeStr != null && !typeStr.isEmpty())
                ? typeStr.split("\\s+")
                : hardcodedTags;

        if (tagsToUse.length >= 1 && tagsToUse[0] != null && !tagsToUse[0].isEmpty()) {
            tag1.setText(tagsToUse[0]);
            tag1.setVisibility(View.VISIBLE);
        } else {
            tag1.setVisibility(View.GONE);
        }

        if (tagsToUse.length >= 2 && tagsToUse[1] != null && !tagsToUse[1].isEmpty()) {
            tag2.setText(tagsToUse[1]);
            tag2.setVisibility(View.VISIBLE);
        } else {
            tag2.setVisibility(View.GONE);
        }

        if (tagsToUse.length >= 3 && tagsToUse[2] != null && !tagsToUse[2].isEmpty()) {
            tag3.setText(tagsToUse[2]);
            tag3.setVisibility(View.VISIBLE);
        } else {
            tag3.setVisibility(View.GONE);
        }

        root.setOnClickListener(v -> {
            // Parses the data fresh on each click; a null result opens nothing.
            EngVideoMenu tempMenu = GsonUtil.fromJson(GsonUtil.toJson(item.getData()), EngVideoMenu.class);
            if(tempMenu != null) {
                ForwardHelper.openVideoWithCoverTransition(Tabhome.getHomeIndexActivity(), tempMenu, item.getImgUrl(), image);
            }
        });
    }

    /**
     * White rectangle with 3 dp corners; highlightDot sizes it to 14 x 6 dp, so it reads as a
     * pill.
     */
    public final GradientDrawable createSelectedDot(View parent){
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.RECTANGLE);
        d.setCornerRadius(dpToPx(parent, 3));
        d.setColor(0xFFFFFFFF);
        return d;
    }

    /**
     * The oval shape makes the square 6 dp dot view round.
     */
    public final GradientDrawable createDot(boolean selected) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);

        // 半透明白点
        dot.setColor(Color.parseColor("#66FFFFFF"));

        return dot;
    }

    /**
     * Rebuilds the strip from scratch, with one 6 dp dot and 3 dp side margins per banner.
     */
    public final void buildDots(int count, View parent, LinearLayout dots) {
        dots.removeAllViews();
        for (int i = 0; i < count; i++) {
            View dot = new View(parent.getContext());

            LinearLayout.LayoutParams lp =
                    new LinearLayout.LayoutParams(dpToPx(parent,6), dpToPx(parent,6));
            lp.setMargins(dpToPx(parent,3),0,dpToPx(parent,3),0);
            dot.setLayoutParams(lp);
            dot.setBackgroundColor(Color.parseColor("#CCCCCC"));

            dot.setBackground(createDot(false));

            dots.addView(dot);
        }
    }

    /**
     * Walks every dot so the old selection shrinks back; only index pos gets the 14 dp wide pill.
     * A pos outside the range leaves all dots plain.
     */
    public final void highlightDot(int pos, View parent, LinearLayout dots) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            View dot = dots.getChildAt(i);

            if (i == pos) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) dot.getLayoutParams();
                lp.width = dpToPx(parent,14);
                lp.height = dpToPx(parent,6);
                dot.setLayoutParams(lp);

                dot.setBackground(createSelectedDot(parent));

            } else {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) dot.getLayoutParams();
                lp.width = dpToPx(parent,6);
                lp.height = dpToPx(parent,6);
                dot.setLayoutParams(lp);

                dot.setBackground(createDot(false));
            }
        }
    }

    /**
     * Same truncating conversion as dpToPx, but from a Context instead of a View.
     */
    public final int contextDpToPx(Context ctx, int dp) {
        return (int) (dp * ctx.getResources().getDisplayMetrics().density);
    }

    /* =========================================================
     * Banner auto scroll
     * ========================================================= */
    public final void restartBannerScroll(BannerVH h) {
        stopBannerAutoScroll(h);
        startBannerAutoScroll(h);
    }

    /**
     * Reposts every 10 seconds through the adapter handler, moving the pager one page forward each
     * time.
     */
    public final void startBannerAutoScroll(BannerVH h) {
        stopBannerAutoScroll(h);
        // One banner runnable exists per adapter, and starting a new one cancels the previous.
        autoScrollRunnable = new Runnable() {
            @Override
            public void run() {
                ViewPager2 pager = h.pager;
                if (pager != null) {
                    // There is no wrap-around here; it relies on the start position set in
                    // onBindViewHolder, far from the end.
                    int next = pager.getCurrentItem() + 1;
                    h.pager.setCurrentItem(next, true);
                }
                // Reposted on the adapter handler, the same one stopBannerAutoScroll removes
                // callbacks from.
                getHandler(HomeIndexAdapter.this).postDelayed(this, 10_000);
            }
        };
        handler.postDelayed(autoScrollRunnable, 10_000);
    }

    /**
     * Removes the pending banner task from the handler and nulls the field so start can create a
     * fresh one.
     */
    public final void stopBannerAutoScroll(BannerVH h) {
        Runnable runnable = this.autoScrollRunnable;
        if (runnable != null) {
            handler.removeCallbacks(runnable);
            this.autoScrollRunnable = null;
        }
    }

    /* =========================================================
     * Card helpers
     * ========================================================= */
    public final void setCardHeight(VH h, int width) {
        // The height is 1.5 times the width (300 px wide gives 450 px), and the body's top margin
        // gets the same value.
        int height = (int) (width * 1.5f);
        ViewGroup.LayoutParams posterLp = h.posterImage.getLayoutParams();
        posterLp.height = height;
        h.posterImage.setLayoutParams(posterLp);
        // The cast requires the card body's parent to be a FrameLayout.
        FrameLayout.LayoutParams bodyLp = (FrameLayout.LayoutParams) h.cardBody.getLayoutParams();
        bodyLp.topMargin = height;
        h.cardBody.setLayoutParams(bodyLp);
    }

    public final void setupLinearLayout(RecyclerView rv) {
        // Sets up only a list that has no manager yet, so rebinding keeps the existing one.
        if (rv.getLayoutManager() == null) {
            rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), LinearLayoutManager.HORIZONTAL, false));
            rv.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Accepts null and does nothing when no shimmer animator is tagged.
     */
    public final void clearShimmerAnimation(ImageView image) {
        if (image != null) {
            Object tag = image.getTag(R.id.tag_shimmer_animator);
            if (tag instanceof ObjectAnimator) {
                ((ObjectAnimator) tag).cancel();
                // Clearing the tag lets a later call skip the cancel.
                image.setTag(R.id.tag_shimmer_animator, null);
                // Cancelling leaves alpha wherever the pulse stopped, so it is restored to fully
                // opaque.
                image.setAlpha(1f);
            }
        }
    }

    public final void ensureCardHeight(VH h) {
        // A positive poster height means the size has already been applied.
        if (h.posterImage.getLayoutParams().height > 0) {
            return;
        }
        View card = h.itemView;
        if (card.getWidth() > 0) {
            setCardHeight(h, card.getWidth());
            return;
        }
        // Width is not known yet: wait for the first layout with a real width.
        card.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Fires on every layout until the card has width, then removes itself so the
                // height is set once.
                int w = right - left;
                if (w > 0) {
                    card.removeOnLayoutChangeListener(this);
                    applyCardHeight(HomeIndexAdapter.this, h, w);
                }
            }
        });
    }

}
