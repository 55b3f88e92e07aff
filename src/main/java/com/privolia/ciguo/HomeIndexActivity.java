/*
 * Hosts a five-tab bottom navigation screen. Each tab's fragment is created the first time that
 * tab is selected, tagged "tab_<index>", and then shown or hidden rather than replaced. The
 * fragments array and currentTab are the shared state: selectTab and the restore branch of
 * onCreate both fill the array and keep exactly one fragment visible, and then call
 * updateBackground and updateTabSelection to restyle the root and the tab bar. The window draws
 * edge to edge, and an insets listener pads the top safe area and the tab bar. Intent extras can
 * switch to the vocabulary tab or forward a push message, push registration sends the device token
 * to the view model, and a VIP status query is posted shortly after creation.
 */
package com.privolia.ciguo;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.tormevex.base.UserConfig;
import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.http.SuperDataMan;
import com.tormevex.umeng.push.OnPushRegisterResultListener;
import com.tormevex.umeng.push.UMPushInitializer;
import com.privolia.ciguo.push.AppMsgHandler;
import com.privolia.ciguo.push.AppNotificationClickHandler;
import com.privolia.ciguo.ui.activity.tabhome.TabHomeViewModel;
import com.privolia.ciguo.user.User;
import com.privolia.ciguo.user.UserDataMan;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

@AndroidEntryPoint
public class HomeIndexActivity extends Hilt_HomeIndexActivity {
    /**
     * Tab indices are positions in the fragments array and in every view array built by
     * initTabViews, so their order must match those arrays and the createFragment switch.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_DRAMA = 1;
    public static final int TAB_STUDY = 2;
    public static final int TAB_VOCABULARY = 3;
    public static final int TAB_PROFILE = 4;
    public static final int TAB_COUNT = 5;
    public static final int DEFAULT_TAB = 0;
    /**
     * Holds no real tab index, so selectTab cannot treat the restored tab as already selected.
     */
    public static final int NO_SELECTION = -1;
    public static final int COLOR_GREEN = 0xFF1D9E75;
    public static final int COLOR_LIGHT_GRAY = 0xFFC8C8C8;
    public static final int TAB_LABEL_SELECTED_COLOR = 0xFF00DF60;
    public static final int TAB_LABEL_NORMAL_COLOR = 0xFFBBBBBB;
    public static final int TAB_SELECTED_BG_COLOR = 0xFFE0F4EB;

    /**
     * Starts all null; an entry is set when its tab is first selected or when a tagged fragment is
     * found after recreation.
     */
    public final Fragment[] fragments = new Fragment[TAB_COUNT];
    /**
     * Saved under "current_tab" in onSaveInstanceState and read back in onCreate.
     */
    public int currentTab = TAB_HOME;
    public LinearLayout[] tabLayouts;
    public FrameLayout[] tabIconWraps;
    public ImageView[] tabIcons;
    public TextView[] tabLabels;
    public FrameLayout rootLayout;
    public TabHomeViewModel tabHomeViewModel;

    public final static String EXTRA_OPEN_VOCABULARY = "extra_open_vocabulary";
    public final static String EXTRA_IS_HANDLE_PUSH_MSG = "extra_is_handle_push_msg";

    /**
     * Created during field initialisation, so it is bound to the looper of the thread that builds
     * the activity, normally the main thread.
     */
    public Handler handler = new Handler();

    /**
     * Assigned at the end of onCreate and cleared in onDestroy, so getInstance returns null before
     * creation finishes and after destruction.
     */
    public static HomeIndexActivity instance = null;
    @Inject public AppMsgHandler appMsgHandler;
    @Inject public AppNotificationClickHandler notificationClickHandler;

