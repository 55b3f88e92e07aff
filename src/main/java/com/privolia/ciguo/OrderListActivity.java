/*
 * Shows the signed-in user's orders in a vertical list, or an empty-state layout when there is no
 * user, the request fails or no orders come back. onCreate draws content under a transparent
 * status bar, pads the root view by the status-bar height, wires the back button, starts the order
 * query and logs a page-view event. The query result arrives through a listener that ignores it
 * once the activity is finishing or destroyed, and otherwise either hands the list to a new
 * adapter or switches to the empty state. The inner holder formats each row's title, pay channel,
 * price, creation time and status.
 */
package com.privolia.ciguo;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsController;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.util.BehaviourLogUtils;
import com.privolia.ciguo.expose.MyOrderBean;
import com.privolia.ciguo.expose.MyOrderListWrapper;
import com.privolia.ciguo.user.User;
import com.privolia.ciguo.user.UserDataMan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 订单列表页面。
 */
public class OrderListActivity extends AppCompatActivity {

    /**
     * Shared by every row through getDateFormat: 24-hour clock, second precision, built with the
     * device's default locale when the class loads.
     */
    public static final SimpleDateFormat DATE_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * Codes compared against the order's status in bind; any other value, such as 3 or 4, falls to
     * the default "completed" case.
     */
    public static final int STATUS_PENDING = 0;
    public static final int STATUS_ACTIVE = 1;
    public static final int STATUS_PAID = 2;
    public static final int STATUS_REFUNDED = 5;

    public View backButton;
    public RecyclerView recyclerOrders;
    public View emptyLayout;

    /**
     * Order matters: the layout must be inflated before views are looked up, and initViews must
     * run before loadOrders because showEmpty can be called synchronously when no user is signed
     * in and touches recyclerOrders and emptyLayout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);

        setupStatusBar();
        setupInsets();
        initViews();
        loadOrders();
        sendPageViewStat();
    }

    private void setupStatusBar() {
        // Lets the layout draw behind the status bar; applyTopInsets then pads the root so content
        // starts below it.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        // On API 30 and later the mask and value are both the light-status-bar flag, so only that
        // bit is turned on and the status-bar icons become dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().getInsetsController().setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            );
        } else {
            // The light status bar flag is added to the visibility flags already set.
            getWindow().getDecorView().setSystemUiVisibility(
                    getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            );
        }
    }

    private void setupInsets() {
        View rootLayout = findViewById(R.id.root_layout);
        // Applied each time the system dispatches insets, so the top padding follows status-bar
        // height changes.
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, OrderListActivity::applyTopInsets);
    }

    private void initViews() {
        backButton = findViewById(R.id.btn_back);
        recyclerOrders = findViewById(R.id.recycler_orders);
        emptyLayout = findViewById(R.id.layout_empty);

        backButton.setOnClickListener(v -> finish());
        recyclerOrders.setLayoutManager(new LinearLayoutManager(this));
    }

    public final void loadOrders() {
        // Without a user the empty state is shown and no request is sent.
        User user = UserDataMan.getUserDataMan().getUser();
        if (user == null) {
            showEmpty();
            return;
        }

        String openId = user.getOpenId();
        String loginType = user.getLoginType();

        OrderDataMan.getInstance().queryOrderList(openId, loginType, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object cancelObj, Object returnObj) {
                // The callback can arrive after the user has left the page; touching views then is
                // skipped.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // Any other result, including null, is treated as no orders.
                if (returnObj instanceof MyOrderListWrapper) {
                    MyOrderListWrapper wrapper = (MyOrderListWrapper) returnObj;
                    showOrders(wrapper.getDatas());
                } else {
                    showEmpty();
                }
            }

            @Override
            public void onFail(Object cancelObj, String errMsg) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // A null errMsg is concatenated as the text "null".
                Toast.makeText(OrderListActivity.this, "订单加载失败：" + errMsg, Toast.LENGTH_SHORT).show();
                showEmpty();
            }
        });
    }

    public final void showOrders(List<MyOrderBean> orders) {
        if (orders == null || orders.isEmpty()) {
            showEmpty();
            return;
        }

        recyclerOrders.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        // Each call installs a fresh adapter, replacing any earlier one; the adapter keeps this
        // list by reference.
        recyclerOrders.setAdapter(new OrderAdapter(orders));
    }

    public final void showEmpty() {
        recyclerOrders.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    public static String formatGoodsTitle(String title) {
        return emptyIfNull(title);
    }

    public static String formatPayChannel(String payChannel) {
        return payChannelName(payChannel);
    }

    private void sendPageViewStat() {
        // The app version is read from the "app_version_prefs" preferences and falls back to
        // "1.0.0" when no version has been stored.
        BehaviourLogUtils.sendBehaviourLog(this, "page_view",
                BehaviourLogUtils.getValueMap()
                        .putValue("keyName", "页面曝光")
                        .putValue("user_id", UserDataMan.getUserDataMan().getUserId())
                        .putValue("page_name", "订单列表页")
                        .putValue("platform", "Android")
                        .putValue("app_version", getSharedPreferences("app_version_prefs", MODE_PRIVATE)
                                .getString("current_version", "1.0.0")));
    }

    /**
     * Uses a single row type inflated from item_order; rows are bound by position into the orders
     * list.
     */
    public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<MyOrderBean> orders;

