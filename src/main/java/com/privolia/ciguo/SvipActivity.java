/*
 * Sells VIP membership plans on one screen. On create it reads the current user, finishing at once
 * if there is none, then builds the views, fetches cover image URLs and plan listings from the
 * server, and fills a fixed three-column benefit grid. The open button checks the plan, the
 * agreement box, the login and the payment channel before it creates an order, then passes the
 * returned WeChat or Alipay payload to PayUtils. The activity registers itself with
 * PayListenerUtils so that pay results arrive in onPaySuccess, onPayFailure or onPayCancel. On
 * success the stored order is queried again by id, and only a server status of 2 marks the user as
 * VIP and shows the success dialog. One loading dialog at a time is tracked in loadingDialog, and
 * each showLoading call replaces the previous one.
 */
package com.privolia.ciguo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsController;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevex.base.UserConfig;
import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.http.SuperDataMan;
import com.tormevex.base.util.BehaviourLogUtils;
import com.tormevex.base.util.ImageManager;
import com.tormevex.base.util.TimeUtil;
import com.tormevex.base.util.ToastUtils;
import com.tormevex.ebase.data.OrderBean;
import com.tormevex.ebase.data.OrderStatusBean;
import com.tormevex.pay.PayListenerUtils;
import com.tormevex.pay.PayResultListener;
import com.tormevex.pay.PayUtils;
import com.privolia.ciguo.expose.EngVideoMenu;
import com.privolia.ciguo.user.User;
import com.privolia.ciguo.user.UserDataMan;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Implements PayResultListener for the three pay outcome callbacks and ContinuePayVip for
 * onContinue and onCancel near the end of the class.
 */
public class SvipActivity extends AppCompatActivity implements PayResultListener, ContinuePayVip {

    /**
     * Category key passed to fetchCategoryVideos; the image URLs of the returned menus become the
     * decorative covers.
     */
    public static final String CATEGORY_KEY = "jingxuan";
    /**
     * Opened through ForwardHelper.openWebPage when the agreement link text is tapped.
     */
    public static final String AGREEMENT_URL = "http://app.example/quguoapi/ciguo_english_user_agreement.html";
    /**
     * Six header image views. They receive the cover URLs in order, wrapping around when there are
     * fewer URLs than views.
     */
    public static final int[] HEADER_COVER_IDS = {
            R.id.iv_vip_header_cover_0,
            R.id.iv_vip_header_cover_1,
            R.id.iv_vip_header_cover_2,
            R.id.iv_vip_header_cover_3,
            R.id.iv_vip_header_cover_4,
            R.id.iv_vip_header_cover_5
    };
    /**
     * Ten feature image views, filled from the same URL list as the header, again starting from
     * its first URL.
     */
    public static final int[] FEATURE_COVER_IDS = {
            R.id.iv_vip_feature_cover_0,
            R.id.iv_vip_feature_cover_1,
            R.id.iv_vip_feature_cover_2,
            R.id.iv_vip_feature_cover_3,
            R.id.iv_vip_feature_cover_4,
            R.id.iv_vip_feature_cover_5,
            R.id.iv_vip_feature_cover_6,
            R.id.iv_vip_feature_cover_7,
            R.id.iv_vip_feature_cover_8,
            R.id.iv_vip_feature_cover_9
    };

    /**
     * View references looked up in initViews; they stay null until then, so initViews must run
     * before any method that touches them.
     */
    public View backButton;
    public View planSection;
    public RecyclerView planList;
    public CheckBox wechatCheck;
    public CheckBox alipayCheck;
    public View openButton;
    public CheckBox agreementCheck;
    public RecyclerView benefitList;

    /**
     * Snapshot of the logged-in user taken in onCreate; refreshVipStatus reads a fresh user
     * instead of this field.
     */
    public User user;
    /**
     * Default replaced in onCreate from the user; sent with queryGoods and createOrder.
     * createOrder refuses to proceed when it is null or empty.
     */
    public String openId = "";
    public String loginType = "tata";
    /**
     * Created in initPlanList only after plans load, so it is null while the plan section is
     * hidden.
     */
    public PlanAdapter planAdapter;
    /**
     * Shared by reference with PlanAdapter, so it is cleared and refilled in place rather than
     * reassigned. The open button reads it to find the chosen plan.
     */
    public final List<PlanItem> planItems = new ArrayList<>();
    /**
     * Starts at 1 but is overwritten with the recommended index every time plans load
     * successfully, and later by each card tap.
     */
    public int selectedIndex = 1;
    /**
     * Starts true to match wechatCheck, which initViews checks; createOrder maps it to the "wx" or
     * "ali" channel string.
     */
    public boolean preferWechat = true;

    /**
     * Last response from createOrder. onPaySuccess reads its order id, so a pay result is only
     * meaningful after this has been set.
     */
    public OrderBean order;
    public static final String OPEN_ID_KEY = "openId";
    public static final String LOGIN_TYPE_KEY = "loginType";
    /**
     * Filled from the confirmed order status in onPaySuccess when the status is 2.
     */
    public String vipOrderId;
    public String planName = "";
    public String expireTime;
    /**
     * Text of the latest pay outcome, written by the pay callbacks and by refreshVipStatus.
     */
    public String payResultText;
    /**
     * Single tracked loading dialog; dismissLoadingDialog sets it back to null.
     */
    public AlertDialog loadingDialog;
    public boolean isPaying;
    public String vipTitle;
    public String vipPlanName;


