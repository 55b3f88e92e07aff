/*
 * Shows the signed-in user's message list in a RecyclerView with pull-to-refresh, and lets the
 * user open a message or mark messages read through MessageDataMan. onCreate makes the window draw
 * behind the status bar, binds the views, then starts the first fetch. Each fetch replaces the
 * shared messages list in place, and the inner MessageAdapter reads that list directly, drawing
 * each row as an image banner or as a text row with a time and an unread dot. Clicks and the
 * read-all action set isRead on rows in that same list and rebind every item, so the dots follow
 * local state. Each network callback that touches views first returns early if the activity is
 * finishing or destroyed.
 */
package com.privolia.ciguo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.util.ImageManager;
import com.privolia.ciguo.expose.MessageWrapper;
import com.privolia.ciguo.user.User;
import com.privolia.ciguo.user.UserDataMan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 消息列表页
 *
 * 设计要点：
 * 1. 下拉刷新：SwipeRefreshLayout
 * 2. 点击消息：标记已读，并根据 type 路由跳转
 * 3. 全部已读：标记全部后刷新为本地已读状态（样式在 UI 层即时更新）
 * 4. 空态展示
 * 5. 顶部状态栏兼容
 */
public class MessageActivity extends AppCompatActivity {

    public static final int MESSAGE_TYPE_VIDEO = 1;
    public static final int MESSAGE_TYPE_SVIP = 2;
    /**
     * View type codes from getItemViewType: a row whose hasImage() is true uses the banner layout,
     * and any other row uses the normal layout.
     */
    public static final int VIEW_TYPE_BANNER = 0;
    public static final int VIEW_TYPE_NORMAL = 1;

    public View backButton;
    public TextView readAllText;
    public RecyclerView messageList;
    public SwipeRefreshLayout refreshLayout;
    public View emptyView;
    public MessageAdapter adapter;

