/*
 * Shows one video album. It reads the album digest from the launching Intent, asks CiGuoDataMan to
 * load that album, and fills the cover, tags, stats, intro, paged episode grid and highlight-word
 * grid from the returned EngVideoMenu. A pulsing skeleton view covers the page from bindViews
 * until bindData fades it out; on failure the pulse only stops. Views must be bound before any
 * load or refresh step, and menu must be set before bindData and the build helpers that read it.
 * Favorites are kept in local SharedPreferences, while subscriptions go through StudyDramaSync and
 * read their state from StudyDataMan.
 */
package com.privolia.ciguo;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.util.BehaviourLogUtils;
import com.tormevex.base.util.ImageManager;
import com.tormevex.base.util.ToastUtils;
import com.privolia.ciguo.cache.VideoMenuCache;
import com.privolia.ciguo.db.StudyDataMan;
import com.privolia.ciguo.expose.EngVideo;
import com.privolia.ciguo.expose.EngVideoMenu;
import com.privolia.ciguo.expose.EngVideoMenuWrapper;
import com.privolia.ciguo.share.ShareDialogHelper;
import com.privolia.ciguo.user.UserDataMan;
import com.privolia.ciguo.util.InsetUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 视频专辑详情页
 *
 * 布局结构（自上而下）：
 * 1. 封面区（宽图 banner + 前景封面 + 标题信息 + 行动按钮）
 * 2. 简介区（可展开/收起）
 * 3. 分集列表（2个一行）
 * 4. 核心词汇区（该视频专辑中的高亮词汇）
 *
 * 入参：Intent extra "digest" - 专辑ID
 */
public class AlbumDetailActivity extends AppCompatActivity {

    /**
     * Intent extra key under which openAlbumDetail passes the album digest and onCreate reads it
     * back.
     */
    public static final String EXTRA_DIGEST = "digest";

    /** 每页展示集数 */
    public static final int EPISODE_RANGE_SIZE = 20;
    /** 核心词汇默认展示数量 */
    public static final int WORD_PREVIEW_LIMIT = 20;

    /**
     * Album id from the Intent. It is the key for loading, for the favorite flag and for
     * subscription checks; when it is null, loadData closes the page.
     */
    public String digest;
    /**
     * Loaded album. It stays null until the load callback sets it through setMenu, so handlers
     * that can run earlier check it first.
     */
    public EngVideoMenu menu;

    /** 当前集数范围起始索引 */
    public int currentRange = 0;

    // 视图引用
    public ImageView bannerImage;
    /**
     * Each view field is filled by bindViews; every other method assumes that has already run.
     */
    public ImageView coverImage;
    public TextView vipCorner;
    public TextView titleView;
    public TextView authorView;
    public FlexboxLayout tagLayout;
    public TextView episodeCountView;
    public TextView wordCountView;
    public TextView startButton;
    public TextView subscribeButton;
    public TextView introView;
    public TextView introMoreView;
    /**
     * Tracks whether the intro shows in full; toggleIntro flips it and switches between unlimited
     * lines and three lines.
     */
    public boolean introExpanded = false;

    /**
     * Holds one range button per block of up to EPISODE_RANGE_SIZE episodes, built by buildRanges.
     */
    public LinearLayout rangeLayout;
    public RecyclerView episodeGrid;

    /**
     * Whole core-word block, hidden by bindData when no words are found.
     */
    public View wordsSection;
    public RecyclerView wordList;
    public TextView wordsMoreView;

    public View topBar;
    public ImageView backButton;
    public ImageView shareButton;
    public ImageView favButton;
    /**
     * Placeholder shown while loading. Its view tag holds the pulse animator so that later steps
     * can cancel it.
     */
    public View skeletonView;

    /** 核心词汇列表（用于展开/收起全部） */
    public List<String> words = new ArrayList<>();
    /**
     * When false and there are more than WORD_PREVIEW_LIMIT words, only the first
     * WORD_PREVIEW_LIMIT are shown.
     */
    public boolean wordsExpanded = false;