    /**
     * Immutable display model for one plan card. priceText carries a leading "¥" that the card
     * binder strips off because the currency symbol has its own view.
     */
    public static class PlanItem {
        public final long planId;
        public final String name;
        public final String priceText;
        public final String dailyText;
        public final boolean showBadge;
        public final boolean limitedOffer;

        public PlanItem(long planId, String name, String priceText, String dailyText, boolean showBadge, boolean limitedOffer) {
            this.planId = planId;
            this.name = name;
            this.priceText = priceText;
            this.dailyText = dailyText;
            this.showBadge = showBadge;
            this.limitedOffer = limitedOffer;
        }

        /**
         * Fields are final, so marking the recommended plan builds a copy with showBadge set to
         * true.
         */
        public PlanItem withBadge() {
            return new PlanItem(planId, name, priceText, dailyText, true, limitedOffer);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_svip);

        // The user is checked before any view setup or listener registration, so a missing user
        // ends the screen with nothing to clean up except what onDestroy always does.
        user = UserDataMan.getUserDataMan().getUser();
        if (user == null) {
            finish();
            return;
        }
        openId = user.getOpenId();
        loginType = user.getLoginType();
        // Draws the window edge to edge first; applyWindowInsets then pads the root and bottom bar
        // so content stays clear of the system bars.
        setupSystemBars();
        applyWindowInsets();

        // initViews must come first because every following call dereferences the view fields it
        // assigns. bindListeners comes last so the initial setChecked(true) fires no listener.
        initViews();
        loadCoverImages();
        loadPlans();
        initBenefits();
        bindListeners();

        // Registered only after the user check passes; onDestroy removes it.
        PayListenerUtils.getInstance(this).addListener(this);
        // Page-view event; the app version is read from the "app_version_prefs" preferences with
        // "1.0.0" as the fallback.
        BehaviourLogUtils.sendBehaviourLog(
                this,
                "page_view",
                BehaviourLogUtils.getValueMap()
                        .putValue("keyName", "页面曝光")
                        .putValue("user_id", UserDataMan.getUserDataMan().getUserId())
                        .putValue("page_name", "vip购买页")
                        .putValue("platform", "Android")
                        .putValue("app_version", getSharedPreferences("app_version_prefs", MODE_PRIVATE).getString("current_version", "1.0.0"))

        );
    }

    /**
     * Makes the status bar transparent and the navigation bar white, and requests dark system-bar
     * icons so they stay visible on the light background.
     */
    private void setupSystemBars() {
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(0xFFFFFFFF);

        // On API 30 and above the appearance flags go through WindowInsetsController. Passing the
        // same mask as both value and mask turns on exactly those two light-bar bits.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowInsetsController controller = getWindow().getInsetsController();
            final int mask = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    | WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
            controller.setSystemBarsAppearance(mask, mask);
            return;
        }

