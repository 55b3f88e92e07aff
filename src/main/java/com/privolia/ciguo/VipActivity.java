/*
 * Shows the member guide screen: a banner that switches between a non-member view and a member
 * view, and a two-column grid of featured items. onCreate styles the window, inflates the layout
 * and wires the back, open and renew buttons. It then fills the banner, starts the featured list
 * load and logs a page view. The member banner first shows the locally stored expiry, then asks
 * the server for fresh data. That callback rewrites the expiry text through setExpireText on the
 * UI thread. The grid starts with a placeholder adapter, which the list request replaces on
 * success and on failure.
 */
package com.privolia.ciguo;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tormevex.base.UserConfig;
import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.util.BehaviourLogUtils;
import com.privolia.ciguo.user.User;
import com.privolia.ciguo.user.UserDataMan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 会员引导页
 */
public class VipActivity extends Activity {

    private static final String TAG = "VipActivity";

    /**
     * Category key passed to fetchCategoryVideos to load the featured list.
     */
    public static final String CATEGORY_JINGXUAN = "jingxuan";

    /**
     * Public so the static getRecyclerView can reach it from the list callbacks; it is set in
     * onCreate before loadJingxuanBooks runs.
     */
    public RecyclerView recyclerView;

    public static final int NO_VALUE = -1;

    /**
     * Splits the spacing so both columns get an equal share of the gap: left-column items get half
     * on their right, right-column items half on their left, and every item gets the full spacing
     * below. With spacing 30 each side gets 15; with an odd 31 the integer halves leave a 30 px
     * gap.
     */
    public static class GridSpace extends RecyclerView.ItemDecoration {
        public final int spacing;

        public GridSpace(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect,
                                   View view,
                                   RecyclerView parent,
                                   RecyclerView.State state) {
            // The column is taken from the adapter position, which holds only while the span count
            // is 2 and each item takes one span.
            int col = parent.getChildAdapterPosition(view) % 2;
            outRect.left = col == 0 ? 0 : spacing / 2;
            outRect.right = col == 0 ? spacing / 2 : 0;
            outRect.bottom = spacing;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window is styled before the content view is set, so the first layout already draws
        // edge to edge with white bars.
        setupWindow();
        setContentView(R.layout.activity_vip);

        // Must follow setContentView because it looks up vip_root in the inflated layout.
        setupWindowInsets();

        // 返回
        findViewById(R.id.vip_btn_back).setOnClickListener(v -> finish());

        // 开通/续费
        View.OnClickListener openSvipClick = v -> ForwardHelper.openSvip(VipActivity.this);
        findViewById(R.id.vip_btn_open).setOnClickListener(openSvipClick);
        // Both buttons share one listener, so opening and renewing lead to the same place.
        findViewById(R.id.vip_btn_renew).setOnClickListener(openSvipClick);

        // VIP 状态展示
        refreshVipStatus();

        // 精选列表
        recyclerView = findViewById(R.id.vip_recycler);
        GridLayoutManager glm = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(glm);
        recyclerView.addItemDecoration(new GridSpace(dpToPx(11)));
        // Placeholder adapter, shown until loadJingxuanBooks swaps in a new one.
        recyclerView.setAdapter(new VipBookAdapter(null, true));
        loadJingxuanBooks();

        // 页面曝光行为日志
        BehaviourLogUtils.sendBehaviourLog(this, "page_view", BehaviourLogUtils.getValueMap()
                .putValue("keyName", "页面曝光")
                .putValue("user_id", UserDataMan.getUserDataMan().getUserId())
                .putValue("page_name", "vip精选页")
                .putValue("platform", "Android")
                .putValue("app_version", getSharedPreferences("app_version_prefs", MODE_PRIVATE)
                        .getString("current_version", "1.0.0")));
    }

    public final void setupWindow() {
        Window window = getWindow();
        // With decor fitting off, content runs under the system bars; setupWindowInsets puts the
        // top space back as padding.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.WHITE);
        window.setNavigationBarColor(Color.WHITE);

        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        // 白底 → 深色系统栏图标
        controller.setAppearanceLightStatusBars(true);
        controller.setAppearanceLightNavigationBars(true);
    }

    public final void setupWindowInsets() {
        View root = findViewById(R.id.vip_root);
        // Without the root view no inset listener is set, and the content stays under the status
        // bar.
        if (root == null)
            return;

        ViewCompat.setOnApplyWindowInsetsListener(root, VipActivity::applyTopInsetPadding);
    }