    /**
     * Starts this page with the digest as an extra and applies the app's open transition right
     * after startActivity.
     */
    public static void openAlbumDetail(Activity activity, String digest) {
        Intent intent = new Intent(activity, AlbumDetailActivity.class);
        intent.putExtra(EXTRA_DIGEST, digest);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order below matters: views are bound before listeners are set and before
        // refreshFavIcon touches favButton. The digest is read before refreshFavIcon because
        // isFavorite looks it up by digest.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_detail);

        setupWindow();
        setupInsets();
        bindViews();
        bindClickListeners();

        digest = getIntent().getStringExtra(EXTRA_DIGEST);
        refreshFavIcon();
        loadData();
        // Page-view log. The app version comes from a local preferences entry and falls back to a
        // default string when that entry is missing.
        BehaviourLogUtils.sendBehaviourLog(this, "page_view",
                BehaviourLogUtils.getValueMap().putValue("keyName", "页面曝光")
                .putValue("user_id", UserDataMan.getUserDataMan().getUserId())
                .putValue("page_name", "视频专辑详情页").putValue("platform", "Android")
                .putValue("app_version",
                getSharedPreferences("app_version_prefs", MODE_PRIVATE).getString("current_version", "1.0.0")));
    }

    private void setupWindow() {
        // Draws content behind the system bars (edge to edge), so the top bar has to be padded by
        // hand in applyTopBarInsets.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // The insets controller exists only on API 30 and up. Passing 0 with the light-status-bar
        // mask clears that flag, which keeps the status bar icons light.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().getInsetsController().setSystemBarsAppearance(
                    0,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        }
    }

    private void setupInsets() {
        // The inset listener sits on the root but pads only topBar; bottom handling for the
        // content view is left to InsetUtils.
        View adRoot = findViewById(R.id.ad_root);
        ViewCompat.setOnApplyWindowInsetsListener(adRoot, (view, windowInsets) -> applyTopBarInsets(this, view, windowInsets));

        View content = findViewById(R.id.ad_content);
        InsetUtils.preserveBottomPadding(content);
    }

    /**
     * 顶栏加上系统栏顶部高度作为上内边距
     */
    public static WindowInsetsCompat applyTopBarInsets(AlbumDetailActivity activity, View view, WindowInsetsCompat windowInsets) {
        // The status bar height plus 6dp becomes the top padding, and the bottom padding is a
        // fixed 6dp. With a 24px status bar and density 2, the top padding is 24 + 12 = 36px. The
        // insets are returned unconsumed, so child views still receive them.
        int top = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
        View topBar = activity.topBar;
        topBar.setPadding(topBar.getPaddingLeft(), top + activity.dpToPx(6), activity.topBar.getPaddingRight(), activity.dpToPx(6));
        return windowInsets;
    }

    /**
     * Rounds rather than truncates. At density 2.75, 6dp is 16.5 and rounds to 17px, while
     * addTag's int casts would give 16.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    public final void bindViews() {
        bannerImage = findViewById(R.id.ad_banner);
        coverImage = findViewById(R.id.ad_cover);
        vipCorner = findViewById(R.id.ad_vip_corner);
        titleView = findViewById(R.id.ad_title);
        authorView = findViewById(R.id.ad_author);
        tagLayout = findViewById(R.id.ad_tags);
        episodeCountView = findViewById(R.id.ad_stat_ep);
        wordCountView = findViewById(R.id.ad_stat_word);
        startButton = findViewById(R.id.ad_btn_start);
        subscribeButton = findViewById(R.id.ad_btn_sub);
        introView = findViewById(R.id.ad_intro);
        introMoreView = findViewById(R.id.ad_intro_more);
        rangeLayout = findViewById(R.id.ad_ranges);
        episodeGrid = findViewById(R.id.ad_ep_grid);
        wordsSection = findViewById(R.id.ad_words_section);
        wordList = findViewById(R.id.ad_words);
        wordsMoreView = findViewById(R.id.ad_words_more);
        topBar = findViewById(R.id.ad_topbar);
        backButton = findViewById(R.id.ad_btn_back);
        shareButton = findViewById(R.id.ad_btn_share);
        favButton = findViewById(R.id.ad_btn_fav);
        skeletonView = findViewById(R.id.ad_skeleton);

        // Starts the pulse as soon as the skeleton is found, so it runs during the network load.
        startSkeletonAnimation();

        // Both grids have two columns. GridGap gets the same span count, so it can tell which
        // column an item is in.
        episodeGrid.setLayoutManager(new GridLayoutManager(this, 2));
        episodeGrid.addItemDecoration(new GridGap(2, dpToPx(10)));

        wordList.setLayoutManager(new GridLayoutManager(this, 2));
        wordList.addItemDecoration(new GridGap(2, dpToPx(8)));
    }

    private void bindClickListeners() {
        // Listeners for views whose actions don't need the menu. Start and subscribe are wired
        // only in bindData, after menu is known.
        backButton.setOnClickListener(v -> handleBackClick(this, v));
        introMoreView.setOnClickListener(v -> handleIntroToggle(this, v));

        shareButton.setOnClickListener(v -> handleShare(this, v));
        // 点击收藏（按 digest 本地持久化）
        favButton.setOnClickListener(v -> handleFavClick(this, v));
    }

    public static void handleBackClick(AlbumDetailActivity activity, View view) {
        activity.finish();
    }

    public static void handleIntroToggle(AlbumDetailActivity activity, View view) {
        activity.toggleIntro();
    }

    public static void handleShare(AlbumDetailActivity activity, View view) {
        // The click is logged even before loading ends, with a null id in that case. Sharing is
        // then refused with a toast until menu is set.
        ClickTracker.trackClickWithParam(activity, "album_share", "videoId", activity.menu == null ? null : activity.menu.getDigest());
        if (activity.menu == null) {
            com.tormevex.base.util.ToastUtils.show("加载中，请稍候");
            return;
        }
        ShareDialogHelper.show(activity, activity.menu);
    }

    public static void handleFavClick(AlbumDetailActivity activity, View view) {
        ClickTracker.trackClick(activity, "album_fav");
        activity.toggleFavorite();
    }

    private void loadData() {
        // A missing digest can't be loaded, so the page closes at once.
        if (digest == null) {
            ToastUtils.show("参数错误");
            finish();
            return;
        }

        CiGuoDataMan.getInstance().loadVideoMenuById(digest, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object requestData, Object responseData) {
                // A null response is treated like a network failure: toast, then only the skeleton
                // pulse stops, leaving it at full alpha.
                if (responseData == null) {
                    ToastUtils.show("加载失败");
                    onLoadFailed(AlbumDetailActivity.this);
                    return;
                }

                // The response is assumed to be an EngVideoMenuWrapper. A wrapper whose data is
                // null also counts as a failure below.
                EngVideoMenuWrapper wrapper = (EngVideoMenuWrapper) responseData;
                setMenu(AlbumDetailActivity.this, wrapper.getData());
                if (getMenu(AlbumDetailActivity.this) == null) {
                    ToastUtils.show("加载失败");
                    onLoadFailed(AlbumDetailActivity.this);
                    return;
                }

                // Reached only with menu non-null, which bindData and everything it calls rely on.
                onDataLoaded(AlbumDetailActivity.this);
            }

            @Override
            public void onFail(Object requestData, String message) {
                ToastUtils.show("加载失败");
                onLoadFailed(AlbumDetailActivity.this);
            }
        });
    }

    public static EngVideoMenu getMenu(AlbumDetailActivity activity) {
        return activity.menu;
    }

    public static void setMenu(AlbumDetailActivity activity, EngVideoMenu menu) {
        activity.menu = menu;
    }

    public static void onDataLoaded(AlbumDetailActivity activity) {
        activity.bindData();
    }

    /**
     * Leaves the skeleton visible and opaque. No retry is set up here.
     */
    public static void onLoadFailed(AlbumDetailActivity activity) {
        activity.stopSkeletonAnimation();
    }

    /**
     * Fills every section from menu in a fixed order, then fades out the skeleton. Must run only
     * after menu is set.
     */
    public final void bindData() {
        String banner = menu.getBannerImgUrl();
        // A null or empty banner URL falls back to the cover image URL, so the wide banner is
        // never left without an image source.
        if (banner == null || banner.isEmpty()) {
            banner = menu.getImgUrl();
        }
        ImageManager.bindImage(bannerImage, banner);
        ImageManager.bindRoundedCornersImageCenterCrop(coverImage, menu.getImgUrl(), 10);

        // Any vip value above 0 shows the VIP corner; 0 or less hides it.
        vipCorner.setVisibility(menu.getVip() > 0 ? View.VISIBLE : View.GONE);

        titleView.setText(orEmpty(menu.getName()));
        authorView.setText(orEmpty(menu.getAuthor()));

        buildTags();

        // The word pool is gathered once here and used both for the count shown in stats and for
        // the word grid below, so the two always agree.
        int episodeCount = menu.getDatas() == null ? 0 : menu.getDatas().size();
        List<String> wordPool = collectWords();
        int highlightWordCount = wordPool.size();
        episodeCountView.setText(String.valueOf(episodeCount));
        wordCountView.setText(String.valueOf(highlightWordCount));

        introView.setText(orEmpty(menu.getSubtitle()));
        // The expand link appears only when the intro has more than 50 characters. A 51-character
        // intro shows it; a 50-character one does not.
        introMoreView.setVisibility(menu.getSubtitle() != null && menu.getSubtitle().length() > 50 ? View.VISIBLE : View.GONE);

        refreshSubscribeButton();
        // Wired only here, so handleSubscribe and handlePlay are reached only once menu is
        // non-null.
        subscribeButton.setOnClickListener(v -> handleSubscribe(this, v));
        startButton.setOnClickListener(v -> handlePlay(this, v));

        buildRanges();
        // Always opens on the first block, index 0, which matches the first range button that
        // buildRanges marks as selected.
        loadEpisodes(0);

        if (highlightWordCount > 0) {
            wordsSection.setVisibility(View.VISIBLE);
            // The list is replaced and the section collapsed every time bindData runs, so a reload
            // never keeps the earlier expanded state.
            words = wordPool;
            wordsExpanded = false;
            refreshWords();
            wordsMoreView.setOnClickListener(v -> handleWordsMoreClick(this, v));
        } else {
            wordsSection.setVisibility(View.GONE);
        }

        fadeOutSkeleton();
    }

    public static void handlePlay(AlbumDetailActivity activity, View view) {
        ClickTracker.trackClickWithParam(activity, "album_play", "videoId", activity.menu == null ? null : activity.menu.getDigest());
        // Opens the loading screen with the whole menu; the episode choice is left to that screen.
        ForwardHelper.openVideoLoading(activity, activity.menu);
    }

    public static void handleSubscribe(AlbumDetailActivity activity, View view) {
        ClickTracker.trackClickWithParam(activity, "album_subscribe", "videoId", activity.menu.getDigest());
        String digest = activity.menu.getDigest();
        // Without an album id there is nothing to subscribe to, so the tap is ignored.
        if (digest == null) return;
        // Guests are sent to login instead, and the tap is not retried after login.
        if (!UserDataMan.getUserDataMan().isLogin()) {
            ForwardHelper.openLogin(activity);
            return;
        }
        // The button stays disabled until a callback arrives, so repeat taps can't start
        // overlapping requests. Both callbacks turn it back on.
        view.setEnabled(false);
        StudyDramaSync.Callback cb = new StudyDramaSync.Callback() {
            @Override
            public void onOk() {
                view.setEnabled(true);
                onSubscribeSuccess(activity);
            }
            @Override
            public void onFail(String reason) {
                view.setEnabled(true);
                Toast.makeText(activity, "操作失败，请检查网络", Toast.LENGTH_SHORT).show();
            }
        };
        StudyDataMan db = StudyDataMan.getInstance(activity);
        // The local subscription state decides the direction: subscribed albums are unsubscribed,
        // all others are subscribed from the start.
        if (db.isSubscribed(digest)) {
            StudyDramaSync.unsubscribe2(activity, digest, cb);
        } else {
            StudyDramaSync.subscribeFromStart(activity, activity.menu, cb);
        }
    }

    public static void onSubscribeSuccess(AlbumDetailActivity activity) {
        // The button is restyled from StudyDataMan's local state, not from the server reply.
        activity.refreshSubscribeButton();
    }

    public final void buildTags() {
        // Cleared first so a rebuild doesn't append duplicate tags.
        tagLayout.removeAllViews();
        // 等级标签放在最前面，用醒目配色
        addTag(menu.getLevel(), true);
        // Both level values take the highlighted style; addTag skips them when null or blank.
        addTag(menu.getLevel2(), true);
        String labels = menu.getLabels();
        if (labels != null && !labels.trim().isEmpty()) {
            // Labels are comma-separated and each part is trimmed. Since blank parts are skipped,
            // "a, ,b" gives two tags.
            String[] parts = labels.split(",");
            for (String p : parts) {
                addTag(p.trim(), false);
            }
        }
    }

    /**
     * Builds one pill-shaped TextView for the flex layout, sized in dp and sp. The int casts
     * truncate, so at density 2.75 the 6dp margin is 16px.
     */
    public final void addTag(String text, boolean isLevel) {
        if (text == null || text.trim().isEmpty()) return;

        float density = getResources().getDisplayMetrics().density;
        TextView tv = new TextView(this);
        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, (int) (6 * density), (int) (6 * density));
        tv.setLayoutParams(lp);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        int padH = (int) (9 * density);
        int padV = (int) (3 * density);
        tv.setPadding(padH, padV, padH, padV);

        // Level tags get the level background and brown text; other tags get the normal background
        // and green text.
        if (isLevel) {
            tv.setTextColor(0xFFA05F10);
            tv.setBackgroundResource(R.drawable.ad_tag_level_bg);
        } else {
            tv.setTextColor(0xFF2E8B57);
            tv.setBackgroundResource(R.drawable.ad_tag_bg);
        }
        tagLayout.addView(tv);
    }

    public final void buildRanges() {
        // Cleared first so range buttons are not stacked up on a rebuild. An album with no
        // episodes gets no range row.
        rangeLayout.removeAllViews();
        List<EngVideo> datas = menu.getDatas();
        int total = datas == null ? 0 : menu.getDatas().size();
        if (total == 0) return;

        float density = getResources().getDisplayMetrics().density;
        // Ceiling division. For 45 episodes this gives (45 + 19) / 20 = 3 buttons, labelled 1-20,
        // 21-40 and 41-45, with start indices 0, 20 and 40.
        int rangeCount = (total + EPISODE_RANGE_SIZE - 1) / EPISODE_RANGE_SIZE;
        for (int i = 0; i < rangeCount; i++) {
            int s = i * EPISODE_RANGE_SIZE;
            int e = Math.min(s + EPISODE_RANGE_SIZE, total);

            TextView tv = new TextView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every button but the first gets a 10dp left gap, so the row starts flush.
            if (i > 0) lp.leftMargin = (int) (10 * density);
            tv.setLayoutParams(lp);
            tv.setText((s + 1) + "-" + e);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            int padH = (int) (16 * density);
            int padV = (int) (6 * density);
            tv.setPadding(padH, padV, padH, padV);
            // The start index is stored as the tag so refreshRangeStates can compare it with
            // currentRange; each button's listener also captures it.
            tv.setTag(s);
            tv.setOnClickListener(new RangeClickListener(this, s));
            rangeLayout.addView(tv);
        }
        // Applies the selected look to the button whose start equals currentRange.
        refreshRangeStates();
    }

    /**
     * 加载某一页的分集
     *
     * @param start 起始索引
     */
    public final void loadEpisodes(int start) {
        // currentRange is updated before the null check, so the range highlight follows the
        // request even when there are no episodes.
        this.currentRange = start;
        List<EngVideo> datas = menu.getDatas();
        if (datas == null) return;
        // The end is clamped to the list size. For start 40 and 45 episodes, it shows items 40 to
        // 44. Start must not be above the size, which holds for the multiples of 20 that
        // buildRanges produces.
        int end = Math.min(start + EPISODE_RANGE_SIZE, datas.size());
        // The subList view is copied, so the adapter holds its own list rather than a view backed
        // by datas.
        List<EngVideo> page = new ArrayList<>(datas.subList(start, end));

        // -1 is passed to the adapter as the current-play index, so no episode is marked as
        // playing.
        int currentPlayIdx = -1;

        episodeGrid.setAdapter(new AlbumEpisodeAdapter(page, start, currentPlayIdx,
                new EpisodeClickListener(this)));
    }

    public static void startPlayer(AlbumDetailActivity activity, int index) {
        // The full menu is handed over through VideoMenuCache rather than the Intent; only the
        // index travels as the start_index extra.
        VideoMenuCache.setMenu(activity.menu);
        Intent i = new Intent(activity, PlayerActivity.class);
        i.putExtra("start_index", index);
        activity.startActivity(i);
    }

    /**
     * 展开/收起简介
     */
    public final void toggleIntro() {
        // Collapsed means three lines. The link text always names the action a further tap would
        // take.
        introExpanded = !introExpanded;
        if (introExpanded) {
            introView.setMaxLines(Integer.MAX_VALUE);
            introMoreView.setText("收起 ›");
        } else {
            introView.setMaxLines(3);
            introMoreView.setText("展开全部 ›");
        }
    }

    public final void refreshSubscribeButton() {
        // A null menu or digest always shows the not-subscribed style.
        String digest = menu == null ? null : menu.getDigest();
        if (digest != null && StudyDataMan.getInstance(this).isSubscribed(digest)) {
            subscribeButton.setText("已订阅");
            subscribeButton.setTextColor(0xFF9AA69D);
            subscribeButton.setBackgroundResource(R.drawable.ad_btn_sub_off_bg);
            subscribeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_gray, 0, 0, 0);
        } else {
            subscribeButton.setText("订阅");
            subscribeButton.setTextColor(0xFF2E8B57);
            subscribeButton.setBackgroundResource(R.drawable.ad_btn_sub_bg);
            subscribeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_green, 0, 0, 0);
        }
    }

    /**
     * 切换收藏状态（以 SharedPreferences 按 digest 本地保存，无需网络）
     */
    public final void toggleFavorite() {
        // Without a digest there is no key to store under, so nothing is toggled.
        if (digest == null) return;
        boolean isFav = isFavorite();
        // Stores the negated flag under the digest in the album_fav prefs, asynchronously through
        // apply. The toast below uses the state before the flip.
        getSharedPreferences("album_fav", MODE_PRIVATE).edit().putBoolean(digest, !isFav).apply();
        refreshFavIcon();
        ToastUtils.show(isFav ? "已取消收藏" : "已收藏");
    }

    public final boolean isFavorite() {
        if (digest == null) return false;
        // Albums never toggled read as not favorite, because the default is false.
        return getSharedPreferences("album_fav", MODE_PRIVATE).getBoolean(digest, false);
    }

    public final void refreshFavIcon() {
        favButton.setImageResource(isFavorite() ? R.drawable.ic_fav_filled : R.drawable.ic_fav_outline);
    }

    /**
     * 收集各集的高亮词汇（去重保序），没有时改用专辑词表
     */
    public final List<String> collectWords() {
        // LinkedHashSet keeps the first-seen order and drops repeats after trimming, so "go" and "
        // go " count once.
        LinkedHashSet<String> wordSet = new LinkedHashSet<>();
        if (menu.getDatas() != null) {
            for (EngVideo data : menu.getDatas()) {
                if (data == null || data.getHighLightWords() == null) continue;
                for (String word : data.getHighLightWords()) {
                    if (word != null && !word.trim().isEmpty()) {
                        wordSet.add(word.trim());
                    }
                }
            }
        }

        // The album-level word list is used only when no episode gives a usable highlight word; it
        // is never merged with episode words.
        if (wordSet.isEmpty() && menu.getWords() != null) {
            for (String word : menu.getWords()) {
                if (word != null && !word.trim().isEmpty()) {
                    wordSet.add(word.trim());
                }
            }
        }
        return new ArrayList<>(wordSet);
    }

    public final void refreshWords() {
        int total = words.size();
        // The full list is shown when expanded or when it already fits. Otherwise it is cut to a
        // copied preview of WORD_PREVIEW_LIMIT words.
        List<String> display = wordsExpanded || total <= WORD_PREVIEW_LIMIT
                ? words
                : new ArrayList<>(words.subList(0, WORD_PREVIEW_LIMIT));
        wordList.setAdapter(new AlbumWordAdapter(display, new WordClickListener(this)));

        // For 25 words, the collapsed grid shows 20 with the label "展开全部 25 个 ›" and the expanded
        // grid shows all 25. At 20 words or fewer the link is hidden.
        if (total <= WORD_PREVIEW_LIMIT) {
            wordsMoreView.setVisibility(View.GONE);
        } else {
            wordsMoreView.setVisibility(View.VISIBLE);
            wordsMoreView.setText(wordsExpanded ? "收起 ›" : "展开全部 " + total + " 个 ›");
        }
    }

    public static void handleWordsMoreClick(AlbumDetailActivity activity, View view) {
        // Flips the state and rebuilds the adapter; the word list itself is not reloaded.
        activity.wordsExpanded = !activity.wordsExpanded;
        activity.refreshWords();
    }

    public static void handleRangeClick(AlbumDetailActivity activity, int start, View view) {
        // loadEpisodes must run first, because it sets the currentRange that refreshRangeStates
        // compares against.
        activity.loadEpisodes(start);
        activity.refreshRangeStates();
    }

    /**
     * 词汇点击：打开词义详情页
     */
    public static void openWordDetail(AlbumDetailActivity activity, String word) {
        // Blank words are ignored; the menu is passed so the detail page gets album context.
        if (word == null || word.trim().isEmpty()) return;
        WordDetailActivity.launchFromMenu(activity, word, activity.menu);
    }

    /**
     * 刷新集数区间按钮选中态
     */
    public final void refreshRangeStates() {
        for (int i = 0; i < rangeLayout.getChildCount(); i++) {
            TextView tv = (TextView) rangeLayout.getChildAt(i);
            // Unboxes the Integer tag set in buildRanges. Every child here comes from buildRanges,
            // so each has one.
            int tagStart = (int) tv.getTag();
            if (tagStart == currentRange) {
                tv.setTextColor(0xFF2E8B57);
                // Bold is layered on the current typeface. The unselected branch resets to DEFAULT
                // so the bold doesn't stick.
                tv.setTypeface(tv.getTypeface(), Typeface.BOLD);
                tv.setBackgroundResource(R.drawable.ad_range_on);
            } else {
                tv.setTextColor(0xFF8A948D);
                tv.setTypeface(Typeface.DEFAULT);
                tv.setBackgroundResource(R.drawable.ad_range_off);
            }
        }
    }

    /**
     * 骨架屏呼吸动画
     */
    public final void startSkeletonAnimation() {
        if (skeletonView == null) return;
        // Alpha moves 0.5 to 1.0 and back again every 800ms with no end, until it is cancelled.
        android.animation.ObjectAnimator alpha = android.animation.ObjectAnimator.ofFloat(skeletonView, "alpha", 0.5f, 1.0f);
        alpha.setRepeatCount(android.animation.ValueAnimator.INFINITE);
        alpha.setRepeatMode(android.animation.ValueAnimator.REVERSE);
        alpha.setDuration(800);
        alpha.start();
        // The animator is kept in the view tag, which is how the stop and fade-out methods find
        // it.
        skeletonView.setTag(alpha);
    }

    public final void stopSkeletonAnimation() {
        if (skeletonView == null) return;
        Object tag = skeletonView.getTag();
        if (tag instanceof android.animation.ObjectAnimator) {
            ((android.animation.ObjectAnimator) tag).cancel();
        }
        // Resets to full opacity so the skeleton doesn't freeze at a partly faded step.
        skeletonView.setAlpha(1.0f);
    }

    /**
     * 隐藏骨架屏
     */
    public final void fadeOutSkeleton() {
        // Returns early if the skeleton is already hidden, so a second call does nothing.
        if (skeletonView == null || skeletonView.getVisibility() != View.VISIBLE) return;
        Object tag = skeletonView.getTag();
        // The pulse is cancelled first; otherwise it would keep setting alpha and fight the fade
        // to 0.
        if (tag instanceof ObjectAnimator) {
            ((ObjectAnimator) tag).cancel();
        }
        // Fades out over 250ms, then hideSkeleton sets it GONE so it stops taking up layout space
        // and touches.
        skeletonView.animate()
                .alpha(0f)
                .setDuration(250)
                .withEndAction(() -> hideSkeleton(this))
                .start();
    }

    public static void hideSkeleton(AlbumDetailActivity activity) {
        activity.skeletonView.setVisibility(View.GONE);
    }

    public final String orEmpty(String value) {
        return value == null ? "" : value;
    }

    // ==================== 集数区间点击监听器 ====================
    private static class RangeClickListener implements View.OnClickListener {
        /**
         * Each range button has its own listener, holding that button's start index.
         */
        private final AlbumDetailActivity activity;
        private final int rangeStart;

        RangeClickListener(AlbumDetailActivity activity, int rangeStart) {
            this.activity = activity;
            this.rangeStart = rangeStart;
        }

        @Override
        public void onClick(View v) {
            handleRangeClick(activity, rangeStart, v);
        }
    }

    // ==================== 词汇点击监听器 ====================
    private static class WordClickListener implements AlbumWordAdapter.OnWordClick {
        private final AlbumDetailActivity activity;

        WordClickListener(AlbumDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onWordClick(String word) {
            openWordDetail(activity, word);
        }
    }

    // ==================== 分集点击监听器 ====================
    private static class EpisodeClickListener implements AlbumEpisodeAdapter.OnEpisodeClickListener {
        private final AlbumDetailActivity activity;

        EpisodeClickListener(AlbumDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onEpisodeClick(int index, EngVideo episode) {
            startPlayer(activity, index);
        }
    }

    // ==================== 网格间距装饰器 ====================
    public static class GridGap extends RecyclerView.ItemDecoration {
        /**
         * Column count used to find the outer edges; it must match the GridLayoutManager span.
         */
        public final int spanCount;
        public final int spacing;

        public GridGap(int spanCount, int spacing) {
            this.spanCount = spanCount;
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // With span 2 and spacing 10, column 0 gets left 0 and right 5, column 1 gets left 5
            // and right 0, and every item gets 10 below. Each pair of neighbours is then 10 apart
            // and the outer edges stay flush.
            int pos = parent.getChildAdapterPosition(view);
            int col = pos % spanCount;
            outRect.left = col == 0 ? 0 : spacing / 2;
            outRect.right = col == (spanCount - 1) ? 0 : spacing / 2;
            outRect.bottom = spacing;
        }
    }

}
