/*
 * Runs a vertically paged video player for one cached video menu, with one page per episode.
 * onCreate reads the menu from the cache and an optional start index from the intent, builds the
 * pager, and records history for the entry episode. Only when no start index was given, it
 * restores the last watched episode on a single background thread, then hops back to the UI thread
 * to select it. Touch dispatch feeds a gesture detector that turns a leftward, mostly horizontal
 * swipe into a request for the current page to open its study screen, unless that page is seeking.
 * Back press may show a subscribe reminder instead of leaving. The page callback and delayed tasks
 * reach the shared fields currentIndex, swipeInProgress and pageChangeIgnored through the static
 * accessors at the end.
 */
package com.privolia.ciguo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.tormevex.base.util.BehaviourLogUtils;
import com.privolia.ciguo.cache.VideoMenuCache;
import com.privolia.ciguo.db.HistoryLogMgr;
import com.privolia.ciguo.db.StudyDataMan;
import com.privolia.ciguo.db.StudyItem;
import com.privolia.ciguo.db.StudyTracker;
import com.privolia.ciguo.expose.EngVideo;
import com.privolia.ciguo.expose.EngVideoMenu;
import com.privolia.ciguo.user.User;
import com.privolia.ciguo.user.UserDataMan;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class PlayerActivity extends AppCompatActivity {

    public ViewPager2 viewPager;
    public PlayerPagerAdapter adapter;
    public EngVideoMenu videoMenu;
    public boolean startIndexSet = false; // 是否从外部指定了开始集
    public int startIndex = DEFAULT_INDEX; // 开始的集索引

    public static final int DEFAULT_INDEX = 0;
    public static final String EXTRA_START_INDEX = "start_index";
    /**
     * Index of the page treated as playing; setupViewPager, selectPage and the page callback write
     * it, and retryShowPage compares against it to drop stale retries.
     */
    public int currentIndex = DEFAULT_INDEX;
    public GestureDetector gestureDetector;
    /**
     * Set only by closeActivity, so maybeShowSubscribeRemind cannot show the reminder again while
     * the activity is being closed.
     */
    public boolean finishing = false;

    public static final String PREFS_STUDY_SUB_REMIND = "study_sub_remind";
    public static final String KEY_NO_REMIND = "no_remind";

    /**
     * One worker thread, so progress restore and each page's history and subscription sync run off
     * the UI thread in the order they were submitted.
     */
    public final Executor executor = Executors.newSingleThreadExecutor();

    /**
     * Bottom system bar inset in pixels; it stays 0 until insets are first dispatched, and while
     * it is 0 updatePageSafeArea does nothing.
     */
    public int safeAreaHeight = 0;

    /**
     * Set once a left swipe is recognized or while the current page is seeking; it is cleared on
     * each ACTION_DOWN, so each gesture sends at most one swipe notification.
     */
    public boolean swipeInProgress = false;
    /**
     * Raised by the page callback while it snaps back from a blocked forward move, so the
     * onPageSelected caused by that programmatic move is ignored.
     */
    public boolean pageChangeIgnored = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_container);

        setupInsets();

        // 处理沉浸式状态栏
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            getWindow().getInsetsController().setSystemBarsAppearance(
                    0, android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }


        // 从缓存获取视频菜单
        videoMenu = VideoMenuCache.getMenu();
        // The rest of onCreate indexes getDatas(), so a missing or empty menu must stop here and
        // not just finish.
        if (videoMenu == null || videoMenu.getDatas().isEmpty()) {
            finish();
            return;
        }

        // 检查是否有指定的开始集索引
        int intentStartIndex = getIntent().getIntExtra(EXTRA_START_INDEX, -1);
        // An out-of-range extra is ignored: with 10 episodes an extra of 10 leaves startIndex 0
        // and startIndexSet false, so saved progress is restored instead.
        if (intentStartIndex >= 0 && intentStartIndex < videoMenu.getDatas().size()) {
            startIndex = intentStartIndex;
            startIndexSet = true;
        }

        setupViewPager();
        // 记录入口首集的观看历史
        recordWatchHistory(startIndex);
        syncStudyData();
        setupGestureDetector();

        // 上报页面曝光
        BehaviourLogUtils.sendBehaviourLog(this, "page_view",
                BehaviourLogUtils.getValueMap()
                        .putValue("keyName", "页面曝光")
                        .putValue("user_id", UserDataMan.getUserDataMan().getUserId())
                        .putValue("page_name", "视频播放页")
                        .putValue("platform", "Android")
                        .putValue("app_version",
                                getSharedPreferences("app_version_prefs", MODE_PRIVATE).getString("current_version", "1.0.0")));
    }

    private void setupInsets() {
        findViewById(R.id.play_ic_safe_area);
        View rootView = findViewById(R.id.play_container_root);
        // Insets go to applyWindowInsets, which stores the bottom inset and consumes them so child
        // views get none.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> applyWindowInsets(this, v, insets));
    }

    public final void setupViewPager() {
        viewPager = findViewById(R.id.viewPagerPlayer);
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        viewPager.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);

        adapter = new PlayerPagerAdapter(this, videoMenu);
        viewPager.setAdapter(adapter);

        // The callback gates forward moves on the quiz and keeps currentIndex and playback in step
        // with the visible page.
        viewPager.registerOnPageChangeCallback(new PlayerActivityPageChangeCallback(this));

        // 默认从第一集开始，或根据传入的开始集索引设置
        if (startIndex > 0) {
            currentIndex = startIndex;
            viewPager.post(() -> showStartPage(this));
        } else {
            viewPager.post(() -> showFirstPage(this));
        }
    }

    public final void setupGestureDetector() {
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The first event can be null. Once this gesture has been handled as a swipe,
                // later flings in it are ignored.
                if (e1 == null || e2 == null || isSwiping(PlayerActivity.this)) return false;
                float deltaX = e2.getX() - e1.getX();
                float deltaY = e2.getY() - e1.getY();
                // 快速左滑且以水平方向为主时识别为左滑
                if (deltaX < -80 && Math.abs(deltaX) > Math.abs(deltaY) * 1.3f && Math.abs(velocityX) > 300) {
                    setSwiping(PlayerActivity.this, true);
                    notifyCurrentFragment(PlayerActivity.this);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (e1 == null || e2 == null) return false;
                if (isSwiping(PlayerActivity.this)) return false;
                float deltaX = e2.getX() - e1.getX();
                float deltaY = e2.getY() - e1.getY();
                // 左滑距离超过阈值且以水平方向为主时识别为左滑
                if (deltaX < -90 && Math.abs(deltaX) > Math.abs(deltaY) * 1.3f) {
                    setSwiping(PlayerActivity.this, true);
                    notifyCurrentFragment(PlayerActivity.this);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A new gesture may be recognized again, so the guard is cleared before dispatching its
        // first event.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            swipeInProgress = false;
        }
        // Views and the pager always get the event first; the detector only watches the same
        // stream.
        boolean result = super.dispatchTouchEvent(ev);
        // While the page is seeking, the flag is forced on, so the rest of this gesture never
        // reaches the detector, even after seeking ends.
        if (isCurrentPageBlocking()) {
            swipeInProgress = true;
            return result;
        }
        if (gestureDetector != null && !swipeInProgress) {
            gestureDetector.onTouchEvent(ev);
        }
        return result;
    }

    /**
     * True only when the visible page's fragment exists and reports a seek in progress; before the
     * pager is built it is false.
     */
    public final boolean isCurrentPageBlocking() {
        if (viewPager == null) return false;
        int pos = viewPager.getCurrentItem();
        PlayerPageFragment fragment = getFragment(pos);
        return fragment != null && fragment.isSeekingTouch();
    }

    /**
     * 记录观看历史：将当前分页对应的集信息写入历史记录。
     */
    public final void recordWatchHistory(int episodeIndex) {
        // episodeIndex must lie within getDatas(), or get throws. The menu's digest becomes the
        // history videoId and the episode is stored separately.
        EngVideo item = videoMenu.getDatas().get(episodeIndex);

        HistoryLogMgr.HistoryItem historyItem = new HistoryLogMgr.HistoryItem();
        historyItem.videoMenu = videoMenu;
        historyItem.coverUrl = videoMenu.getImgUrl();
        historyItem.level = videoMenu.getLevel();
        historyItem.totalEpisodes = videoMenu.getDatas().size();
        historyItem.title = videoMenu.getName();
        historyItem.tags = videoMenu.getAuthor();
        historyItem.videoId = videoMenu.getDigest();
        User u = UserDataMan.getUserDataMan().getUser();
        // With no logged-in user, history is still written, with an empty user id.
        historyItem.userId = u != null ? String.valueOf(u.getUserId()) : "";
        historyItem.episodeLabel = item.getName();
        historyItem.episodeIndex = episodeIndex;

        HistoryLogMgr.getInstance(this).recordWatch(historyItem);
    }

    public final void refreshSafeArea() {
        updatePageSafeArea(currentIndex);
    }

    /**
     * Pages whose view isn't created yet are skipped here; they get the height when they are later
     * selected through selectPage or the page callback.
     */
    public final void updatePageSafeArea(int index) {
        if (safeAreaHeight == 0) return;
        Fragment fragment = getFragment(index);
        if (fragment == null || fragment.getView() == null) return;
        View safeAreaView = fragment.getView().findViewById(R.id.play_tab_safe_area);
        if (safeAreaView != null) {
            ViewGroup.LayoutParams params = safeAreaView.getLayoutParams();
            params.height = safeAreaHeight;
            safeAreaView.setLayoutParams(params);
        }
    }

    public int getSafeAreaHeight() {
        return safeAreaHeight;
    }

    @Nullable
    public final PlayerPageFragment getFragment(int position) {
        return adapter.getFragment(position);
    }

    /**
     * Asks the visible page to open its study screen; nothing happens when its fragment doesn't
     * exist.
     */
    public final void notifyCurrentFragmentSwipe() {
        if (viewPager == null) return;
        int pos = viewPager.getCurrentItem();
        PlayerPageFragment fragment = getFragment(pos);
        if (fragment != null) {
            fragment.openStudyActivity();
        }
    }

    @Override
    public void onBackPressed() {
        // The back press is consumed only when the reminder dialog was actually shown.
        if (maybeShowSubscribeRemind()) return;
        super.onBackPressed();
    }

    /**
     * Shows the reminder only when the activity isn't closing, the user hasn't opted out, a user
     * is logged in and the menu is not subscribed. An error reading the subscription counts as not
     * subscribed.
     */
    public final boolean maybeShowSubscribeRemind() {
        if (finishing || videoMenu == null) return false;
        SharedPreferences sp = getSharedPreferences(PREFS_STUDY_SUB_REMIND, MODE_PRIVATE);
        if (sp.getBoolean(KEY_NO_REMIND, false)) return false;
        User user = UserDataMan.getUserDataMan().getUser();
        if (user == null) return false;
        boolean subscribed = false;
        try {
            StudyDataMan sdm = StudyDataMan.getInstance(PlayerActivity.this);
            subscribed = sdm.isSubscribed(videoMenu.getDigest());
        } catch (Exception ignored) {
        }
        if (subscribed) return false;

        showSubscribeRemind(sp);
        return true;
    }

    /**
     * Playback of the current page is paused before the dialog appears. The dialog is 80% of the
     * screen width, so 1080 px gives 864. Both buttons close the activity, while cancelling
     * resumes the page.
     */
    public final void showSubscribeRemind(SharedPreferences sp) {
        pauseFragment(currentIndex);

        Dialog dlg = new Dialog(this);
        if (dlg.getWindow() != null) {
            dlg.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_subscribe_remind, null);
        dlg.setContentView(view);
        dlg.setCancelable(true);

        if (dlg.getWindow() != null) {
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
            lp.width = (int) (screenWidth * 0.8f);
            dlg.getWindow().setAttributes(lp);
        }

        // A one-element array so the click lambdas can share and flip the checkbox state.
        final boolean[] noRemind = {false};

        ImageView ivNoRemind = view.findViewById(R.id.iv_no_remind);
        ivNoRemind.setOnClickListener(v -> toggleNoRemindCheck(noRemind, ivNoRemind, v));

        view.findViewById(R.id.layout_no_remind).setOnClickListener(
                v -> onDismissLeaveClicked(this, sp, noRemind, dlg, v));

        view.findViewById(R.id.btn_sub_join).setOnClickListener(
                v -> onJoinStudyClicked(this, sp, noRemind, dlg, v));

        dlg.setOnCancelListener(d -> onSubscribeRemindCancelled(this, sp, noRemind, d));

        dlg.show();
    }

    /**
     * Only ever writes true, so unchecking never clears an opt-out that was saved earlier.
     */
    public final void saveNoRemind(SharedPreferences sp, boolean noRemind) {
        if (noRemind) {
            sp.edit().putBoolean(KEY_NO_REMIND, true).apply();
        }
    }

    public final void scrollToPage(int pos) {
        showPage(pos, 0);
    }

    /**
     * When the fragment isn't created yet, it retries every 100 ms. Counts 0 through 29 post a
     * retry and 30 stops, so there are at most 30 retries (about 3 s). Each retry continues only
     * while currentIndex still equals pos.
     */
    public final void showPage(int pos, int retryCount) {
        PlayerPageFragment fragment = getFragment(pos);
        if (fragment != null) {
            adapter.pauseOtherFragments(pos);
            fragment.onPageSelected();
        } else if (retryCount < 30 && !isFinishing()) {
            viewPager.postDelayed(() -> retryShowPage(this, pos, retryCount), 100);
        }
    }

    // ====== Activity 生命周期 ======

    @Override
    public void onResume() {
        super.onResume();
        // Resumes playback of whichever page was current when the activity paused.
        scrollToPage(currentIndex);
        StudyTracker.markStudy(this, videoMenu.getDigest());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the visible page's playback while the activity is not in the foreground.
        pauseFragment(currentIndex);
    }

    public final void pauseFragment(int pos) {
        PlayerPageFragment fragment = getFragment(pos);
        if (fragment != null) {
            fragment.onPageDeselected();
        }
    }

    public final void closeActivity() {
        // Set before finish so the back-press reminder check sees the activity as closing.
        finishing = true;
        finish();
    }

    /**
     * Out-of-range indexes are ignored; the animated move then goes through the page callback,
     * including its quiz gate.
     */
    public void setCurrentPage(int index) {
        if (index < 0 || index >= videoMenu.getDatas().size()) return;
        viewPager.setCurrentItem(index, true);
    }

    public final void syncStudyData() {
        // An explicit start episode from the intent takes priority over saved progress. The digest
        // and size are read here so the worker gets plain values.
        if (videoMenu == null || startIndexSet) return;
        final String digest = videoMenu.getDigest();
        final int total = videoMenu.getDatas().size();
        executor.execute(() -> restoreWatchProgress(this, digest, total));
    }

    // ====== 供分页回调与手势监听使用的访问器 ======

    public static void notifyCurrentFragment(PlayerActivity a) {
        a.notifyCurrentFragmentSwipe();
    }

    public static void syncPageState(PlayerActivity a, int index) {
        a.scrollToPage(index);
    }

    public static void updatePageSafeAreaAt(PlayerActivity a, int index) {
        a.updatePageSafeArea(index);
    }

    public static void recordWatchAt(PlayerActivity a, int index) {
        a.recordWatchHistory(index);
    }

    public static Executor getExecutor(PlayerActivity a) {
        return a.executor;
    }

    public static void setPageChangeIgnored(PlayerActivity a, boolean v) {
        a.pageChangeIgnored = v;
    }

    public static EngVideoMenu getVideoMenu(PlayerActivity a) {
        return a.videoMenu;
    }

    public static int getCurrentIndex(PlayerActivity a) {
        return a.currentIndex;
    }

    public static void setCurrentIndex(PlayerActivity a, int v) {
        a.currentIndex = v;
    }

    public static ViewPager2 getViewPager(PlayerActivity a) {
        return a.viewPager;
    }

    public static PlayerPagerAdapter getAdapter(PlayerActivity a) {
        return a.adapter;
    }

    public static boolean isPageChangeIgnored(PlayerActivity a) {
        return a.pageChangeIgnored;
    }

    public static boolean isSwiping(PlayerActivity a) {
        return a.swipeInProgress;
    }

    public static void setSwiping(PlayerActivity a, boolean v) {
        a.swipeInProgress = v;
    }

    // ====== 回调与延迟任务的处理逻辑 ======

    public static void showStartPage(PlayerActivity a) {
        // Jumps without animation, then starts the page through showPage, which retries until its
        // fragment exists.
        a.viewPager.setCurrentItem(a.startIndex, false);
        a.scrollToPage(a.startIndex);
    }

    public static void showFirstPage(PlayerActivity a) {
        a.scrollToPage(DEFAULT_INDEX);
    }

    /**
     * currentIndex is set before moving, so the callback sees position equal to currentIndex and
     * the forward quiz gate does not block restoring progress.
     */
    public static void selectPage(PlayerActivity a, int pos) {
        if (a.isFinishing()) return;
        a.currentIndex = pos;
        a.viewPager.setCurrentItem(pos, false);
        a.recordWatchHistory(pos);
        a.updatePageSafeArea(pos);
    }

    public static void postSelectPage(PlayerActivity a, int pos) {
        if (a.isFinishing()) return;
        // Posting defers the page move until after the current UI-thread message.
        a.viewPager.post(() -> selectPage(a, pos));
    }

    public static WindowInsetsCompat applyWindowInsets(PlayerActivity a, View v, WindowInsetsCompat insets) {
        // 底部安全区高度，用于设置各分页安全区 View 的高度
        a.safeAreaHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
        a.refreshSafeArea();
        // Returning CONSUMED stops the insets from reaching child views.
        return WindowInsetsCompat.CONSUMED;
    }

    public static void retryShowPage(PlayerActivity a, int pos, int retryCount) {
        // 目标页仍为当前页时才继续重试
        if (a.currentIndex == pos) {
            a.showPage(pos, retryCount + 1);
        }
    }

    /**
     * Runs on the executor. watchedEpisode is turned into an index by subtracting 1 and clamping
     * to [0, total-1]: 5 with 3 episodes gives 2.
     */
    public static void restoreWatchProgress(PlayerActivity a, String digest, int total) {
        int targetIdx = -1;
        try {
            StudyDataMan sdm = StudyDataMan.getInstance(a);
            StudyItem item = sdm.getByVideoId(digest);
            if (item != null && item.watchedEpisode > 0) {
                int startIdx = item.watchedEpisode - 1;
                if (startIdx >= total) startIdx = total - 1;
                if (startIdx < 0) startIdx = 0;
                targetIdx = startIdx;
            }
        } catch (Exception ignored) {
        }
        // Index 0 is skipped because the pager already shows it; a missing record or any error
        // also leaves the page unchanged.
        if (targetIdx > 0) {
            final int pos = targetIdx;
            a.runOnUiThread(() -> postSelectPage(a, pos));
        }
    }

    public static void toggleNoRemindCheck(boolean[] noRemind, ImageView ivNoRemind, View v) {
        // Only flips the local state and the icon; nothing is saved until the dialog is left or
        // cancelled.
        noRemind[0] = !noRemind[0];
        ivNoRemind.setImageResource(noRemind[0]
                ? R.drawable.ic_sub_check_on : R.drawable.ic_sub_check_off);
    }

    public static void onSubscribeRemindCancelled(PlayerActivity a, SharedPreferences sp, boolean[] noRemind, DialogInterface d) {
        a.saveNoRemind(sp, noRemind[0]);
        // Cancelling means staying, so playback of the current page resumes.
        a.scrollToPage(a.currentIndex);
    }

    public static void onJoinStudyClicked(PlayerActivity a, SharedPreferences sp, boolean[] noRemind, Dialog dlg, View v) {
        a.saveNoRemind(sp, noRemind[0]);
        // The subscribe request is started and the activity closes right away without waiting; the
        // failure toast uses the application context because the activity may already be gone.
        StudyDramaSync.subscribeFromStart(
                a.getApplicationContext(), a.videoMenu,
                new StudyDramaSync.Callback() {
                    @Override
                    public void onOk() {
                    }

                    @Override
                    public void onFail(String msg) {
                        Toast.makeText(a.getApplicationContext(),
                                "加入学习失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }
                });
        dlg.dismiss();
        a.closeActivity();
    }

    public static void onDismissLeaveClicked(PlayerActivity a, SharedPreferences sp, boolean[] noRemind, Dialog dlg, View v) {
        // The opt-out choice is saved before leaving.
        a.saveNoRemind(sp, noRemind[0]);
        dlg.dismiss();
        a.closeActivity();
    }
}
