/*
 * Shows the signed-in user's study records in a list that comes from the local database and is
 * refreshed from the cloud store. A reload reads the user's rows on a shared single-thread
 * executor and posts them to the main thread to replace items. It then pulls the study_item set
 * from the cloud and, on success, reads the database again. Edit mode swaps the top bar and shows
 * row checkboxes that fill selectedIds. Confirming a delete sends the selected rows' video ids to
 * the cloud and leaves the local delete to StudyItemDeleteCallback. Views must be bound in
 * onViewCreated before any state method runs.
 */
package com.privolia.ciguo;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tormevex.base.util.ImageManager;
import com.privolia.ciguo.db.StudyDataMan;
import com.privolia.ciguo.db.StudyItem;
import com.privolia.ciguo.sync.CloudStore;
import com.privolia.ciguo.user.User;
import com.privolia.ciguo.user.UserDataMan;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 学习进度页：列表展示视频学习进度，支持刷新、编辑删除。
 * 未登录时显示登录卡片，点击编辑/刷新等操作均需登录后可用。
 */
public class StudyFragment extends Fragment {

    public StudyDataMan dataMan;
    public final Executor executor = SHARED_EXECUTOR;
    /**
     * All fragment instances share one single-thread executor, so database reads and deletes run
     * one at a time in the order they were submitted.
     */
    private static final Executor SHARED_EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Carries background results back to the main thread, where the views and the items list are
     * changed.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    // 未登录态视图
    public View notLoginLayout;

    // 顶部栏
    public TextView titleText;
    public TextView editText;
    public TextView selectAllText;
    public TextView cancelText;
    public TextView deleteText;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public TextView refreshText;

    public StudyAdapter adapter;

    /**
     * While true, rows show checkboxes, swipe refresh is disabled and loadItems keeps the edit
     * entry hidden.
     */
    public boolean editing = false;
    /**
     * Holds StudyItem.id values, not video ids. It is cleared when edit mode is entered or left,
     * and the row checkbox and row click listeners write to it.
     */
    public final Set<Long> selectedIds = new HashSet<>();
    /**
     * Backing list for the adapter. It is replaced only on the main thread inside loadItems, and
     * each replacement is followed by notifyDataSetChanged.
     */
    public final List<StudyItem> items = new ArrayList<>();

    // 防止并发拉取重入
    public boolean loading = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_study, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onViewCreated runs before the first onResume, so on first display the login check and
        // the reload run twice. The second refreshList returns early if the first pull is still
        // pending.
        updateLoginState();
        // 每次回到前台：读取本地数据并同步云端
        reloadAll();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must be set before reloadAll, since loadItems and the delete callback both read dataMan.
        dataMan = StudyDataMan.getInstance(requireContext());

        // 未登录态视图
        notLoginLayout = view.findViewById(R.id.layoutNotLogin);