        // Older releases use the View system UI flags. The light navigation bar flag is only added
        // from API 26, the Build.VERSION_CODES.O check.
        int flags = getWindow().getDecorView().getSystemUiVisibility() | android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            flags |= android.view.View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * The original paddings are captured once, outside the listeners, so each insets dispatch sets
     * padding to base plus inset instead of adding to it again. For example, a base top padding of
     * 16px with a 72px status bar always gives 88px, however many times insets arrive.
     */
    private void applyWindowInsets() {
        final View root = findViewById(R.id.root_layout);
        final View bottomBar = findViewById(R.id.layout_bottom_bar);
        final int initialTopPadding = root.getPaddingTop();
        final int initialBottomPadding = bottomBar.getPaddingBottom();

        // The root takes only the status-bar top inset and keeps its other paddings unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            final int top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            v.setPadding(v.getPaddingLeft(), initialTopPadding + top, v.getPaddingRight(), v.getPaddingBottom());
            // The insets are returned unconsumed, so dispatch continues past this listener.
            return insets;
        });

        // The bottom bar takes only the navigation-bar bottom inset, lifting its buttons above
        // gesture or button navigation.
        ViewCompat.setOnApplyWindowInsetsListener(bottomBar, (v, insets) -> {
            final int bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), initialBottomPadding + bottom);
            return insets;
        });
    }

    private void initViews() {
        backButton = findViewById(R.id.btn_back);
        planSection = findViewById(R.id.layout_plan_section);
        planList = findViewById(R.id.rv_plans);
        wechatCheck = findViewById(R.id.cb_wechat);
        alipayCheck = findViewById(R.id.cb_alipay);
        openButton = findViewById(R.id.btn_open);
        agreementCheck = findViewById(R.id.cb_agreement);
        benefitList = findViewById(R.id.rv_benefits);

        // Default channel is WeChat, matching preferWechat; because listeners are not yet
        // attached, no change callback runs here.
        wechatCheck.setChecked(true);
    }

    /**
     * Collects cover URLs in a LinkedHashSet, which drops duplicates while keeping the server's
     * order. Null URLs and URLs that are blank after trimming are skipped.
     */
    public final void loadCoverImages() {
        CategoryDataMan.getInstance().fetchCategoryVideos(CATEGORY_KEY, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object sender, Object data) {
                // Both checks are needed because the response can arrive after the activity has
                // started finishing or has already been destroyed.
                if (isFinishing() || isDestroyed()) return;
                final Set<String> imageUrls = new LinkedHashSet<>();
                if (data instanceof List) {
                    final List<?> menus = (List<?>) data;
                    for (Object item : menus) {
                        if (!(item instanceof EngVideoMenu)) continue;
                        final EngVideoMenu menu = (EngVideoMenu) item;
                        final String url = menu.getImgUrl();
                        if (url == null) continue;
                        final String trim = url.trim();
                        if (!trim.isEmpty()) imageUrls.add(trim);
                    }
                }
                // A list with no usable URLs still goes through, and every cover then keeps the
                // placeholder.
                setCoverImageList(new ArrayList<>(imageUrls));
            }

            @Override
            public void onFail(Object sender, String content) {
                if (isFinishing() || isDestroyed()) return;
                // Failure is treated like an empty result, leaving placeholders in all sixteen
                // image views.
                setCoverImageList(new ArrayList<>());
            }
        });
    }

    /**
     * Both groups index the same list from its first element, so the header and feature rows start
     * with the same images.
     */
    public final void setCoverImageList(List<String> imageUrls) {
        bindCoverImages(HEADER_COVER_IDS, imageUrls);
        bindCoverImages(FEATURE_COVER_IDS, imageUrls);
    }

    /**
     * Each view is first reset to the placeholder, which remains if there are no URLs or while the
     * remote load is pending. URLs are chosen by i modulo the list size: with 4 URLs, header views
     * 4 and 5 get URLs 0 and 1. IDs that do not resolve to a view in the layout are skipped.
     */
    public final void bindCoverImages(int[] imageViewIds, List<String> imageUrls) {
        final boolean hasImages = imageUrls != null && !imageUrls.isEmpty();
        for (int i = 0; i < imageViewIds.length; i++) {
            final ImageView imageView = findViewById(imageViewIds[i]);
            if (imageView == null) continue;
            imageView.setImageResource(R.drawable.ebook_book_no_image3);
            if (hasImages) {
                final String imageUrl = imageUrls.get(i % imageUrls.size());
                ImageManager.bindRoundedCornersImageCenterCrop(imageView, imageUrl, R.drawable.ebook_book_no_image3, 6);
            }
        }
    }

    /**
     * Nine fixed benefits, each pairing an icon with one of three circle backgrounds. A "\n" in a
     * label breaks it onto two lines under the icon.
     */
    public final void initBenefits() {
        final List<BenefitItem> benefits = Arrays.asList(
                new BenefitItem(R.drawable.vip_benefit_play, R.drawable.bg_vip_benefit_circle_play, "免费看剧"),
                new BenefitItem(R.drawable.vip_benefit_subtitle, R.drawable.bg_vip_benefit_circle, "中英字幕"),
                new BenefitItem(R.drawable.vip_benefit_follow, R.drawable.bg_vip_benefit_circle, "实时跟读"),
                new BenefitItem(R.drawable.vip_benefit_exercise, R.drawable.bg_vip_benefit_circle_alt, "课后练习"),
                new BenefitItem(R.drawable.vip_benefit_plan, R.drawable.bg_vip_benefit_circle_alt, "学习计划"),
                new BenefitItem(R.drawable.vip_benefit_report, R.drawable.bg_vip_benefit_circle, "学习报告"),
                new BenefitItem(R.drawable.vip_benefit_speaking, R.drawable.bg_vip_benefit_circle, "AI\n口语评分"),
                new BenefitItem(R.drawable.vip_benefit_ai, R.drawable.bg_vip_benefit_circle, "AI\n解析长难句"),
                new BenefitItem(R.drawable.vip_benefit_words, R.drawable.bg_vip_benefit_circle, "智能\n背单词")
        );
        // Three columns with vertical scrolling switched off, so the grid measures to its full
        // height of three rows inside the page's own scrolling.
        benefitList.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        benefitList.setAdapter(new BenefitAdapter(benefits));
        benefitList.setNestedScrollingEnabled(false);
    }

    /**
     * Hides the plan section and empties the list before the request. Until a response arrives,
     * the open button sees no plans and shows its "loading" toast. The adapter is detached first
     * so it never binds against the cleared list.
     */
    public final void loadPlans() {
        planSection.setVisibility(View.GONE);
        planList.setAdapter(null);
        planItems.clear();

        CiGuoDataMan.getInstance().queryGoods(openId, loginType, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object sender, Object data) {
                // Only isFinishing is checked here, unlike the cover-image callback, which also
                // checks isDestroyed.
                if (isFinishing()) return;

                final List<PlanItem> parsedItems = new ArrayList<>();
                int bestIndex = 0;
                if (data instanceof List) {
                    final List<?> rawList = (List<?>) data;
                    final List<Map<?, ?>> validPlans = new ArrayList<>();
                    for (Object item : rawList) {
                        if (!(item instanceof Map)) continue;
                        final Map<?, ?> map = (Map<?, ?>) item;
                        // A missing status defaults to 1 and is kept; any other status value drops
                        // the plan.
                        if (getInt(map.get("status"), 1) != 1) continue;
                        validPlans.add(map);
                    }
                    // Sorts by expireTime (a length in days), shortest first; plans with no
                    // expireTime count as 0 and come first.
                    Collections.sort(validPlans, new Comparator<Map<?, ?>>() {
                        @Override
                        public int compare(Map<?, ?> a, Map<?, ?> b) {
                            final int expireA = getInt(a.get("expireTime"), 0);
                            final int expireB = getInt(b.get("expireTime"), 0);
                            return Integer.compare(expireA, expireB);
                        }
                    });

                    // Tracks the lowest price per day seen so far; bestIndex points at that plan
                    // and stays 0 if no plan qualifies.
                    double cheapestDaily = Double.MAX_VALUE;
                    for (int i = 0; i < validPlans.size(); i++) {
                        final Map<?, ?> map = validPlans.get(i);
                        // The id is parsed through getInt, so it is truncated to int range before
                        // being widened to long.
                        final long planId = getInt(map.get("id"), 0);
                        // The title falls back to "detail", then to the literal "会员" when both are
                        // missing.
                        final String title = map.get("title") != null ? String.valueOf(map.get("title")) : (map.get("detail") != null ? String.valueOf(map.get("detail")) : "会员");
                        // Uses infactPrice when it parses, otherwise originPrice, otherwise 0.
                        final double price = getDouble(map.get("infactPrice"), getDouble(map.get("originPrice"), 0));
                        final int expireDays = getInt(map.get("expireTime"), 0);
                        final boolean limitedOffer = getInt(map.get("isLimitedTimeOffer"), 0) == 1;

                        // The default label shows the validity in days. It stays in place for
                        // plans of one day or less and for per-day prices below 0.01.
                        String dailyText = "有效期 " + expireDays + " 天";
                        // Only plans longer than one day get a per-day price and compete for the
                        // badge. For example, 198 over 365 days is about 0.54 a day and beats 25
                        // over 30 days, about 0.83, which would display as "每日约0.83元".
                        if (expireDays > 1) {
                            final double daily = price / expireDays;
                            if (daily >= 0.01) {
                                dailyText = "每日约" + String.format(Locale.getDefault(), "%.2f", daily) + "元";
                            }
                            // The comparison is strict, so on a tie the earlier, shorter plan
                            // keeps the badge.
                            if (daily < cheapestDaily) {
                                cheapestDaily = daily;
                                bestIndex = i;
                            }
                        }
                        parsedItems.add(new PlanItem(planId, title, "¥" + formatPrice(price), dailyText, false, limitedOffer));
                    }
                }

                // With no usable plans the section stays hidden and planItems stays empty, which
                // keeps the open button in its "loading" state.
                if (parsedItems.isEmpty()) {
                    Toast.makeText(SvipActivity.this, "套餐加载失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (bestIndex < parsedItems.size()) {
                    parsedItems.set(bestIndex, parsedItems.get(bestIndex).withBadge());
                }
                // Refills the shared list in place so the adapter built next sees the same
                // instance.
                planItems.clear();
                planItems.addAll(parsedItems);
                // Preselects the badged plan; the min keeps the index inside the list.
                selectedIndex = Math.min(bestIndex, planItems.size() - 1);
                // A new adapter is built on every successful load, starting from the updated
                // selectedIndex.
                initPlanList();
                planSection.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail(Object sender, String content) {
                // Only a toast is shown on failure; the section stays hidden and nothing retries.
                if (!isFinishing()) {
                    Toast.makeText(SvipActivity.this, "套餐加载失败，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void bindListeners() {
        backButton.setOnClickListener(v -> finish());

        // The two boxes act like radio buttons. Checking one unchecks the other, and that nested
        // callback sees its partner checked and does nothing. Unchecking the only checked box
        // makes it check itself again.
        wechatCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                preferWechat = true;
                alipayCheck.setChecked(false);
            } else if (!alipayCheck.isChecked()) {
                // 至少保留一种支付方式处于选中态。
                wechatCheck.setChecked(true);
            }
        });

        // Mirror of the WeChat handler; preferWechat changes only when a box becomes checked,
        // never when one is unchecked.
        alipayCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                preferWechat = false;
                wechatCheck.setChecked(false);
            } else if (!wechatCheck.isChecked()) {
                alipayCheck.setChecked(true);
            }
        });

        // Checks are made in order: plans loaded, agreement accepted, then createOrder checks the
        // login and channel.
        openButton.setOnClickListener(v -> {
            if (planItems.isEmpty() || selectedIndex >= planItems.size()) {
                Toast.makeText(SvipActivity.this, "套餐加载中，请稍候", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!agreementCheck.isChecked()) {
                Toast.makeText(SvipActivity.this, "请先阅读并同意会员协议", Toast.LENGTH_SHORT).show();
                return;
            }
            createOrder(planItems.get(selectedIndex));
        });

        findViewById(R.id.tv_agreement_link).setOnClickListener(v -> {
            ForwardHelper.openWebPage(this, AGREEMENT_URL, "会员协议");
        });
    }

    /**
     * Lays the cards out horizontally. The tap callback updates both the activity's selectedIndex
     * and the adapter's highlight, so the two never differ.
     */
    public final void initPlanList() {
        planList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        planAdapter = new PlanAdapter(planItems, selectedIndex, index -> {
            selectedIndex = index;
            planAdapter.setSelectedPosition(index);
        });
        planList.setAdapter(planAdapter);
        // Scrolls so the preselected recommended card is in view.
        if (selectedIndex < planItems.size()) {
            planList.scrollToPosition(selectedIndex);
        }
    }

    /**
     * Validates the login and channel, remembers the plan name for the success dialog, shows a
     * loading dialog, and requests an order for the chosen plan id over the chosen channel.
     */
    public final void createOrder(PlanItem plan) {
        // 1️⃣ 校验 openId
        if (openId == null || openId.isEmpty()) {
            Toast.makeText(this, "请先登录后再开通", Toast.LENGTH_SHORT).show();
            return;
        }
// ✅ 2️⃣ 支付渠道校验
        if(!alipayCheck.isChecked() && !wechatCheck.isChecked()){
            Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
            return;
        }
        // 2️⃣ 支付渠道
        final String payment = preferWechat ? "wx" : "ali";

        if (plan != null) {
            // planName is kept in a field because showPurchaseSuccessDialog only runs much later,
            // after the pay result and the order query.
            planName = plan.name;
        } else {
            planName = "";
        }
        // 3️⃣ 显示 loading
        showLoading("正在创建订单…");


        // 4️⃣ 调用真实下单接口
        CiGuoDataMan.getInstance().createOrder(
                openId,
                loginType,
                plan.planId,
                payment,
                new HttpModuleHandleListener() {

                    @Override
                    public void onComplete(Object sender, Object data) {
                        if (SvipActivity.this == null || SvipActivity.this.isFinishing()) return;
                        // The response is cast to OrderBean and stored; onPaySuccess later needs
                        // its order id.
                        order = (OrderBean) data;

                        if (order != null && order.getCode() == 200) {
                            // Swaps the message but keeps a blocking dialog up while the pay SDK
                            // runs. The pay callbacks dismiss it, or replace it in the success
                            // case.
                            showLoading("正在拉起支付…");
                            // The payload in the response decides the channel: a WeChat payload is
                            // used whenever present, even if an Alipay one is also returned.
                            if (order.getDatas() != null && order.getCode() == 200 && order.getDatas().getWx() != null) {
                                OrderBean.DatasBean.WxBean wx = order.getDatas().getWx();
                                PayUtils.initWithContext(SvipActivity.this).payWechat(
                                        wx.getAppId(),
                                        wx.getPartnerid(),
                                        wx.getPrepayId(),
                                        wx.getPaySign(),
                                        wx.getNonceStr(),
                                        "" + wx.getTimestamp(),
                                        wx.getSignType(),
                                        wx.getPkg()
                                );
                            } else if (order.getDatas() != null && order.getCode() == 200 && order.getDatas().getAli() != null) {
                                PayUtils.initWithContext(SvipActivity.this).payAlipay(order.getDatas().getAli());
                            } else {
                                dismissLoadingDialog();
                                ToastUtils.show(order.getMsg() + "-" + order.getCode());
                                showPaymentErrorDialog();
                            }

                            // Logged for every code-200 response, including the branch that had no
                            // payment payload.
                            BehaviourLogUtils.sendBehaviourLog(
                                    SvipActivity.this,
                                    "-create-order-ok",
                                    BehaviourLogUtils.getValueMap().putValue("msg", order.getMsg()).putValue("code", order.getCode() + "").putValue("keyName", "支付-创建订单成功")
                            );
                        } else {
                            // A null order or any code other than 200 leads here.
                            dismissLoadingDialog();
                            showPaymentErrorDialog();
                        }
                    }

                    @Override
                    public void onFail(Object sender, String content) {
                        // Network failure: close the loading dialog, show a toast and the error
                        // dialog.
                        if (SvipActivity.this.isFinishing()) return;
                        dismissLoadingDialog();
                        Toast.makeText(
                                SvipActivity.this,
                                "下单失败，请稍后再试",
                                Toast.LENGTH_SHORT
                        ).show();
                        showPaymentErrorDialog();
                    }
                }
        );
    }

    /**
     * Builds a non-cancelable dialog with a spinner and a message, dismissing any earlier loading
     * dialog first so they never stack. A null message falls back to a generic "processing" text.
     */
    public final void showLoading(String message) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        dismissLoadingDialog();

        final ProgressBar progressBar = new ProgressBar(this);
        progressBar.setIndeterminate(true);

        final TextView textView = new TextView(this);
        textView.setText(message == null ? "处理中…" : message);
        textView.setTextColor(0xFF333333);
        textView.setTextSize(14f);
        textView.setPadding(40, 0, 0, 0);
        textView.setGravity(Gravity.CENTER_VERTICAL);

        final LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        // Padding and spinner size are given in dp and converted with the screen density; at
        // density 3, 24dp is 72px. The text's 40px left padding is raw pixels.
        final int padding = (int) (24 * getResources().getDisplayMetrics().density);
        container.setPadding(padding, padding, padding, padding);
        container.setBackgroundColor(0xFFFFFFFF);
        container.addView(progressBar, new LinearLayout.LayoutParams(
                (int) (32 * getResources().getDisplayMetrics().density),
                (int) (32 * getResources().getDisplayMetrics().density)
        ));
        container.addView(textView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));

        loadingDialog = new AlertDialog.Builder(this)
                .setView(container)
                .setCancelable(false)
                .create();
        // The transparent window background removes the default dialog frame, so only the white
        // container shows.
        if (loadingDialog.getWindow() != null) {
            loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        loadingDialog.show();
    }


    /**
     * Exceptions from dismiss are swallowed, and the field is cleared either way, so later calls
     * see no dialog.
     */
    public final void dismissLoadingDialog() {
        if (loadingDialog != null) {
            try {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (Exception e) {
                // ignore
            }
            loadingDialog = null;
        }
    }

    public final void onOrderCreated(String orderNo, Map orderData) {
        // 没有订单数据时弹出支付失败提示
        if (orderData == null) {
            showPaymentErrorDialog();
            return;
        }

        Toast.makeText(
                SvipActivity.this,
                "已创建订单(微信)，待接入 SDK 拉起：" + orderNo,
                Toast.LENGTH_LONG
        ).show();
    }

    /**
     * Goes through String.valueOf so BigDecimal sees the short decimal form instead of the binary
     * expansion. It rounds half up to 2 places and strips trailing zeros: 12.345 becomes "12.35",
     * 19.90 becomes "19.9", and 30.0 becomes "30". toPlainString keeps "30" from printing as 3E+1.
     * NaN makes BigDecimal throw, so the cast fallback returns "0".
     */
    public final String formatPrice(double amount) {
        try {
            final BigDecimal bigDecimal = new BigDecimal(String.valueOf(amount));
            return bigDecimal.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return String.valueOf((long) amount);
        }
    }

    /**
     * Parses the string form of any value, so numbers and numeric strings both work; null or
     * unparsable input returns the default.
     */
    public static double getDouble(Object value, double defaultValue) {
        if (value == null) return defaultValue;
        try {
            return Double.parseDouble(String.valueOf(value));
        } catch (Exception ignored) {
            return defaultValue;
        }
    }

    /**
     * Parses as a double, then truncates toward zero, so "30.0" gives 30 and "2.9" gives 2. Values
     * beyond int range clamp to Integer.MAX_VALUE or MIN_VALUE, following Java's narrowing rules.
     */
    public static int getInt(Object value, int defaultValue) {
        if (value == null) return defaultValue;
        try {
            return (int) Double.parseDouble(String.valueOf(value));
        } catch (Exception ignored) {
            return defaultValue;
        }
    }

    /**
     * Immutable row model for the benefit grid: an icon drawable, a circle background and a label.
     */
    public static class BenefitItem {
        public final int iconRes;
        public final int backgroundRes;
        public final String label;

        public BenefitItem(int iconRes, int backgroundRes, String label) {
            this.iconRes = iconRes;
            this.backgroundRes = backgroundRes;
            this.label = label;
        }
    }

    /**
     * Called by the pay SDK. The loading dialog is replaced while the order is looked up by the id
     * from the order stored in createOrder.
     */
    @Override
    public void onPaySuccess() {
        isPaying = false;
        // 用 orderId 去服务端查询真实支付结果
        showLoading("正在确认订单…");
        OrderDataMan.getInstance().queryOrderById(order.getDatas().getOrderId(), new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object sender, Object data) {
                Activity context = SvipActivity.this;
                if (context == null || context.isFinishing()) {
                    return;
                }

                dismissLoadingDialog();
                // The data is cast to the status bean; the branches below decide success purely
                // from its status value.
                final OrderStatusBean.DatasBean status = (OrderStatusBean.DatasBean) data;
                Log.e("lmg_pay", status.getStatus() + "");
                // Status 2 is the only value treated as paid.
                if (status.getStatus() == 2) {
                    // The VIP flag is set in memory and also persisted under "VIP_FLAG" so it
                    // outlasts this process.
                    UserConfig.VIP_FLAG = true;//刷新用户，标记为vip
                    SuperDataMan.savePref("VIP_FLAG", true);
                    vipOrderId = status.getId();
                    // The expire time shown later is derived from the order's gmtModified through
                    // TimeUtil.
                    expireTime = TimeUtil.getTime(status.getGmtModified());
                    // Asynchronous; the success dialog below appears without waiting for this
                    // refresh.
                    refreshVipStatus();
                    BehaviourLogUtils.sendBehaviourLog(
                            SvipActivity.this,
                            "-vip-payment-ok",
                            BehaviourLogUtils.getValueMap()
                                    .putValue("keyName", "支付-支付成功")
                    );
                    // Passes the plan name captured in createOrder; tapping OK on the dialog
                    // finishes the activity.
                    showPurchaseSuccessDialog(planName);
                } else if (status.getStatus() == 0) {
                    payResultText = "支付失败";
                    BehaviourLogUtils.sendBehaviourLog(
                            SvipActivity.this,
                            "-vip-payment-fail",
                            BehaviourLogUtils.getValueMap()
                                    .putValue("keyName", "支付-支付失败")
                    );
                    showPaymentErrorDialog();
                } else {
                    // 其他状态按未成功处理，避免误把“开通成功”展示给用户
                    if (status.getStatus() != 0 || status.getStatus() != 2) {

                        ToastUtils.show("查询订单失败,请留下联系方式反馈或添加客服QQ反馈");
                        showPaymentErrorDialog();
                    }

                }

            }

            @Override
            public void onFail(Object sender, String content) {
                // If the lookup itself fails, the user sees a toast and the error dialog, and the
                // VIP flag is left untouched.
                if (isFinishing()) return;
                dismissLoadingDialog();
                ToastUtils.show("查询订单失败");
                BehaviourLogUtils.sendBehaviourLog(
                        SvipActivity.this,
                        "-vip-payment-order_query-fail",
                        BehaviourLogUtils.getValueMap()
                                .putValue("keyName", "支付-查询订单失败")
                );
                showPaymentErrorDialog();
            }
        });

    }


    /**
     * The SDK's error string is logged alongside the failure event before the error dialog is
     * shown.
     */
    @Override
    public void onPayFailure(String error) {
        if (isFinishing()) return;
        dismissLoadingDialog();
        payResultText = "支付失败";
        BehaviourLogUtils.sendBehaviourLog(
                SvipActivity.this,
                "-vip-payment-fail",
                BehaviourLogUtils.getValueMap()
                        .putValue("error", error + "")
                        .putValue("keyName", "支付-支付失败")
        );
        showPaymentErrorDialog();
    }

    /**
     * A cancel only shows a toast and is logged; unlike a failure, no error dialog is shown.
     */
    @Override
    public void onPayCancel() {
        if (isFinishing()) return;
        dismissLoadingDialog();
        ToastUtils.show("支付取消");
        payResultText = "支付取消";
        BehaviourLogUtils.sendBehaviourLog(
                SvipActivity.this,
                "-vip-payment-cancel",
                BehaviourLogUtils.getValueMap()
                        .putValue("keyName", "支付-支付取消")
        );
    }

    /**
     * Dismisses any loading dialog still attached to this window and unregisters the pay listener
     * added in onCreate.
     */
    @Override
    public void onDestroy() {
        dismissLoadingDialog();
        PayListenerUtils.getInstance(this).removeListener(this);
        super.onDestroy();
    }

    /**
     * Builds a dialog around a custom layout with a transparent window background, so the layout's
     * own background shape is what shows.
     */
    public final AlertDialog createCenteredDialog(View dialogView, boolean cancelable) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .setCancelable(cancelable)
                .create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        return dialog;
    }

    /**
     * Inflates a new dialog on each call without keeping a reference, so repeated failures open
     * separate dialogs. It can be closed by back or by the OK button.
     */
    public final void showPaymentErrorDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_pay_result_svip, null);
        TextView titleView = dialogView.findViewById(R.id.tv_dialog_title);
        TextView msgView = dialogView.findViewById(R.id.tv_dialog_msg);
        TextView okButton = dialogView.findViewById(R.id.btn_dialog_ok);

        titleView.setText("温馨提示");
        msgView.setText("您的会员支付失败，如有问题可联系\n 客服微信：support_desk 咨询");
        okButton.setBackground(getDrawable(R.drawable.bg_btn_dialog_red));

        AlertDialog dialog = createCenteredDialog(dialogView, true);
        okButton.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Not cancelable: the OK button is the only way out, and it also finishes the activity.
     */
    public final void showPurchaseSuccessDialog(String vipPlanName) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_pay_result_svip, null);
        TextView titleView = dialogView.findViewById(R.id.tv_dialog_title);
        TextView msgView = dialogView.findViewById(R.id.tv_dialog_msg);
        TextView okButton = dialogView.findViewById(R.id.btn_dialog_ok);

        titleView.setText("🎉 购买成功");
        msgView.setText("您的VIP会员" + vipPlanName + "购买成功，\n快去享受权益吧");
        okButton.setBackground(getDrawable(R.drawable.bg_btn_dialog_green));

        AlertDialog dialog = createCenteredDialog(dialogView, false);
        okButton.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        dialog.show();
    }

    /**
     * Binds the fixed benefit list into icon-plus-label cells.
     */
    public static class BenefitAdapter extends RecyclerView.Adapter<BenefitAdapter.VH> {

        public final List<BenefitItem> benefits;

        public BenefitAdapter(List<BenefitItem> benefits) {
            this.benefits = benefits;
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_benefit, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            holder.bind(benefits.get(position), position);
        }

        @Override
        public int getItemCount() {
            return benefits.size();
        }

        public static class VH extends RecyclerView.ViewHolder {
            public ImageView iconView;
            public TextView labelView;

            public VH(View itemView) {
                super(itemView);
                iconView = itemView.findViewById(R.id.iv_icon);
                labelView = itemView.findViewById(R.id.tv_label);
            }

            /**
             * The tint is cleared so each icon draws in its own colors over its circle background.
             */
            public void bind(BenefitItem item, int position) {
                iconView.setBackgroundResource(item.backgroundRes);
                iconView.setImageResource(item.iconRes);
                iconView.setImageTintList(null);
                labelView.setText(item.label);

                ViewGroup.LayoutParams params = itemView.getLayoutParams();
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) params;
                    // The first six items, the top two rows of three, get an 11dp bottom margin,
                    // and the last row gets none. It is set explicitly to 0 so a recycled holder
                    // does not keep an earlier margin.
                    mp.bottomMargin = position < 6 ? dpToPx(itemView, 11) : 0;
                    itemView.setLayoutParams(mp);
                }
            }

            /**
             * Rounds to the nearest pixel; 11dp at density 2.75 is 30.25, which rounds to 30px.
             */
            private static int dpToPx(View view, int dp) {
                final float density = view.getResources().getDisplayMetrics().density;
                return Math.round(dp * density);
            }
        }
    }

    /**
     * Shows the plan cards and keeps a selectedPosition that is drawn with the selected background
     * and colors; taps are forwarded to the activity.
     */
    public static class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.VH> {

        public final List<PlanItem> plans;
        public final OnPlanSelectListener listener;
        public int selectedPosition;

        public PlanAdapter(List<PlanItem> plans, int selectedPosition, OnPlanSelectListener listener) {
            this.plans = plans;
            this.selectedPosition = selectedPosition;
            this.listener = listener;
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plan_card, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            // The click handler reports the position captured at bind time. The list is not
            // changed while this adapter is attached, because loadPlans detaches it before
            // clearing.
            holder.bind(plans.get(position), position == selectedPosition);
            holder.itemView.setOnClickListener(v -> {
                listener.onPlanSelected(position);
            });
        }

        @Override
        public int getItemCount() {
            return plans.size();
        }

        /**
         * Rebinds only the old and new cards. Tapping the selected card again rebinds the same
         * item twice, with no visible change.
         */
        public void setSelectedPosition(int position) {
            final int oldPosition = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(oldPosition);
            notifyItemChanged(position);
        }

        public static class VH extends RecyclerView.ViewHolder {
            public View card;
            public TextView badgeView;
            public TextView nameView;
            public TextView currencyView;
            public TextView priceView;
            public TextView dailyView;

            public VH(View itemView) {
                super(itemView);
                card = itemView.findViewById(R.id.card_plan);
                badgeView = itemView.findViewById(R.id.tv_badge);
                nameView = itemView.findViewById(R.id.tv_plan_name);
                currencyView = itemView.findViewById(R.id.tv_plan_currency);
                priceView = itemView.findViewById(R.id.tv_plan_price);
                dailyView = itemView.findViewById(R.id.tv_plan_daily);
            }

            public void bind(PlanItem item, boolean selected) {
                // The selected state switches the card background, the name color and the price
                // colors together.
                card.setBackground(card.getContext().getDrawable(selected ? R.drawable.bg_plan_selected : R.drawable.bg_plan_unselected));
                badgeView.setVisibility(item.showBadge ? View.VISIBLE : View.GONE);
                nameView.setText(item.name);
                nameView.setTextColor(selected ? 0xFF1C2B28 : 0xFF818B89);

                // Drops a leading "¥" because the separate currency view shows the symbol; text
                // without that prefix is shown as is.
                final String priceValue = item.priceText != null && item.priceText.startsWith("¥") ? item.priceText.substring(1) : item.priceText;
                priceView.setText(priceValue);
                currencyView.setTextColor(selected ? 0xFF924E06 : 0xFF1C2B28);
                priceView.setTextColor(selected ? 0xFF924E06 : 0xFF1C2B28);

                // 右侧：限时特惠优先显示，否则显示每日价格/有效期
                final String rightLabel = item.limitedOffer ? "限时特惠" : item.dailyText;
                // A limited-time offer always takes this slot. Otherwise the daily price or
                // validity text from loadPlans is shown, and an empty label hides the view.
                if (rightLabel != null && !rightLabel.isEmpty()) {
                    dailyView.setVisibility(View.VISIBLE);
                    dailyView.setText(rightLabel);
                    dailyView.setTextColor(item.limitedOffer ? 0xFFD55C00 : 0xFFFF6E00);
                } else {
                    dailyView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Callback from PlanAdapter to the activity carrying the tapped card's position.
     */
    public interface OnPlanSelectListener {
        void onPlanSelected(int position);
    }

    /**
     * ContinuePayVip callback; it closes the purchase screen.
     */
    @Override
    public void onContinue() {
        this.finish();
    }

    @Override
    public void onCancel() {

    }
    /**
     * Queries VIP status again for the current user. Success only records the "paid" result text,
     * while failure records "failed" and finishes the activity.
     */
    public void refreshVipStatus() {
        final User user = UserDataMan.getUserDataMan().getUser();
        UserDataMan.getUserDataMan().queryVipUser(user.getOpenId(), user.getLoginType(), new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object sender, Object data) {

                payResultText = "支付成功";
            }

            @Override
            public void onFail(Object sender, String content) {
                payResultText = "支付失败";
                finish();
            }
        });
    }
}