    public static HomeIndexActivity getInstance() {
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureSystemBars();
        setContentView(R.layout.activity_home_index);
        rootLayout = findViewById(R.id.main_root);
        initTabViews();
        setupTabClicks();
        setupInsets();
        tabHomeViewModel = new ViewModelProvider(this).get(TabHomeViewModel.class);
        // A null bundle means a fresh start. Otherwise the fragment manager has already re-added
        // the tagged fragments, and they are only re-linked to the array here.
        if (savedInstanceState == null) {
            selectTab(TAB_HOME);
        } else {
            currentTab = savedInstanceState.getInt("current_tab", TAB_HOME);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
            // Shows the saved tab's fragment and hides every other restored one, so overlapping
            // fragments never stay visible together.
            for (int i = 0; i < fragments.length; i++) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(tabTag(i));
                if (fragment != null) {
                    fragments[i] = fragment;
                    if (i == currentTab) {
                        transaction.show(fragment);
                    } else {
                        transaction.hide(fragment);
                    }
                }
            }
            transaction.commit();
            // Example: saved tab 3 with no "tab_3" fragment restored. currentTab becomes -1 and
            // selectTab(3) creates and adds a new VocabularyFragment.
            if (fragments[currentTab] == null) {
                int restoredTab = currentTab;
                currentTab = NO_SELECTION;
                selectTab(restoredTab);
            } else {
                // The fragment already exists, so only the visuals are reapplied, with no bounce
                // animation.
                updateBackground(currentTab);
                updateTabSelection(currentTab, false);
            }
        }
        handleOpenVocabularyIntent(getIntent());
        instance = this;

