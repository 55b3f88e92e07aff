/*
 * Shows a two-pane ranking screen: a list of categories and a ranked list of book entries for the
 * selected category. On creation it fetches the categories for CATEGORY_KEY, selects the first one
 * and fetches its entries, showing placeholder rows while each request is pending. The shared
 * state is the categories list and selectedIndex. The nav adapter reads them to draw the
 * highlight, and the network callbacks check them before touching the views, so a late response
 * for a category the user has already left is dropped. The entries adapter is rebuilt on every
 * load, and each row shows a rank badge, cover, title, an author/level line and a read count
 * derived from the entry's name.
 */
package com.privolia.ciguo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.util.BehaviourLogUtils;
import com.privolia.ciguo.expose.EngCategoryItem;
import com.privolia.ciguo.expose.EngCategoryWrapper;
import com.privolia.ciguo.expose.EngVideoMenu;
import com.privolia.ciguo.user.UserDataMan;

import java.util.ArrayList;
import java.util.List;

public class RankingActivity extends Activity {

    /**
     * Key passed to fetchCategory to request the list of ranking categories.
     */
    public static final String CATEGORY_KEY = "paihangbang";
    public static final int DEFAULT_INDEX = 0;
    public static final int NO_INDEX = -1;

    public RecyclerView navRecycler;
    public RecyclerView listRecycler;
    public NavAdapter navAdapter;

    /**
     * Replaced as a whole when categories load; the nav adapter and isCurrent read it by index, so
     * selectedIndex only has meaning against the list currently held here.
     */
    public List<EngCategoryItem> categories = new ArrayList<>();
    /**
     * Position of the highlighted category in categories; nav clicks change it, and a successful
     * non-empty category load resets it to 0.
     */
    public int selectedIndex = DEFAULT_INDEX;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edge-to-edge drawing is turned on before the layout is set, so content runs under the
        // status bar.
        setupWindow();
        setContentView(R.layout.activity_ranking);
        // Must run after setContentView because it looks up the root view; it pads the root back
        // down by the status bar height.
        setupRootInsets();

        findViewById(R.id.rk_btn_back).setOnClickListener(v -> finish());

        navRecycler = findViewById(R.id.rk_nav);
        listRecycler = findViewById(R.id.rk_list);

        navRecycler.setLayoutManager(new LinearLayoutManager(this));
        listRecycler.setLayoutManager(new LinearLayoutManager(this));

        navAdapter = new NavAdapter();
        navRecycler.setAdapter(navAdapter);
        // Six placeholder rows stand in until the first category's entries arrive, or until the
        // category request ends empty or fails.
        listRecycler.setAdapter(new ListSkeletonAdapter(6));

        loadCategories();