    /**
     * Shared by the activity and the non-static adapter. It is final and only changed in place
     * (clear, addAll, isRead updates), so the adapter always reads the current rows without being
     * handed a new list.
     */
    public final List<MessageWrapper.MessageRow> messages = new ArrayList<>();
    /**
     * Blocks a second fetch while one is in flight, for example a pull-to-refresh during the first
     * load. Both fetch callbacks reset it before any other check, so it cannot stay set after the
     * activity is torn down.
     */
    public boolean loading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupInsets and initViews, because both look up views by
        // id. loadMessages runs last because its callbacks use refreshLayout, adapter and
        // emptyView.
        setContentView(R.layout.activity_message);
        setupStatusBar();
        setupInsets();
        initViews();
        loadMessages();
    }

    /** 状态栏透明化适配，图标深色 */
    private void setupStatusBar() {
        // With decor fitting turned off, content is drawn under the status bar. setupInsets then
        // pushes the root down by the bar's height.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        Window window = getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and above, the insets controller sets only the light-status-bar bit, so
            // the bar's icons are drawn dark over the transparent bar.
            window.getInsetsController().setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            );
        } else {
            // The light status bar flag is added to the flags set earlier on the decor view.
            window.getDecorView().setSystemUiVisibility(
                    window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void setupInsets() {
        View root = findViewById(R.id.root_layout);
        // The listener runs on every insets dispatch. It replaces the top padding instead of
        // adding to it, so repeated dispatches do not stack.
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            int top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            v.setPadding(
                    v.getPaddingLeft(),
                    top,
                    v.getPaddingRight(),
                    v.getPaddingBottom()
            );
            // Returning the insets unconsumed lets child views receive them as well.
            return insets;
        });
    }

    private void initViews() {
        backButton   = findViewById(R.id.btn_back);
        readAllText  = findViewById(R.id.tv_read_all);
        messageList  = findViewById(R.id.recycler_message);
        refreshLayout = findViewById(R.id.swipe_refresh);
        emptyView    = findViewById(R.id.layout_empty);

        backButton.setOnClickListener(v -> finish());
        readAllText.setOnClickListener(v -> markAllRead());

        adapter = new MessageAdapter();
        messageList.setLayoutManager(new LinearLayoutManager(this));
        messageList.setAdapter(adapter);

        refreshLayout.setColorSchemeColors(0xFF3B7A52);
        // A pull gesture calls the same loadMessages as onCreate, so the loading flag also applies
        // to refreshes.
        refreshLayout.setOnRefreshListener(this::loadMessages);
    }

    private void loadMessages() {
        User user = UserDataMan.getUserDataMan().getUser();
        // The user check comes before the loading guard, so a signed-out user always sees the
        // empty state and the spinner is stopped, even during a fetch.
        if (user == null) {
            // 未登录，显示空态
            refreshLayout.setRefreshing(false);
            setEmptyState(true);
            return;
        }
        if (loading) return;
        loading = true;

        MessageDataMan.getInstance().fetchMessageList(String.valueOf(user.getUserId()), new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object source, Object ret) {
                loading = false;
                if (isFinishing() || isDestroyed()) return;
                refreshLayout.setRefreshing(false);

                // A result that is not a MessageWrapper, or that has a null list, leaves messages
                // empty. The page then shows the empty state instead of the old rows.
                MessageWrapper wrapper = (ret instanceof MessageWrapper) ? (MessageWrapper) ret : null;
                messages.clear();
                if (wrapper != null && wrapper.getList() != null) {
                    messages.addAll(wrapper.getList());
                }
                // A full rebind is used because the whole list may have changed.
                adapter.notifyDataSetChanged();
                setEmptyState(messages.isEmpty());
            }

            @Override
            public void onFail(Object source, String errMsg) {
                loading = false;
                if (isFinishing() || isDestroyed()) return;
                refreshLayout.setRefreshing(false);
                // On failure the rows already loaded stay in place, so the empty view appears only
                // if nothing was loaded before.
                setEmptyState(messages.isEmpty());
                toast("加载失败，请检查网络");
            }
        });
    }

    /**
     * While the empty view is visible, the refresh layout and its list are gone, and the read-all
     * text is hidden with them.
     */
    public final void setEmptyState(boolean empty) {
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        refreshLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        readAllText.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    public final void markAllRead() {
        User user = UserDataMan.getUserDataMan().getUser();
        if (user == null) return;

        MessageDataMan.getInstance().markAllRead(String.valueOf(user.getUserId()), new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object source, Object ret) {
                if (isFinishing() || isDestroyed()) return;
                // A null result counts as failure, so local rows stay unread. The flags change
                // only after a non-null result.
                if (ret == null) {
                    toast("操作失败");
                    return;
                }
                // 本地全部标记已读
                for (MessageWrapper.MessageRow row : messages) {
                    row.isRead = 1;
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Object source, String errMsg) {
                if (isFinishing() || isDestroyed()) return;
                toast("操作失败，请检查网络");
            }
        });
    }

    /** 点击消息，按 type 路由跳转，并标记该条为已读 */
    public final void onMessageClicked(MessageWrapper.MessageRow row) {
        if (row == null) return;

        // 标记本条已读
        if (row.isRead == 0) {
            User user = UserDataMan.getUserDataMan().getUser();
            if (user != null) {
                MessageDataMan.getInstance().markRead(String.valueOf(user.getUserId()), row.id, new HttpModuleHandleListener() {
                    @Override
                    public void onComplete(Object source, Object ret) { /* 忽略，本地先更新 */ }
                    @Override
                    public void onFail(Object source, String errMsg) { /* 忽略 */ }
                });
            }
            row.isRead = 1;
            adapter.notifyDataSetChanged();
        }

        // 路由：type=1 视频；type=2 SVIP
        if (row.type == 1) {
            // params holds a JSON object string. A missing, blank or unparseable params, or a
            // missing videoId key, shows a toast instead of opening anything.
            String videoId = getJsonParam(row.params, "videoId");
            if (videoId == null || videoId.trim().isEmpty()) {
                toast("暂无可跳转的内容");
                return;
            }
            ForwardHelper.openLoadingWithDigest(this, videoId);
        } else if (row.type == 2) {
            ForwardHelper.openSvip(this);
        }
    }

    public final String getJsonParam(String json, String key) {
        // Strings shorter than two characters are rejected before parsing, since the shortest JSON
        // object, {}, is two characters long. Any parse error also gives null.
        if (json == null || json.trim().length() < 2) return null;
        try {
            JSONObject obj = new JSONObject(json);
            // The null fallback makes a missing key return null rather than an empty string, which
            // onMessageClicked then treats as nothing to open.
            return obj.optString(key, null);
        } catch (Exception ignored) {
            return null;
        }
    }

    public final String formatTime(long ms) {
        // Zero or negative timestamps show as an empty string.
        if (ms <= 0) return "";
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // The cutoff is the start of today in the device time zone. A time later today, such as
        // 9:05 this morning, shows as 09:05, and a time before midnight shows as the month and day
        // digits followed by 月 and 日. Timestamps after now also count as today.
        boolean isToday = ms >= today.getTimeInMillis();
        SimpleDateFormat fmt = isToday
                ? new SimpleDateFormat("HH:mm", Locale.getDefault())
                : new SimpleDateFormat("M月d日", Locale.getDefault());
        return fmt.format(new Date(ms));
    }

    private void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Needs no extras. The page reads the current user itself when it loads.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MessageActivity.class));
    }

    // ==================== RecyclerView 适配器 ====================

    public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public MessageAdapter() {}

        @Override
        public int getItemViewType(int position) {
            // The view type is computed from the row's current data, so a row that gains or loses
            // an image switches layout on the next rebind.
            MessageWrapper.MessageRow row = messages.get(position);
            return row.hasImage() ? VIEW_TYPE_BANNER : VIEW_TYPE_NORMAL;
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // onBindViewHolder chooses by holder class, so each view type code must map to the
            // matching holder type here.
            if (viewType == VIEW_TYPE_BANNER) {
                return new BannerVH(inflater.inflate(R.layout.item_message_banner, parent, false));
            } else {
                return new NormalVH(inflater.inflate(R.layout.item_message_normal, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MessageWrapper.MessageRow row = messages.get(position);
            if (holder instanceof BannerVH) {
                BannerVH vh = (BannerVH) holder;
                vh.bannerTitle.setText(row.title != null ? row.title : "");
                ImageManager.bindRoundedCornersImageCenterCrop(vh.bannerImage, row.imageUrl, R.drawable.ebook_book_no_image3, 12);
                // The listener captures the row object bound here. Because every change rebinds
                // all items, the captured row matches what is shown.
                vh.itemView.setOnClickListener(v -> onMessageClicked(row));
            } else {
                NormalVH vh = (NormalVH) holder;
                vh.titleView.setText(row.title != null ? row.title : "");
                vh.contentView.setText(row.content != null ? row.content : "");
                // formatTime builds a new formatter and calendar on every bind.
                vh.timeView.setText(formatTime(row.publishTime));
                // 未读显示圆点，已读隐藏
                vh.unreadDot.setVisibility(row.isRead == 0 ? View.VISIBLE : View.GONE);
                vh.itemView.setOnClickListener(v -> onMessageClicked(row));
            }
        }
    }

    /** 带图消息（Banner 样式） */
    public static class BannerVH extends RecyclerView.ViewHolder {
        public ImageView bannerImage;
        public TextView bannerTitle;
        public BannerVH(@NonNull View itemView) {
            super(itemView);
            bannerImage = itemView.findViewById(R.id.iv_banner);
            // The banner layout only needs to provide an image and a title. Content, time and the
            // unread dot are not shown for banner rows.
            bannerTitle = itemView.findViewById(R.id.tv_title);
        }
    }

    /** 普通消息（无图样式） */
    public static class NormalVH extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView contentView;
        public TextView timeView;
        public View unreadDot;
        public NormalVH(@NonNull View itemView) {
            super(itemView);
            titleView  = itemView.findViewById(R.id.tv_title);
            contentView = itemView.findViewById(R.id.tv_content);
            timeView   = itemView.findViewById(R.id.tv_time);
            unreadDot  = itemView.findViewById(R.id.v_unread_dot);
        }
    }
}