    public final void refreshVipStatus() {
        View banOff = findViewById(R.id.vip_banner_off);
        View banOn = findViewById(R.id.vip_banner_on);

        User user = null;
        // Any failure while reading the user is swallowed and handled like a missing user, which
        // shows the non-member banner.
        try {
            user = UserDataMan.getUserDataMan().getUser();
        } catch (Throwable ignored) {
        }

        if (user == null) {
            Log.w(TAG, "User is null, cannot query VIP status");
            banOff.setVisibility(View.VISIBLE);
            banOn.setVisibility(View.GONE);
            return;
        }

        // The static UserConfig.VIP_FLAG, not the user object, picks the banner. The server query
        // below only updates the expiry text.
        if (UserConfig.VIP_FLAG) {
            banOff.setVisibility(View.GONE);
            banOn.setVisibility(View.VISIBLE);
            TextView tvName = findViewById(R.id.vip_uname);
            TextView tvExpire = findViewById(R.id.vip_expire);
            tvName.setText(nullToEmpty(user.getNickname()));
            long expire = user.getVipExpire();
            // A stored expiry of zero or less shows a generic member line instead of a date.
            // Positive values are read as epoch milliseconds.
            if (expire > 0) {
                tvExpire.setText("会员有效期至 " + new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(expire)));
            } else {
                tvExpire.setText("尊享 VIP 会员权益");
            }
            loadImage(R.id.vip_avatar, user.getHeadImgUrl());

            // 查询最新 VIP 状态
            Log.d(TAG, "Querying VIP status for user: " + user.getOpenId());
            // The result arrives in a callback, and both paths post to the UI thread before
            // touching views.
            UserDataMan.getUserDataMan().queryVip(user.getOpenId(), user.getLoginType(), new HttpModuleHandleListener() {
                @Override
                public void onComplete(Object aObj, Object originData) {
                    // 在主线程中处理UI更新
                    runOnUiThread(() -> {
                        parseVipData(originData);
                    });
                }

                @Override
                public void onFail(Object aObj, String failMsg) {
                    // 在主线程中处理错误
                    runOnUiThread(() -> {
                        logQueryFailure(failMsg);
                    });
                }

                private void parseVipData(Object originData) {
                    Log.d(TAG, "VIP query completed - FLAG: " + UserConfig.VIP_FLAG + ", EXPIRE_DAY: " + UserConfig.VIP_EXPIRE_DAY);

                    // 解析VIP数据
                    try {
                        // A response that is not a Map is ignored, leaving the stored expiry text
                        // on screen.
                        if (originData instanceof Map) {
                            Map<String, Object> vipData = (Map<String, Object>) originData;

                            boolean isVip = false;
                            // -1 marks a missing field; setExpireText skips expireDays below zero
                            // and expireTime of zero or less.
                            int expireDays = -1;
                            long expireTime = -1L;

                            // 解析isVip字段
                            if (vipData.containsKey("isVip")) {
                                Object isVipObj = vipData.get("isVip");
                                // The flag may be a Boolean or a number; for example 1 means
                                // member and 0 not. Any other type leaves isVip false.
                                if (isVipObj instanceof Boolean) {
                                    isVip = (Boolean) isVipObj;
                                } else if (isVipObj instanceof Number) {
                                    isVip = ((Number) isVipObj).intValue() != 0;
                                }
                            }

                            // 解析expireDays字段
                            if (vipData.containsKey("expireDays")) {
                                Object expireDaysObj = vipData.get("expireDays");
                                if (expireDaysObj instanceof Number) {
                                    expireDays = ((Number) expireDaysObj).intValue();
                                }
                            }

                            // 解析expireTime字段
                            if (vipData.containsKey("expireTime")) {
                                Object expireTimeObj = vipData.get("expireTime");
                                if (expireTimeObj instanceof Number) {
                                    expireTime = ((Number) expireTimeObj).longValue();
                                }
                            }

                            Log.d(TAG, "Parsed VIP data - isVip: " + isVip + ", expireDays: " + expireDays + ", expireTime: " + expireTime);

                            // 更新UI
                            applyVipInfo(VipActivity.this, isVip, expireDays, expireTime);
                        }
                    } catch (Exception e) {
                        // Any error while reading the fields is only logged, so the screen keeps
                        // its current text.
                        Log.e(TAG, "Failed to parse VIP data", e);
                    }
                }

                private void logQueryFailure(String failMsg) {
                    Log.e(TAG, "VIP query failed: " + failMsg);
                }
            });
        } else {
            banOff.setVisibility(View.VISIBLE);
            banOn.setVisibility(View.GONE);
        }
    }