        // The version for the page-view log falls back to "1.0.0" when the preference has never
        // been written.
        SharedPreferences sp = getSharedPreferences("app_version_prefs", Context.MODE_PRIVATE);
        String version = sp.getString("current_version", "1.0.0");
        BehaviourLogUtils.sendBehaviourLog(this, "page_view", BehaviourLogUtils.getValueMap()
                .putValue("keyName", "页面曝光")
                .putValue("user_id", UserDataMan.getUserDataMan().getUserId())
                .putValue("page_name", "排行榜页")
                .putValue("platform", "Android")
                .putValue("app_version", version));
    }

    /**
     * Derives a stable read count from the hash of the entry's name, so the same name shows the
     * same number on every bind; a null name is treated as empty. Example: name "a" hashes to 97,
     * 97 % 9900 is 97, and adding 80 gives 177.
     */
    public final long getReadCount(EngVideoMenu menu) {
        String name = nonNull(menu.getName());
        int hash = Math.abs(name.hashCode());
        return 80 + hash % 9900;
    }

    /**
     * Same derivation as getReadCount, with the reading-now label appended; for name "a" this
     * yields "177人在读".
     */
    public final String formatReadCount(EngVideoMenu menu) {
        String name = nonNull(menu.getName());
        int hash = Math.abs(name.hashCode());
        long count = 80 + hash % 9900;
        return count + "人在读";
    }

    public final void setupWindow() {
        Window window = getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.WHITE);

        // Light appearance for both bars asks for dark icons, matching the transparent status bar
        // over light content and the white navigation bar.
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.setAppearanceLightStatusBars(true);
        controller.setAppearanceLightNavigationBars(true);
    }

    public final void setupRootInsets() {
        View root = findViewById(R.id.rank_root);
        // A layout without this root view simply gets no inset handling.
        if (root == null) {
            return;
        }
        // Sets the root's top padding to the status bar height and keeps its other padding;
        // returning CONSUMED stops the insets from being dispatched further to child views.
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            int topInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            v.setPadding(v.getPaddingLeft(), topInset, v.getPaddingRight(), v.getPaddingBottom());
            return WindowInsetsCompat.CONSUMED;
        });
    }

    /**
     * Starts the category request; the entries request for the first category is chained from its
     * success callback, so entries never load before categories exist.
     */
    public final void loadCategories() {
        CategoryDataMan.getInstance().fetchCategory(
                CATEGORY_KEY,
                new HttpModuleHandleListener() {
                    @Override
                    public void onComplete(Object originDataType, Object resultData) {
                        // The response may arrive after the activity has started finishing;
                        // returning early avoids updating the views of a screen being torn down.
                        if (isFinishing()) {
                            return;
                        }
                        // A result of any other type, or null, is treated the same as an empty
                        // category list.
                        EngCategoryWrapper wrapper = resultData instanceof EngCategoryWrapper ? (EngCategoryWrapper) resultData : null;
                        List<EngCategoryItem> datas = wrapper == null ? null : wrapper.getDatas();
                        categories = datas == null ? new ArrayList<>() : datas;
                        // The nav list redraws from the new categories before any entries are
                        // requested.
                        navAdapter.notifyDataSetChanged();
                        // With categories present, the first is selected and its entries fetched;
                        // with none, an empty list adapter replaces the skeleton so the
                        // placeholders do not stay on screen.
                        if (!categories.isEmpty()) {
                            selectedIndex = DEFAULT_INDEX;
                            loadCategoryVideos(DEFAULT_INDEX);
                        } else {
                            listRecycler.setAdapter(new ListAdapter(new ArrayList<>(), "", ""));
                        }
                    }

                    @Override
                    public void onFail(Object originDataType, String errMsg) {
                        if (isFinishing()) {
                            return;
                        }
                        // A failed category request also ends with an empty list instead of the
                        // skeleton.
                        listRecycler.setAdapter(new ListAdapter(new ArrayList<>(), "", ""));
                    }
                }
        );
    }

    /**
     * Indexes outside categories are ignored, which also covers a negative adapter position passed
     * from a nav click.
     */
    public final void loadCategoryVideos(int index) {
        if (index < 0 || index >= categories.size()) {
            return;
        }
        EngCategoryItem category = categories.get(index);
        // Each switch puts the skeleton back and scrolls to the top, so entries of the previous
        // category are not left visible while the new ones load.
        listRecycler.setAdapter(new ListSkeletonAdapter(6));
        listRecycler.scrollToPosition(0);
        CategoryDataMan.getInstance().fetchCategoryVideos(
                category.getCode(),
                new HttpModuleHandleListener() {
                    @Override
                    public void onComplete(Object originDataType, Object resultData) {
                        // Requests can finish out of order. If the user taps category B while A is
                        // still loading, A's response arrives with selectedIndex already on B,
                        // isCurrent(A) is false, and the result is dropped.
                        if (isFinishing() || !isCurrent(category)) {
                            return;
                        }
                        // A null result shows as an empty list; any non-null result is cast to a
                        // list of entries.
                        List<EngVideoMenu> menus = resultData != null ? (List<EngVideoMenu>) resultData : new ArrayList<>();
                        showCategoryVideos(category, menus);
                    }

                    @Override
                    public void onFail(Object originDataType, String errMsg) {
                        if (isFinishing() || !isCurrent(category)) {
                            return;
                        }
                        // A failed entries request for the current category shows an empty list.
                        showCategoryVideos(category, new ArrayList<>());
                    }
                }
        );
    }

    /**
     * Matches by category code rather than by position. When the selected category has a null
     * code, nothing matches and every response for it is dropped; two categories sharing a code
     * would both count as current.
     */
    public final boolean isCurrent(EngCategoryItem category) {
        return selectedIndex >= 0
                && selectedIndex < categories.size()
                && categories.get(selectedIndex).getCode() != null
                && categories.get(selectedIndex).getCode().equals(category.getCode());
    }

    /**
     * A new adapter is set per result rather than updating the old one, then the list returns to
     * the top.
     */
    public final void showCategoryVideos(EngCategoryItem category, List<EngVideoMenu> menus) {
        listRecycler.setAdapter(new ListAdapter(menus, category.getName(), category.getSubtitle()));
        listRecycler.scrollToPosition(0);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 15 dp at density 2.75 is 41.25,
     * plus 0.5 is 41.75, which becomes 41.
     */
    public final int toPixels(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * A null view is ignored; null or empty text hides the view with GONE so it takes no space,
     * and any other text shows it.
     */
    public final void setTextOrHide(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        if (text == null || text.isEmpty()) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    public final String nonNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * Draws one pill-shaped label per category; the row at selectedIndex is filled and bold.
     */
    public class NavAdapter extends RecyclerView.Adapter<NavAdapter.VH> {

        public class VH extends RecyclerView.ViewHolder {
            public TextView label;

            public VH(View itemView) {
                super(itemView);
                // The item view is the TextView itself, so no child lookup is needed.
                this.label = (TextView) itemView;
            }

        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            ViewGroup.MarginLayoutParams lp = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            lp.setMargins(toPixels(16), toPixels(20), toPixels(8), toPixels(16));
            textView.setLayoutParams(lp);
            textView.setPadding(toPixels(4), toPixels(4), toPixels(4), toPixels(4));
            textView.setTextSize(15f);
            textView.setGravity(Gravity.CENTER);
            // Each row gets its own GradientDrawable, so onBindViewHolder can cast and recolor it
            // without changing other rows.
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(toPixels(15));
            textView.setBackground(background);
            return new VH(textView);


        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            EngCategoryItem category = categories.get(position);
            holder.label.setText(category.getName());
            // Only the fill and the weight differ between the two states; the text color is the
            // same in both branches.
            boolean selected = position == selectedIndex;
            GradientDrawable background = (GradientDrawable) holder.label.getBackground();
            if (selected) {
                holder.label.setTextColor(Color.parseColor("#1C2B28"));
                holder.label.setTypeface(null, Typeface.BOLD);
                background.setColor(Color.parseColor("#3AEDA8"));
            } else {
                holder.label.setTextColor(Color.parseColor("#1C2B28"));
                holder.label.setTypeface(null, Typeface.NORMAL);
                background.setColor(Color.TRANSPARENT);
            }
            // The position is read when the click happens rather than captured at bind time, since
            // the row may have moved. Both the old and new rows are rebound to move the highlight,
            // then that category's entries load.
            holder.label.setOnClickListener(v -> {
                int previous = selectedIndex;
                selectedIndex = holder.getBindingAdapterPosition();
                notifyItemChanged(previous);
                notifyItemChanged(selectedIndex);
                loadCategoryVideos(selectedIndex);
            });
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }
    }

    /**
     * Placeholder list shown during loading; every row is identical, so the adapter only needs a
     * row count.
     */
    public class ListSkeletonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final int count;

        public ListSkeletonAdapter(int count) {
            this.count = count;
        }

        @Override
        public int getItemCount() {
            return count;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            int padding = toPixels(14);
            // The bottom padding is zero; each following row's top padding provides the gap.
            row.setPadding(padding, padding, padding, 0);

            View cover = createBarView();
            LinearLayout.LayoutParams coverLp = new LinearLayout.LayoutParams(
                    toPixels(70),
                    toPixels(96)
            );
            cover.setLayoutParams(coverLp);
            row.addView(cover);

            LinearLayout right = new LinearLayout(parent.getContext());
            right.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams rightLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            rightLp.leftMargin = toPixels(12);
            right.setLayoutParams(rightLp);

            // The three bars mimic the title, author line and read count; widths, heights and top
            // margins are in dp and go through toPixels.
            right.addView(createBar(120, 18, 0));
            right.addView(createBar(70, 13, 10));
            right.addView(createBar(90, 13, 12));
            row.addView(right);

            return new RecyclerView.ViewHolder(row) {
            };
        }

        /**
         * Nothing to bind because placeholder rows carry no data.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // No-op
        }

        public final View createBar(int width, int height, int marginTop) {
            View bar = createBarView();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    toPixels(width),
                    toPixels(height)
            );
            lp.topMargin = toPixels(marginTop);
            bar.setLayoutParams(lp);
            return bar;
        }

        /**
         * Light grey rounded block used for the cover and every text bar.
         */
        public final View createBarView() {
            View view = new View(RankingActivity.this);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(0xFFECEFEA);
            drawable.setCornerRadius(toPixels(8));
            view.setBackground(drawable);
            return view;
        }

    }

    /**
     * Ranked entries list; it keeps the given list and draws one book row per entry, with rank
     * taken from position.
     */
    public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public static final int VIEW_TYPE_BOOK = 1;

        public final List<EngVideoMenu> menus;


        public ListAdapter(List<EngVideoMenu> menus, String headerTitle, String headerSubtitle) {
            // A null list is replaced with an empty one, so getItemCount and onBindViewHolder
            // never see null.
            this.menus = menus == null ? new ArrayList<>() : menus;
        }

        @Override
        public int getItemViewType(int position) {
            // Every row uses the book layout.
            return VIEW_TYPE_BOOK;
        }

        @Override
        public int getItemCount() {
            return menus.size();

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BookVH(createBookView(parent.getContext()));
        }

        /**
         * Builds a row of rank box, cover, and a weighted text column with title, author/level
         * line and read count. The weight of 1 on a zero width lets the text column take the space
         * left after the fixed-width rank box and cover.
         */
        public final View createBookView(Context ctx) {
            LinearLayout row = new LinearLayout(ctx);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            row.setPadding(toPixels(16), toPixels(10), toPixels(16), toPixels(10));

            FrameLayout rankBox = new FrameLayout(ctx);
            LinearLayout.LayoutParams rankLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            rankLp.rightMargin = toPixels(10);
            rankBox.setLayoutParams(rankLp);
            row.addView(rankBox);

            ImageView cover = new ImageView(ctx);
            LinearLayout.LayoutParams coverLp = new LinearLayout.LayoutParams(
                    toPixels(70),
                    toPixels(94)
            );
            coverLp.rightMargin = toPixels(12);
            cover.setLayoutParams(coverLp);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);

            row.addView(cover);

            LinearLayout right = new LinearLayout(ctx);
            right.setOrientation(LinearLayout.VERTICAL);
            right.setGravity(Gravity.CENTER_VERTICAL);
            right.setLayoutParams(new LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    1f
            ));

            TextView title = new TextView(ctx);
            title.setTextSize(18f);
            title.setTextColor(0xFF1F2A24);
            title.setTypeface(null, Typeface.BOLD);
            title.setMaxLines(1);
            title.setEllipsize(TextUtils.TruncateAt.END);
            right.addView(title);

            TextView subtitle = new TextView(ctx);
            subtitle.setTextSize(13f);
            subtitle.setTextColor(0xFFA0A6A0);
            subtitle.setMaxLines(1);
            subtitle.setEllipsize(TextUtils.TruncateAt.END);
            LinearLayout.LayoutParams subLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            subLp.topMargin = toPixels(8);
            subtitle.setLayoutParams(subLp);
            right.addView(subtitle);

            TextView readCount = new TextView(ctx);
            readCount.setTextSize(13f);
            readCount.setTextColor(0xFFF0883E);
            LinearLayout.LayoutParams readLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            readLp.topMargin = toPixels(10);
            readCount.setLayoutParams(readLp);
            right.addView(readCount);

            row.addView(right);

            // Child views are stored in the tag in a fixed order; BookVH reads them back by index,
            // so this order and the indexes there must change together.
            row.setTag(new View[]{rankBox, cover, title, subtitle, readCount});
            return row;
        }

        /**
         * Rebuilds the rank badge from scratch; removeAllViews is needed because rows are recycled
         * and would otherwise keep the badge of their previous entry.
         */
        public final void bindRank(ViewGroup container, int rank) {
            container.removeAllViews();
            // Ranks 1 to 3 get a medal image, larger ranks get gray number text; for example
            // position 0 becomes rank 1 with the first medal, and position 3 shows "4".
            if (rank <= 3) {
                ImageView medal = new ImageView(container.getContext());
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        toPixels(27),
                        toPixels(35)
                );
                medal.setLayoutParams(lp);
                medal.setScaleType(ImageView.ScaleType.FIT_XY);
                switch (rank) {
                    case 1:
                        medal.setImageResource(R.drawable.rank_activity_number_one);
                        break;
                    case 2:
                        medal.setImageResource(R.drawable.rank_activity_number_two);
                        break;
                    case 3:
                        medal.setImageResource(R.drawable.rank_activity_number_three);
                        break;
                }
                container.addView(medal);
            } else {
                TextView text = new TextView(container.getContext());
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        toPixels(28),
                        toPixels(28)
                );
                text.setLayoutParams(lp);
                text.setGravity(Gravity.CENTER);
                text.setTypeface(null, Typeface.BOLD);
                text.setText(String.valueOf(rank));
                text.setTextColor(0xFFB0B6AC);
                text.setTextSize(16f);
                container.addView(text);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BookVH vh = (BookVH) holder;
            // Ranks are 1-based, one more than the list position.
            int bookIndex = position + 1;
            EngVideoMenu menu = menus.get(position);
            vh.title.setText(nonNull(menu.getName()));
            String author = nonNull(menu.getAuthor());
            String level = nonNull(menu.getLevel());
            // Joins author and level with a separator: author "A" and level "B1" give "A · B1";
            // only a level gives "B1"; both empty hides the line.
            StringBuilder subtitle = new StringBuilder();
            if (!author.isEmpty()) {
                subtitle.append(author);
            }
            if (!level.isEmpty()) {
                if (subtitle.length() > 0) {
                    subtitle.append(" · ");
                }
                subtitle.append(level);
            }
            if (subtitle.length() == 0) {
                vh.subtitle.setVisibility(View.GONE);
            } else {
                vh.subtitle.setVisibility(View.VISIBLE);
                vh.subtitle.setText(subtitle.toString());
            }
            // The number is derived from the name by getReadCount, so it stays the same for a
            // given name across binds.
            long readCount = getReadCount(menu);
            vh.readCountView.setText("\uD83D\uDD25 " + readCount + " 人在读");

            HomeCardHelper.loadRoundedImage(vh.cover, menu.getImgUrl(), 8);
            // Bound after the cover so the badge matches this row's 1-based rank.
            bindRank(vh.rankContainer, bookIndex);

            // The listener is set again on every bind so a recycled row opens its current entry;
            // entries without a digest do nothing when tapped.
            vh.itemView.setOnClickListener(v -> {
                if (menu.getDigest() != null) {
                    AlbumDetailActivity.openAlbumDetail(RankingActivity.this, menu.getDigest());
                }
            });
        }

        public class BookVH extends RecyclerView.ViewHolder {
            public ViewGroup rankContainer;
            public ImageView cover;
            public TextView title;
            public TextView subtitle;
            public TextView readCountView;

            public BookVH(View itemView) {
                super(itemView);
                // Relies on the tag set in createBookView; a view built any other way has no such
                // array.
                View[] refs = (View[]) itemView.getTag();
                this.rankContainer = (ViewGroup) refs[0];
                this.cover = (ImageView) refs[1];
                this.title = (TextView) refs[2];
                this.subtitle = (TextView) refs[3];
                this.readCountView = (TextView) refs[4];
            }
        }

        public class HeaderVH extends RecyclerView.ViewHolder {
            public TextView titleView;
            public TextView subtitleView;

            public HeaderVH(View header, TextView titleView, TextView subtitleView) {
                super(header);
                this.titleView = titleView;
                this.subtitleView = subtitleView;
            }
        }
    }


}