        // Runs about 20 ms after onCreate, once the remaining setup in this method has finished.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshVip(HomeIndexActivity.this);
            }
        }, 20);

        registerPush();
        // Push extras are only acted on at a fresh start, so recreating the activity does not
        // dispatch the same message a second time.
        if (savedInstanceState == null) {
            handlePushIntent(getIntent());
        }
    }

    public static TabHomeViewModel getTabHomeViewModel(HomeIndexActivity obj) {
        return obj.tabHomeViewModel;
    }

    public static void refreshVip(HomeIndexActivity obj) {
        obj.refreshVipStatus();
    }

    /**
     * Pads the safe area's top by the system-bar top inset and the tab bar's bottom by the bottom
     * inset, keeping the tab bar's other padding. Example: a 63 px status bar and a 126 px
     * navigation bar give the safe area 63 px of top padding and the tab bar 126 px of bottom
     * padding.
     */
    public static WindowInsetsCompat applyInsets(View safeArea, View fragmentContainer, View tabBar, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        if (safeArea != null) {
            safeArea.setPadding(0, systemBars.top, 0, 0);
        }
        if (tabBar != null) {
            // Keeps the tab bar clear of the navigation bar.
            tabBar.setPadding(tabBar.getPaddingLeft(), tabBar.getPaddingTop(), tabBar.getPaddingRight(), systemBars.bottom);
        }
        // Returning CONSUMED stops these insets from being dispatched further to the tab bar's
        // children.
        return WindowInsetsCompat.CONSUMED;
    }

    public static void onTabClick(HomeIndexActivity obj, int tabIndex, View view) {
        obj.selectTab(tabIndex);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new extras before both
        // handlers run.
        setIntent(intent);
        handleOpenVocabularyIntent(intent);
        handlePushIntent(intent);
    }

    /**
     * Acts only when the flag extra is true and both "id" and "type" strings are present;
     * otherwise it returns silently.
     */
    public final void handlePushIntent(Intent intent) {
        if (intent == null || !intent.getBooleanExtra(EXTRA_IS_HANDLE_PUSH_MSG, false)) {
            return;
        }
        String id = intent.getStringExtra("id");
        String type = intent.getStringExtra("type");
        if (id == null || type == null) {
            return;
        }

        ForwardHelper.dispatchOpenTarget(id, type, this);
    }

    /**
     * Needs tabHomeViewModel and the injected handlers to be set already; onCreate calls this
     * after the view model is obtained.
     */
    public final void registerPush() {
        UMPushInitializer.register(
            UserConfig.CHANNEL,
            appMsgHandler,
            notificationClickHandler,
            new OnPushRegisterResultListener() {
                @Override
                public void onSuccess(@NotNull String token) {
                    // Stores the token under "deviceToken" before handing it to the view model to
                    // send.
                    SuperDataMan.saveAdSdkPref("deviceToken", token);
                    Log.d("deviceToken", token);
                    getTabHomeViewModel(HomeIndexActivity.this).sendPushDeviceToken(token);
                }

                @Override
                public void onFailure(@NotNull String errCode, @NotNull String errDesc) {
                    Log.e("deviceToken", "push register failed: errCode=" + errCode + ", errDesc=" + errDesc);
                }
            }
        );
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("current_tab", currentTab);
    }

    public final void configureSystemBars() {
        Window window = getWindow();
        // Content now draws behind the system bars, which is why setupInsets has to pad the safe
        // area and the tab bar.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.WHITE);
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // Light appearance for both system bars.
        insetsController.setAppearanceLightStatusBars(true);
        insetsController.setAppearanceLightNavigationBars(true);
    }

    public final void setupInsets() {
        // Fit the top safe area and the tab bar to the system bar insets.
        View safeArea = findViewById(R.id.main_tab_safe_area);
        View fragmentContainer = findViewById(R.id.main_fragment_container);
        View tabBar = findViewById(R.id.main_tab_bar_wrap);
        // The listener is attached to the tab bar, but it also pads the safe area when the tab bar
        // receives insets.
        ViewCompat.setOnApplyWindowInsetsListener(tabBar, new InsetsApplyListener(fragmentContainer, safeArea));
    }

    public final void initTabViews() {
        // findViewById returns null for an id the layout lacks, and every later use of these
        // arrays checks each entry for null.
        tabLayouts = new LinearLayout[]{
            findViewById(R.id.main_tab_home),
            findViewById(R.id.main_tab_drama),
            findViewById(R.id.main_tab_study),
            findViewById(R.id.main_tab_vocabulary),
            findViewById(R.id.main_tab_profile)
        };
        tabIconWraps = new FrameLayout[]{
            findViewById(R.id.main_tab_home_icon_wrap),
            findViewById(R.id.main_tab_drama_icon_wrap),
            findViewById(R.id.main_tab_study_icon_wrap),
            findViewById(R.id.main_tab_vocabulary_icon_wrap),
            findViewById(R.id.main_tab_profile_icon_wrap)
        };
        tabIcons = new ImageView[]{
            findViewById(R.id.main_tab_home_icon),
            findViewById(R.id.main_tab_drama_icon),
            findViewById(R.id.main_tab_study_icon),
            findViewById(R.id.main_tab_vocabulary_icon),
            findViewById(R.id.main_tab_profile_icon)
        };
        tabLabels = new TextView[]{
            findViewById(R.id.main_tab_home_label),
            findViewById(R.id.main_tab_drama_label),
            findViewById(R.id.main_tab_study_label),
            findViewById(R.id.main_tab_vocabulary_label),
            findViewById(R.id.main_tab_profile_label)
        };
    }

    public final void setupTabClicks() {
        for (int i = 0; i < TAB_COUNT; i++) {
            // Each listener captures its own index, so a click selects the tab at that position.
            final int tabIndex = i;
            if (tabLayouts[i] != null) {
                tabLayouts[i].setOnClickListener(new TabClickListener(this, tabIndex));
            }
        }
    }

    /**
     * Returns early only when the tab is already current and its fragment exists. Example:
     * switching from 0 to 3 for the first time hides fragments[0], finds no "tab_3" fragment,
     * creates a VocabularyFragment and adds it with tag "tab_3".
     */
    public void selectTab(int tabIndex) {
        if (tabIndex == currentTab && fragments[tabIndex] != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        for (int i = 0; i < fragments.length; i++) {
            if (i != tabIndex && fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        if (fragments[tabIndex] == null) {
            // Picks up a fragment the manager already holds under this tag but that is not yet in
            // the array, so a duplicate is never added.
            Fragment existing = getSupportFragmentManager().findFragmentByTag(tabTag(tabIndex));
            if (existing != null) {
                fragments[tabIndex] = existing;
                transaction.show(existing);
            } else {
                fragments[tabIndex] = createFragment(tabIndex);
                transaction.add(R.id.main_fragment_container, fragments[tabIndex], tabTag(tabIndex));
            }
        } else {
            transaction.show(fragments[tabIndex]);
        }
        // commit() runs asynchronously, so the fragment changes apply after this method returns,
        // while currentTab and the tab styling update immediately.
        transaction.commit();
        currentTab = tabIndex;
        updateBackground(tabIndex);
        updateTabSelection(tabIndex, true);
    }

    /**
     * Any index outside 0 to 4 falls back to the home fragment.
     */
    public final Fragment createFragment(int tabIndex) {
        switch (tabIndex) {
            case TAB_HOME:
                return new HomeIndexFragment();
            case TAB_DRAMA:
                return new DramaFragment();
            case TAB_STUDY:
                return new MyDramaFragment();
            case TAB_VOCABULARY:
                return new VocabularyFragment();
            case TAB_PROFILE:
                return new WoListFragment();
            default:
                return new HomeIndexFragment();
        }
    }

    /**
     * There is no default branch, so an index outside 0 to 4 leaves the current background
     * unchanged.
     */
    public final void updateBackground(int tabIndex) {
        switch (tabIndex) {
            case TAB_HOME:
            case TAB_VOCABULARY:
            case TAB_PROFILE:
                rootLayout.setBackgroundResource(R.drawable.main_bg_gradient);
                break;
            case TAB_DRAMA:
                rootLayout.setBackgroundResource(R.drawable.profile_bg);
                break;
            case TAB_STUDY:
                rootLayout.setBackgroundResource(android.R.color.white);
                break;
        }
    }

    /**
     * activeTab must be 0 to 4, because it indexes tabIcons directly. The selected tab gets a
     * rounded background, a selected icon state and a bold coloured label, and every other tab is
     * reset.
     */
    public final void updateTabSelection(int activeTab, boolean animate) {
        for (int i = 0; i < TAB_COUNT; i++) {
            boolean selected = i == activeTab;
            if (tabIconWraps[i] != null) {
                // A new drawable is built for each selected wrap, so no drawable state is shared
                // between views.
                tabIconWraps[i].setBackground(selected ? createSelectedBackground() : null);
            }
            if (tabIcons[i] != null) {
                tabIcons[i].setSelected(selected);
            }
            if (tabLabels[i] != null) {
                tabLabels[i].setTextColor(selected ? TAB_LABEL_SELECTED_COLOR : TAB_LABEL_NORMAL_COLOR);
                tabLabels[i].setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            }
        }
        if (animate && tabIcons[activeTab] != null) {
            playBounceAnimation(tabIcons[activeTab]);
        }
    }

    public final GradientDrawable createSelectedBackground() {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(TAB_SELECTED_BG_COLOR);
        background.setCornerRadius(dpToPx(9));
        return background;
    }

    /**
     * Shrinks the view to 75 % over 80 ms, then grows it back over 260 ms. The overshoot
     * interpolator with tension 2.5 carries the scale past 1 before it settles, and the whole
     * animation lasts 340 ms.
     */
    public final void playBounceAnimation(View view) {
        final float SCALE_DOWN = 0.75f;
        final long DURATION_SHRINK = 80;
        final long DURATION_BOUNCE = 260;
        final float OVERSHOOT_TENSION = 2.5f;
        ObjectAnimator scaleXShrink = ObjectAnimator.ofFloat(view, "scaleX", 1f, SCALE_DOWN);
        ObjectAnimator scaleYShrink = ObjectAnimator.ofFloat(view, "scaleY", 1f, SCALE_DOWN);
        scaleXShrink.setDuration(DURATION_SHRINK);
        scaleYShrink.setDuration(DURATION_SHRINK);
        ObjectAnimator scaleXBounce = ObjectAnimator.ofFloat(view, "scaleX", SCALE_DOWN, 1f);
        ObjectAnimator scaleYBounce = ObjectAnimator.ofFloat(view, "scaleY", SCALE_DOWN, 1f);
        scaleXBounce.setDuration(DURATION_BOUNCE);
        scaleYBounce.setDuration(DURATION_BOUNCE);
        scaleXBounce.setInterpolator(new OvershootInterpolator(OVERSHOOT_TENSION));
        scaleYBounce.setInterpolator(new OvershootInterpolator(OVERSHOOT_TENSION));
        AnimatorSet shrinkSet = new AnimatorSet();
        shrinkSet.playTogether(scaleXShrink, scaleYShrink);
        AnimatorSet bounceSet = new AnimatorSet();
        bounceSet.playTogether(scaleXBounce, scaleYBounce);
        AnimatorSet finalSet = new AnimatorSet();
        finalSet.playSequentially(shrinkSet, bounceSet);
        finalSet.start();
    }

    /**
     * Rounds to the nearest pixel. Example: 9 dp at density 2.625 is 23.625, which rounds to 24
     * px.
     */
    public final int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * Tags must stay stable across recreation because onCreate and selectTab look fragments up by
     * them. Tab 3 gives "tab_3".
     */
    private String tabTag(int tabIndex) {
        return "tab_" + tabIndex;
    }

    public final void handleOpenVocabularyIntent(@Nullable Intent intent) {
        if (intent == null || !intent.getBooleanExtra(EXTRA_OPEN_VOCABULARY, false)) {
            return;
        }
        // Removing the flag means a later call with this same Intent object, which getIntent keeps
        // returning, does not switch tabs again.
        intent.removeExtra(EXTRA_OPEN_VOCABULARY);
        selectTab(TAB_VOCABULARY);
    }

    /**
     * With no stored user the VIP flag and expiry days are reset to false and 0. Otherwise the
     * query is sent with the user's open id and login type.
     */
    public final void refreshVipStatus() {
        User user = UserDataMan.getUserDataMan().getUser();
        if (user == null) {
            UserConfig.VIP_FLAG = false;
            UserConfig.VIP_EXPIRE_DAY = 0;
            return;
        }
        UserDataMan.getUserDataMan().queryVipUser(user.getOpenId(), user.getLoginType(), new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object o, Object object) {
            }

            @Override
            public void onFail(Object o, String reason) {
            }
        });
    }

    static class InsetsApplyListener implements OnApplyWindowInsetsListener {

        View fragmentContainer;
        View safeArea;

        /**
         * The first argument is the fragment container and the second is the safe area. The tab
         * bar arrives as v in onApplyWindowInsets.
         */
        public InsetsApplyListener(View view, View adaptView) {
            this.fragmentContainer = view;
            this.safeArea = adaptView;
        }

        @NonNull
        @Override
        public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
            return applyInsets(safeArea, fragmentContainer, v, insets);
        }
    }

    /**
     * Holds a strong reference to the activity and forwards each click to selectTab through
     * onTabClick.
     */
    static class TabClickListener implements View.OnClickListener {
        HomeIndexActivity homeIndexActivity;
        int tabIndex;

        public TabClickListener(HomeIndexActivity obj, int tabIndex) {
            this.homeIndexActivity = obj;
            this.tabIndex = tabIndex;
        }

        @Override
        public void onClick(View v) {
            onTabClick(homeIndexActivity, tabIndex, v);
        }
    }
}