    public final void loadImage(int viewId, String url) {
        try {
            ImageView img = findViewById(viewId);
            if (img == null || url == null || url.isEmpty())
                return;
            // Glide is bound to the ImageView, so the load follows that view's lifecycle. Any
            // error, including a missing view, is swallowed.
            Glide.with(img).load(url).centerCrop().into(img);
        } catch (Throwable ignored) {
        }
    }

    public final void loadJingxuanBooks() {
        CategoryDataMan.getInstance().fetchCategoryVideos(CATEGORY_JINGXUAN, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object a, Object ta) {
                // The response may arrive after the user has left; isFinishing stops the adapter
                // swap on a closing screen.
                if (isFinishing()) return;
                List list;
                // A non-null result is used directly as the list, while null gives an empty list.
                // Either way the placeholder is replaced.
                if (ta != null) {
                    list = (List) ta;
                } else {
                    list = new ArrayList<>();
                }
                getRecyclerView(VipActivity.this).setAdapter(new VipBookAdapter(list));
            }

            @Override
            public void onFail(Object a, String message) {
                if (isFinishing()) return;
                // On failure the placeholder is also replaced, here by an empty list.
                getRecyclerView(VipActivity.this).setAdapter(new VipBookAdapter(new ArrayList<>()));
            }
        });
    }

    /**
     * Static accessor used from the anonymous list listener.
     */
    public static RecyclerView getRecyclerView(VipActivity activity) {
        return activity.recyclerView;
    }

    public final int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel. For example, 11 dp at density 2.75 is 30.25,
        // plus 0.5 gives 30.75, cast to 30; at density 3 the result is 33.
        return (int) (dp * density + 0.5f);
    }

    public final String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * Called from the query callback; it forwards the parsed values to setExpireText on the given
     * activity.
     */
    public static void applyVipInfo(VipActivity activity, boolean isVip, int expireDay, long expireInfo) {
        activity.setExpireText(isVip, expireDay, expireInfo);
    }

    // 顶部留出系统栏高度
    public static WindowInsetsCompat applyTopInsetPadding(View v, WindowInsetsCompat insets) {
        // Only the top system-bar inset is applied, and the left, right and bottom padding are
        // reset to zero.
        v.setPadding(0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).top, 0, 0);
        // Returning CONSUMED stops the insets from reaching child views.
        return WindowInsetsCompat.CONSUMED;
    }

    public final void setExpireText(boolean isVip, int expireDay, long expireInfo) {
        TextView tvExpire = findViewById(R.id.vip_expire);
        if (tvExpire == null)
            return;

        if (isVip) {
            String expireTimeStr;

            // A positive expireTime wins over expireDays. For example, expireTime -1 with
            // expireDays 30 shows the date 30 days from today, and expireDays 0 shows today. If
            // both are missing the text shows "未知".
            if (expireInfo > 0) {
                // 使用 expireTime 字段，转换为日期
                expireTimeStr = formatTimestamp(expireInfo);
                Log.d(TAG, "VIP expire time from timestamp: " + expireTimeStr);
            } else if (expireDay >= 0) {
                // 使用 expireDays 字段，计算出具体日期
                expireTimeStr = expireDateAfterDays(expireDay);
                Log.d(TAG, "VIP expire time from days (" + expireDay + "): " + expireTimeStr);
            } else {
                expireTimeStr = "未知";
                Log.w(TAG, "No valid expire information available");
            }

            tvExpire.setText("会员有效期至 " + expireTimeStr);
        } else {
            // The non-member text replaces any expiry shown earlier from the stored user.
            tvExpire.setText("开通会员享更多权益");
            Log.d(TAG, "Non-VIP user");
        }
    }

    public final String formatTimestamp(long timestamp) {
        try {
            // The timestamp is read as milliseconds since the epoch and formatted in the device
            // locale and time zone.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(timestamp));
        } catch (Exception e) {
            Log.e(TAG, "Failed to format timestamp: " + timestamp, e);
            return "未知";
        }
    }

    public final String expireDateAfterDays(int expireDays) {
        try {
            // 计算到期日期
            Calendar calendar = Calendar.getInstance();
            // Calendar.add carries over year ends, so adding days late in a year gives a date in
            // the next year.
            calendar.add(Calendar.DAY_OF_YEAR, expireDays);
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime());
        } catch (Exception e) {
            Log.e(TAG, "Failed to calculate expire date from days: " + expireDays, e);
            return "未知";
        }
    }
}