        public OrderAdapter(List<MyOrderBean> orders) {
            // A null list becomes empty, so getItemCount returns 0 instead of throwing.
            this.orders = orders == null ? new ArrayList<>() : orders;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because createItemHolder always returns a VH.
            bindOrder((VH) holder, position);
        }

        @Override
        public int getItemCount() {
            return orders.size();
        }

        public VH createItemHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_order, parent, false);
            return new VH(view);
        }

        public void bindOrder(VH holder, int position) {
            holder.bind(orders.get(position));
        }

        public class VH extends RecyclerView.ViewHolder {
            public TextView orderName;
            public TextView orderStatus;
            public TextView memberType;
            public TextView amount;
            public TextView orderTime;

            public VH(View itemView) {
                super(itemView);
                orderName = itemView.findViewById(R.id.tv_order_name);
                orderStatus = itemView.findViewById(R.id.tv_order_status);
                memberType = itemView.findViewById(R.id.tv_member_type);
                amount = itemView.findViewById(R.id.tv_amount);
                orderTime = itemView.findViewById(R.id.tv_order_time);
            }

            public void bind(MyOrderBean order) {
                orderName.setText(formatGoodsTitle(order.getGoodsTitle()));
                memberType.setText(formatPayChannel(order.getPayChannel()));

                if (order.getTotalPrice() != null) {
                    // Adding 0.0 turns the boxed value into a double so %.2f can format it, e.g.
                    // 30 becomes "30.00元"; a null price shows "--".
                    amount.setText(String.format(Locale.getDefault(), "%.2f元", order.getTotalPrice() + 0.0));
                } else {
                    amount.setText("--");
                }

                // The value is read as epoch milliseconds; null, zero or negative timestamps show
                // "--".
                orderTime.setText(order.getGmtCreate() != null && order.getGmtCreate() > 0
                        ? getDateFormat().format(new Date(order.getGmtCreate()))
                        : "--");

                // A missing status is shown as active
                int status = order.getStatus() != null ? order.getStatus() : STATUS_ACTIVE;
                // Pending (待支付), paid (已支付) and refunded (已退款) share one text colour, active (生效中)
                // gets its own, and every unlisted code shows as completed (已完成) in a third
                // colour.
                switch (status) {
                    case STATUS_PENDING:
                        orderStatus.setText("待支付");
                        orderStatus.setTextColor(0xFF888780);
                        break;
                    case STATUS_PAID:
                        orderStatus.setText("已支付");
                        orderStatus.setTextColor(0xFF888780);
                        break;
                    case STATUS_ACTIVE:
                        orderStatus.setText("生效中");
                        orderStatus.setTextColor(0xFFEF9F27);
                        break;
                    case STATUS_REFUNDED:
                        orderStatus.setText("已退款");
                        orderStatus.setTextColor(0xFF888780);
                        break;
                    default:
                        orderStatus.setText("已完成");
                        orderStatus.setTextColor(0xFF1D9E75);
                        break;
                }

            }
        }
    }

    /**
     * Replaces only the top padding with the status-bar inset and keeps the other sides; with a
     * 72px inset, paddingTop becomes 72 and any top padding from the layout is lost. The insets
     * are returned unconsumed so child views still receive them.
     */
    public static WindowInsetsCompat applyTopInsets(View view, WindowInsetsCompat insets) {
        int statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
        view.setPadding(
                view.getPaddingLeft(),
                statusBarHeight,
                view.getPaddingRight(),
                view.getPaddingBottom()
        );
        return insets;
    }

    private static String emptyIfNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * Matching ignores case, so "ALI" gives Alipay (支付宝) and "wx" gives WeChat Pay (微信支付); null
     * becomes "" and unknown codes pass through unchanged.
     */
    public static String payChannelName(String payChannel) {
        if (payChannel == null) {
            return "";
        }
        if ("ali".equalsIgnoreCase(payChannel)) {
            return "支付宝";
        }
        if ("wx".equalsIgnoreCase(payChannel)) {
            return "微信支付";
        }
        return payChannel;
    }

    public static SimpleDateFormat getDateFormat() {
        return DATE_FORMAT;
    }

    /**
     * Static entry points that delegate to the instance methods; finishActivity ignores its view
     * argument.
     */
    public static void showOrdersOn(OrderListActivity activity, List<MyOrderBean> orders) {
        activity.showOrders(orders);
    }

    public static void showEmptyOn(OrderListActivity activity) {
        activity.showEmpty();
    }

    public static void finishActivity(OrderListActivity activity, View view) {
        activity.finish();
    }

}