        titleText = view.findViewById(R.id.tvTitle);
        editText = view.findViewById(R.id.tvEdit);
        selectAllText = view.findViewById(R.id.tvSelectAll);
        cancelText = view.findViewById(R.id.tvCancel);
        deleteText = view.findViewById(R.id.tvDelete);
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.swipeRefresh);
        refreshText = view.findViewById(R.id.tvRefresh);
        if (refreshText != null) {
            refreshText.setOnClickListener(v -> {
                // The spinner is started by hand because calling setRefreshing(true) does not fire
                // the swipe listener.
                if (refreshLayout != null) refreshLayout.setRefreshing(true);
                // 顶栏刷新按钮：用户触发的云端同步
                syncStudyItems(true);
            });
        }

        if (refreshLayout != null) {
            // SwipeRefreshLayout 自带圆圈样式，设置主色即可
            refreshLayout.setColorSchemeColors(0xFF3B7A52);
            // Swipe and the top-bar button both pass true, so they pass the in-flight guard and
            // report failures with a toast.
            refreshLayout.setOnRefreshListener(() -> syncStudyItems(true));
        }

        adapter = new StudyAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);

        // 进入编辑模式（仅登录后可用）
        editText.setOnClickListener(v -> enterEditMode());
        // 取消编辑：点击后回到非编辑态
        cancelText.setOnClickListener(v -> resetEditMode());
        // 全选 / 取消全选
        selectAllText.setOnClickListener(v -> toggleSelectAll());
        // 删除选中项：弹窗确认后删除
        deleteText.setOnClickListener(v -> {
            // With nothing selected, tapping delete does nothing and no dialog opens.
            if (selectedIds.isEmpty()) return;
            showDeleteDialog();
        });

        // 登录按钮（仅登录提醒卡片）
        view.findViewById(R.id.btnLogin).setOnClickListener(v -> {
            // On return from login, onResume checks the login state again and reloads.
            startActivity(new Intent(requireContext(), LoginActivity.class));
        });

        // 按当前登录态设置视图，登录后再进行数据拉取
        updateLoginState();
        reloadAll();
    }

    // 切换登录/未登录态：控制登录提醒卡片与主内容区的显示
    public final void updateLoginState() {
        // Needs the views bound in onViewCreated. The edit entry shown here can be hidden again by
        // loadItems when the list is empty.
        boolean isLogin = UserDataMan.getUserDataMan().isLogin();

        // 登录提醒卡片：未登录显示，登录后隐藏
        notLoginLayout.setVisibility(isLogin ? View.GONE : View.VISIBLE);

        // 学习列表主区域 + 编辑入口：仅登录显示
        if (isLogin) {
            if (refreshLayout != null) refreshLayout.setVisibility(View.VISIBLE);
            editText.setVisibility(View.VISIBLE);
        } else {
            if (refreshLayout != null) refreshLayout.setVisibility(View.GONE);
            editText.setVisibility(View.GONE);
        }
    }

    // 进入编辑模式：显示复选框与顶部状态
    public final void enterEditMode() {
        editing = true;
        // Swipe refresh stays off for the whole of edit mode; resetEditMode turns it back on.
        if (refreshLayout != null) refreshLayout.setEnabled(false);
        // Starting from an empty selection keeps the set consistent with the select-all label
        // reset to 全选 below.
        selectedIds.clear();

        titleText.setVisibility(View.GONE);
        editText.setVisibility(View.GONE);
        selectAllText.setVisibility(View.VISIBLE);
        cancelText.setVisibility(View.VISIBLE);
        deleteText.setVisibility(View.VISIBLE);
        selectAllText.setText("全选");

        // Rebinding every row makes onBindViewHolder show the checkboxes and attach the selection
        // listeners.
        adapter.notifyDataSetChanged();
    }

    // 退出编辑模式：复选框消失、顶部状态恢复默认
    public final void resetEditMode() {
        editing = false;
        if (refreshLayout != null) refreshLayout.setEnabled(true);
        selectedIds.clear();

        titleText.setVisibility(View.VISIBLE);
        // 列表项顶部始终显示「编辑」入口
        editText.setVisibility(View.VISIBLE);
        selectAllText.setVisibility(View.GONE);
        cancelText.setVisibility(View.GONE);
        deleteText.setVisibility(View.GONE);

        // Rebinding hides the checkboxes and removes the row click listeners.
        adapter.notifyDataSetChanged();
    }

    /**
     * 完整进入页面/回到前台时调用：
     * - 从本地 DB 读取当前用户的学习记录
     * - 从云端同步 study_item，完成后重新加载列表
     */
    public void reloadAll() {
        // The local read shows cached rows at once. The cloud sync then reads the database again
        // if the pull succeeds.
        loadItems();
        // 同步一次云端「学习列表」
        refreshList();
    }

    // 从 DB 读取当前用户的全部学习记录并刷新列表
    public final void loadItems() {
        User user = UserDataMan.getUserDataMan().getUser();
        // With no signed-in user, the current list is left as it is.
        if (user == null) return;
        executor.execute(() -> {
            // Runs on the shared background thread, which keeps this query off the main thread.
            List<StudyItem> all = dataMan.getAll(user.getUserId());
            mainHandler.post(() -> {
                // The fragment may have been detached while the query ran. In that case the result
                // is dropped rather than applied to views that are gone.
                if (!isAdded()) return;
                items.clear();
                items.addAll(all);
                adapter.notifyDataSetChanged();
                // Example: three rows outside edit mode show the edit entry, while zero rows, or
                // any count while editing, hide it.
                editText.setVisibility(all.size() >= 1 && !editing ? View.VISIBLE : View.GONE);
            });
        });
    }

     // 非用户触发的云端同步：已有拉取进行中时跳过
     public final void refreshList() {
         // Passes false, so this sync is skipped while another pull is pending and a failure only
         // writes a log line.
         syncStudyItems(false);
     }

     // 从云端拉取 study_item，完成后重新加载本地列表
     private void syncStudyItems(boolean userTriggered) {
         if (loading && !userTriggered) {
             // 已有拉取在进行中，下拉刷新/顶栏刷新强制重拉
             return;
         }
         User user = UserDataMan.getUserDataMan().getUser();
         if (user == null) {
             // 未登录不同步云端，仅显示本地数据
             if (refreshLayout != null) refreshLayout.setRefreshing(false);
             return;
         }
         // Set before the request and cleared in both callbacks. A user-triggered pull started
         // during another pull shares this flag, so whichever pull finishes first clears it.
         loading = true;
         CloudStore.pullAll(requireContext().getApplicationContext(), "study_item", new CloudStore.Callback() {
             @Override public void onOk() {
                 // Cleared before the isAdded check so that a detached fragment does not leave
                 // later syncs blocked.
                 loading = false;
                 if (!isAdded()) return;
                 if (refreshLayout != null) refreshLayout.setRefreshing(false);
                 // 拉取完成后，基于 DB 内的数据重新填充列表
                 loadItems();
             }
             @Override public void onFail(String msg) {
                 loading = false;
                 if (!isAdded()) return;
                 if (refreshLayout != null) refreshLayout.setRefreshing(false);
                 // The list keeps whatever loadItems last displayed.
                 Log.w("StudyFragment", "拉取学习列表失败：" + msg + "，保留本地缓存");
                 if (userTriggered) {
                     Toast.makeText(requireContext(), "刷新失败，请检查网络", Toast.LENGTH_SHORT).show();
                 }
             }
         });
     }

     // 顶部全选：所有 item 勾选/取消
     public final void toggleSelectAll() {
         // Compares counts only. With 0 items and 0 selected, the sizes match, so the tap clears
         // and shows 全选. With 3 items and 1 selected, all 3 ids are added and the label becomes
         // 取消全选.
         if (selectedIds.size() == items.size()) {
             selectedIds.clear();
             selectAllText.setText("全选");
         } else {
             for (StudyItem item : items) {
                 selectedIds.add(item.id);
             }
             selectAllText.setText("取消全选");
         }
         adapter.notifyDataSetChanged();
     }

     // 弹出删除确认对话框
     public final void showDeleteDialog() {
         // A new dialog is built each time delete is tapped with a non-empty selection.
         Dialog dialog = new Dialog(requireContext());
         View root = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_study_delete, null);
         dialog.setContentView(root);
         dialog.setCancelable(true);
         if (dialog.getWindow() != null) {
             // Width is 80 percent of the screen width, truncated to an int: a 1080-pixel display
             // gives 864 pixels. Height wraps the content.
             dialog.getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.8),
                     ViewGroup.LayoutParams.WRAP_CONTENT);
             dialog.getWindow().setGravity(android.view.Gravity.CENTER);
             // Replaces the default window background so only the inflated layout's own drawing
             // shows.
             dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
         }

         root.findViewById(R.id.btnCancelDelete).setOnClickListener(v -> dialog.dismiss());
         root.findViewById(R.id.btnConfirmDelete).setOnClickListener(v -> {
             // Snapshot of the selection taken at confirm time. These record ids go to the
             // callback for the local delete, while the cloud request uses video ids.
             List<Long> ids = new ArrayList<>(selectedIds);
             // 收集选中项的 video_id，提交云端删除
             JSONArray array = new JSONArray();
             for (StudyItem item : items) {
                 // Only rows present in items contribute, so a selected id with no matching row
                 // sends nothing.
                 if (ids.contains(item.id)) {
                     try {
                         JSONObject object = new JSONObject();
                         object.put("video_id", item.videoId);
                         array.put(object);
                     } catch (Exception e) {
                         // 单条构造失败时跳过
                     }
                 }
             }
             // If no object was built, the dialog closes without any cloud or local delete and
             // edit mode stays on.
             if (array.length() == 0) {
                 dialog.dismiss();
             } else {
                 // This blocks repeat taps while the request is pending. StudyItemDeleteCallback
                 // re-enables the button on failure.
                 v.setEnabled(false);
                 CloudStore.deleteRemote(requireContext().getApplicationContext(), "study_item", array,
                         new StudyItemDeleteCallback(this, ids, dialog, v));
             }
         });
         dialog.show();
     }

     // 删除回调（StudyItemDeleteCallback）使用的访问方法
     public static Executor getExecutor(StudyFragment fragment) {
         return fragment.executor;
     }

     public static Handler getMainHandler(StudyFragment fragment) {
         return fragment.mainHandler;
     }

     public static StudyDataMan getDataMan(StudyFragment fragment) {
         return fragment.dataMan;
     }

     /**
      * Clears the selection and restores the top bar after a successful delete.
      */
     public static void exitEditMode(StudyFragment fragment) {
         fragment.resetEditMode();
     }

     /**
      * Reads the database again so the deleted rows disappear from the list.
      */
     public static void reloadItems(StudyFragment fragment) {
         fragment.loadItems();
     }

     // --------------------------------------------------------
     // 适配器与 ViewHolder
     // --------------------------------------------------------

     public class StudyAdapter extends RecyclerView.Adapter<StudyAdapter.VH> {

         @NonNull
         @Override
         public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
             View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_study, parent, false);
             return new VH(v);
         }

         @Override
         public void onBindViewHolder(@NonNull VH holder, int position) {
             // Reads the fragment's items list directly, so items must change only on the main
             // thread and be followed by a notify call.
             StudyItem item = items.get(position);

            holder.titleText.setText(item.title);
            holder.levelText.setText("等级：" + item.level);
            holder.progressText.setText(item.progressText());
            holder.progressBar.setProgress(item.progressPercent);

             holder.wordScoreText.setText(String.valueOf(item.wordScore));
             holder.readScoreText.setText(String.valueOf(item.readScore));
             holder.quizScoreText.setText(String.valueOf(item.quizScore));

             // 有封面地址时加载圆角封面
             if (holder.coverImage != null) {
                 // The null check above covers item layouts that have no ivCover view.
                 ImageManager.bindRoundedCornersImageCenterCrop(
                         holder.coverImage,
                         item.coverUrl,
                         R.drawable.ebook_book_no_image3,
                         12
                 );
             }

            if (editing) {
                holder.selectCheckBox.setVisibility(View.VISIBLE);
                // 重新绑定时先移除旧监听，防止复用导致的错乱
                holder.selectCheckBox.setOnCheckedChangeListener(null);
                // Without clearing first, setChecked would fire the listener left by the item this
                // holder showed before and add or remove that item's id.
                holder.selectCheckBox.setChecked(selectedIds.contains(item.id));
                // The lambda captures this bind's item, so each rebind points the listener at the
                // current row's id.
                holder.selectCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        selectedIds.add(item.id);
                    } else {
                        selectedIds.remove(item.id);
                    }
                });

                // 编辑模式下点击整行也可以切换选中
                holder.itemView.setOnClickListener(v -> {
                    boolean nowChecked = !selectedIds.contains(item.id);
                    if (nowChecked) {
                        selectedIds.add(item.id);
                    } else {
                        selectedIds.remove(item.id);
                    }
                    // The set is already updated, so the checkbox listener fired by setChecked
                    // repeats the same add or remove and leaves the set unchanged.
                    holder.selectCheckBox.setChecked(nowChecked);
                });
            } else {
                holder.selectCheckBox.setVisibility(View.GONE);
                holder.selectCheckBox.setOnCheckedChangeListener(null);
                // Clearing both listeners stops taps outside edit mode from changing selectedIds.
                holder.itemView.setOnClickListener(null);
            }

            // 继续学习按钮：按 videoId 跳转
            holder.continueText.setOnClickListener(v ->
                    ForwardHelper.openLoadingWithDigest(getActivity(), item.videoId)
            );
         }

         @Override
         public int getItemCount() {
             // Counts the items list that the fragment shares with this adapter.
             return items.size();
         }

         /**
          * Looks up each child view once, when the holder is created, so binding does not search
          * the layout again.
          */
         public class VH extends RecyclerView.ViewHolder {
             public ImageView coverImage;
             public TextView titleText;

             public TextView levelText;
             public TextView progressText;
             public ProgressBar progressBar;

             public TextView wordScoreText;
             public TextView readScoreText;
             public TextView quizScoreText;

             public TextView continueText;
             public CheckBox selectCheckBox;

             public VH(@NonNull View itemView) {
                 super(itemView);
                 coverImage = itemView.findViewById(R.id.ivCover);
                 titleText = itemView.findViewById(R.id.tvTitle);

                 levelText = itemView.findViewById(R.id.tvLevel);
                 progressText = itemView.findViewById(R.id.tvProgress);
                 progressBar = itemView.findViewById(R.id.progressBar);

                 wordScoreText = itemView.findViewById(R.id.tvWordScore);
                 readScoreText = itemView.findViewById(R.id.tvReadScore);
                 quizScoreText = itemView.findViewById(R.id.tvQuizScore);

                 continueText = itemView.findViewById(R.id.tvContinue);
                 selectCheckBox = itemView.findViewById(R.id.cbSelect);
             }
         }
     }
}
