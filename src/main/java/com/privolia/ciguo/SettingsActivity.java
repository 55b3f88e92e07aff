/*
 * Runs the settings screen. It binds each row of the layout to a handler and stores toggles in
 * shared preferences. It measures and clears cache directories on worker threads, and drives an
 * in-app update from version check through download, signature check and install. Every UI
 * listener is a small static nested class that holds the activity and forwards to a static method
 * here, which usually calls an instance method. A download shares downloadId, the progress dialog
 * views, the polling runnable and the completion receiver across methods. startDownloadManager
 * sets all of them up together, and cancel, failure, completion and onDestroy each stop the
 * polling.
 */
package com.privolia.ciguo;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowInsetsController;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.tormevex.base.http.SuperDataMan;
import com.tormevex.base.util.BehaviourLogUtils;
import com.tormevex.base.util.CheckNotifyPermissionUtils;
import com.privolia.ciguo.expose.AppUpdateInfo;
import com.privolia.ciguo.user.UserDataMan;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashSet;

public class SettingsActivity extends AppCompatActivity {

    /**
     * The listener and runnable classes below hold the activity in a final field and only forward
     * to a static handler on it, passing through whatever arguments the callback received.
     */
    private static class AccountClickListener implements View.OnClickListener {
        private final SettingsActivity activity;

        public AccountClickListener(SettingsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            SettingsActivity.onAccountClick(this.activity, view);
        }
    }

    private static class BackClickListener implements View.OnClickListener {
        private final SettingsActivity activity;

        public BackClickListener(SettingsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            SettingsActivity.onBackClick(this.activity, view);
        }
    }

    /**
     * Carries the byte count freed on the worker thread over to the UI thread, where
     * onCacheCleared shows it.
     */
    private static class CacheClearedUiRunnable implements Runnable {
        private final SettingsActivity activity;
        private final long cleared;

        public CacheClearedUiRunnable(SettingsActivity activity,
                                      long cleared) {
            this.activity = activity;
            this.cleared = cleared;
        }

        @Override
        public void run() {
            SettingsActivity.onCacheCleared(this.activity, this.cleared);
        }
    }

    /**
     * Posted by the worker after it has written cacheSizeText, so the label picks up the freshly
     * formatted value.
     */
    private static class CacheSizeUiUpdater implements Runnable {
        private final SettingsActivity activity;

        public CacheSizeUiUpdater(SettingsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            SettingsActivity.refreshCacheSizeText(this.activity);
        }
    }

    /**
     * Bound to the revoke-consent row; it opens the revoke dialog.
     */
    private static class CancelClickListener implements View.OnClickListener {
        private final SettingsActivity activity;

        public CancelClickListener(SettingsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            SettingsActivity.onRevokeClick(this.activity, view);
        }
    }

    private static class ClearCacheClickListener implements View.OnClickListener {
        private final SettingsActivity activity;

        public ClearCacheClickListener(SettingsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            SettingsActivity.onClearCacheClick(this.activity, view);
        }
    }

    private static class ClearCacheConfirmListener
            implements DialogInterface.OnClickListener {
        private final SettingsActivity activity;

        public ClearCacheConfirmListener(SettingsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            SettingsActivity.onClearCacheConfirmed(this.activity, dialogInterface, i);
        }
    }

    /**
     * Run on a plain new Thread so that deleting files never blocks the main thread.
     */
    private static class ClearCacheTask implements Runnable {
        private final SettingsActivity activity;

        public ClearCacheTask(SettingsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            SettingsActivity.clearCacheInBackground(this.activity);
        }
    }

    /**
     * Closes the dialog explicitly when its only button is pressed.
     */
    private static class DismissListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            SettingsActivity.dismissDialog(dialogInterface, i);
        }
    }

    /**
     * Negative button of the download progress dialog; it cancels the running download.
     */
    private static class DownloadCancelListener
            implements DialogInterface.OnClickListener {
        private final SettingsActivity activity;

        public DownloadCancelListener(SettingsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            SettingsActivity.onDownloadCancelled(this.activity, dialogInterface, i);
        }
    }

    private static class LogoutClickListener implements View.OnClickListener {
        private final SettingsActivity activity;

        public LogoutClickListener(SettingsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            SettingsActivity.onLogoutClick(this.activity, view);
        }
    }

    private static class LogoutConfirmListener
            implements DialogInterface.OnClickListener {
        private final SettingsActivity activity;

        public LogoutConfirmListener(SettingsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            SettingsActivity.onLogoutConfirmed(this.activity, dialogInterface, i);
        }
    }

    private static class NotificationClickListener implements View.OnClickListener {
        private final SettingsActivity activity;

        public NotificationClickListener(SettingsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            SettingsActivity.onPushSettingClick(this.activity, view);
        }
    }

    private static class PermissionClickListener implements View.OnClickListener {
        private final SettingsActivity activity;

        public PermissionClickListener(SettingsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            SettingsActivity.onPermissionClick(this.activity, view);
        }
    }

    private static class PersonalizeClickListener implements View.OnClickListener {
        private final SettingsActivity activity;

        public PersonalizeClickListener(SettingsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            SettingsActivity.onPersonalizeClick(this.activity, view);
        }
    }

    private static class AboutClickListener implements View.OnClickListener {
        private final SettingsActivity activity;

        public AboutClickListener(SettingsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            SettingsActivity.onAboutClick(this.activity, view);
        }
    }

    /**
     * Does nothing on purpose: AlertDialog buttons dismiss the dialog themselves, so declining
     * only closes it.
     */
    private static class PushCancelListener
            implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            SettingsActivity.ignoreDialogClick(dialogInterface, i);
        }
    }

    /**
     * Positive button of the push prompt; it opens the system notification settings for this app.
     */
    private static class PushEnableListener
            implements DialogInterface.OnClickListener {
        private final SettingsActivity activity;

        public PushEnableListener(SettingsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            SettingsActivity.onNotificationConfirmed(this.activity, dialogInterface, i);
        }
    }

    private static class RevokeConfirmListener
            implements DialogInterface.OnClickListener {
        private final SettingsActivity activity;

        public RevokeConfirmListener(SettingsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            SettingsActivity.onRevokeAgreementConfirmed(this.activity, dialogInterface, i);
        }
    }

    private static class YouthModeConfirmListener
            implements DialogInterface.OnClickListener {
        private final SettingsActivity activity;

        public YouthModeConfirmListener(SettingsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            SettingsActivity.onYouthModeConfirmed(this.activity, dialogInterface, i);
        }
    }

    /**
     * A row click goes through the confirmation dialog before turning youth mode on, while
     * TeenSwitchListener persists every state change of the switch.
     */
    private static class TeenClickListener implements View.OnClickListener {
        private final SettingsActivity activity;

        public TeenClickListener(SettingsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            SettingsActivity.onTeenModeClick(this.activity, view);
        }
    }

    private static class TeenSwitchListener
            implements CompoundButton.OnCheckedChangeListener {
        private final SettingsActivity activity;

        public TeenSwitchListener(SettingsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            SettingsActivity.onYouthModeChanged(this.activity, compoundButton, isChecked);
        }
    }

    /**
     * A row click flips the switch, which in turn fires TrafficSwitchListener to save the value.
     */
    private static class TrafficClickListener implements View.OnClickListener {
        private final SettingsActivity activity;

        public TrafficClickListener(SettingsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            SettingsActivity.onTrafficToggleClick(this.activity, view);
        }
    }

    private static class TrafficSwitchListener
            implements CompoundButton.OnCheckedChangeListener {
        private final SettingsActivity activity;

        public TrafficSwitchListener(SettingsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            SettingsActivity.onTrafficReminderChanged(this.activity, compoundButton, isChecked);
        }
    }

    private static class UpdateClickListener implements View.OnClickListener {
        private final SettingsActivity activity;

        public UpdateClickListener(SettingsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            SettingsActivity.onUpdateItemClick(this.activity, view);
        }
    }

    /**
     * Captures the AppUpdateInfo that the dialog was built from, so the download uses exactly that
     * URL and version.
     */
    private static class UpdateConfirmListener
            implements DialogInterface.OnClickListener {
        private final SettingsActivity activity;
        private final AppUpdateInfo updateInfo;

        public UpdateConfirmListener(SettingsActivity activity,
                                     AppUpdateInfo appUpdateInfo) {
            this.activity = activity;
            this.updateInfo = appUpdateInfo;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            SettingsActivity.onUpdateConfirmed(this.activity, this.updateInfo, dialogInterface, i);
        }
    }

    /**
     * Run on a plain new Thread because walking the cache file tree can be slow.
     */
    private static class CacheSizeLoader implements Runnable {
        private final SettingsActivity activity;

        public CacheSizeLoader(SettingsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            SettingsActivity.computeCacheSize(this.activity);
        }
    }

    /**
     * Installed on the root layout so that it receives status bar insets once drawing under the
     * bar is enabled.
     */
    private static class WindowInsetsListener implements OnApplyWindowInsetsListener {
        @Override
        public WindowInsetsCompat onApplyWindowInsets(View view,
                                                      WindowInsetsCompat windowInsetsCompat) {
            return SettingsActivity.applyWindowInsets(view, windowInsetsCompat);
        }
    }

    /**
     * Preference file and key holding the last versionName seen; readSavedVersion returns
     * DEFAULT_VERSION when the key is missing.
     */
    public static final String KEY_CURRENT_VERSION = "current_version";
    public static final String VERSION_PREFS_NAME = "app_version_prefs";
    public static final String DEFAULT_VERSION = "1.0.0";

    /**
     * Request code matched in onRequestPermissionsResult to resume a pending download.
     */
    public static final int REQUEST_STORAGE_PERMISSION = 1001;
    public DownloadManager downloadManager;
    /**
     * -1 means no download has been enqueued; onDownloadCancelled and updateDownloadProgress check
     * for it before touching DownloadManager.
     */
    public long downloadId = -1;
    /**
     * Held while the storage permission prompt is open and consumed in onRequestPermissionsResult
     * once the permission is granted.
     */
    public String pendingDownloadUrl;
    public String pendingDownloadVersion;

    // 进度相关
    public ProgressBar progressBar;
    public TextView tvDownloadProgress;
    public AlertDialog progressDialog;
    /**
     * Created while the activity is constructed on the main thread, so the polling runnable runs
     * there and may update views.
     */
    public Handler handler = new Handler();
    public Runnable refreshRunnable;
    /**
     * At most one is kept registered; registerDownloadReceiver drops any previous one first.
     */
    public BroadcastReceiver downloadReceiver;

    // 视图引用
    public View btnBack, itemNotification, itemPersonalize, itemAccount, itemTraffic;
    public View itemPermission, itemTeen, itemAbout, itemClearCache, itemUpdate;
    public View itemCancel, btnLogout;
    public Switch switchTraffic, switchTeen;
    public TextView tvCacheSize, tvVersion;

    // 数据
    public String cacheSizeText = "0B";
    public String currentVersion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // Window and inset setup come first so the root already has its status bar padding on the
        // first layout pass.
        setupWindow();
        initWindowInsets();
        // Read before initViews and loadSettings because loadSettings writes this value into
        // tvVersion.
        currentVersion = readSavedVersion();   // 先读取已保存的版本
        initViews();
        // Switches are set before bindListeners attaches their change listeners, so restoring
        // saved state neither saves it again nor shows a toast.
        loadSettings();
        bindListeners();
        // Runs after the views exist because it may rewrite tvVersion. apply() updates the
        // in-memory preferences at once, so the page-view log below already reads the installed
        // versionName.
        syncVersionName();  // 同步版本号

        // The 1.0.1 fallback is only used when the version key has never been written, for example
        // if syncVersionName failed on the very first launch.
        BehaviourLogUtils.sendBehaviourLog(this,
                "page_view",
                BehaviourLogUtils.getValueMap()
                        .putValue("keyName", "页面曝光")
                        .putValue("user_id", UserDataMan.getUserDataMan().getUserId())
                        .putValue("page_name", "设置页")
                        .putValue("platform", "Android")
                        .putValue("app_version",
                                getSharedPreferences(VERSION_PREFS_NAME, MODE_PRIVATE)
                                        .getString(KEY_CURRENT_VERSION, "1.0.1")));

    }
    /**
     * 从本地存储读取当前版本号
     */
    public final String readSavedVersion() {
        // getString returns DEFAULT_VERSION when the key is missing, so currentVersion is non-null
        // when syncVersionName calls equals on it.
        SharedPreferences prefs = getSharedPreferences(VERSION_PREFS_NAME, MODE_PRIVATE);
        String saved = prefs.getString(KEY_CURRENT_VERSION, DEFAULT_VERSION);
        return saved;
    }

    private void setupWindow() {
        // Lets content draw under the status bar; applyWindowInsets then pushes the root down by
        // the bar height.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // Both branches request dark status bar icons on the transparent bar. On R and later the
        // insets controller gets the same flag as mask and value; earlier versions OR the flag
        // into the existing visibility bits so other flags survive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().getInsetsController().setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    getWindow().getDecorView().getSystemUiVisibility()
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void initWindowInsets() {
        View root = findViewById(R.id.root_layout);
        ViewCompat.setOnApplyWindowInsetsListener(root, new WindowInsetsListener());
    }

    /**
     * Overwrites only the top padding with the status bar height, for example a 24dp bar on a 3x
     * screen gives 72px. Because it replaces rather than adds, repeated inset passes do not stack,
     * and the insets are returned unconsumed so children still see them.
     */
    public static WindowInsetsCompat applyWindowInsets(View view,
                                                       WindowInsetsCompat insets) {
        int statusBarTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
        view.setPadding(view.getPaddingLeft(), statusBarTop,
                view.getPaddingRight(), view.getPaddingBottom());
        return insets;
    }

    /**
     * Must run before loadSettings and bindListeners, which dereference every field assigned here.
     */
    private void initViews() {
        btnBack = findViewById(R.id.btn_back);
        itemNotification = findViewById(R.id.item_notification);
        itemPersonalize = findViewById(R.id.item_personalize);
        itemAccount = findViewById(R.id.item_account);
        switchTraffic = findViewById(R.id.switch_traffic);
        itemTraffic = findViewById(R.id.item_traffic);
        itemPermission = findViewById(R.id.item_permission);
        switchTeen = findViewById(R.id.switch_teen);
        itemTeen = findViewById(R.id.item_teen);
        itemAbout = findViewById(R.id.item_about);
        itemClearCache = findViewById(R.id.item_clear_cache);
        itemUpdate = findViewById(R.id.item_update);
        itemCancel = findViewById(R.id.item_cancel);
        tvCacheSize = findViewById(R.id.tv_cache_size);
        tvVersion = findViewById(R.id.tv_version);
        btnLogout = findViewById(R.id.btn_logout);
    }

    /**
     * Fills the views from stored state. The cache label first shows the current cacheSizeText and
     * is replaced when the worker started by refreshCacheSize posts its result.
     */
    private void loadSettings() {
        // 缓存大小（异步，完成后更新 UI）
        refreshCacheSize();

        // UI 立即初始化
        tvCacheSize.setText(cacheSizeText);
        tvVersion.setText(currentVersion);

        // The traffic reminder defaults to on when never saved and lives in the app_settings file,
        // while youth mode is kept as a string in config_prefs.
        boolean trafficReminder = getBooleanSetting("traffic_reminder", true);
        boolean teenMode = isYouthModeEnabled();


        switchTraffic.setChecked(trafficReminder);
        switchTeen.setChecked(teenMode);
    }

    /**
     * 检查青少年模式状态
     */
    public final boolean isYouthModeEnabled() {
        // Youth mode is stored as the text "true" or "false", matching saveYouthMode; a missing
        // key or any other text reads as off.
        SharedPreferences prefs =
                getSharedPreferences("config_prefs", MODE_PRIVATE);
        String value = prefs.getString("config_youth", "false");
        return "true".equals(value);
    }

    public final void refreshCacheSize() {
        // Each call starts a new thread; CacheSizeLoader writes the formatted size and then posts
        // the label update back to the UI thread.
        new Thread(new CacheSizeLoader(this)).start();
    }

    private void bindListeners() {
        btnBack.setOnClickListener(new BackClickListener(this));
        itemNotification.setOnClickListener(new NotificationClickListener(this));
        itemPersonalize.setOnClickListener(new PersonalizeClickListener(this));
        itemAccount.setOnClickListener(new AccountClickListener(this));


        switchTraffic.setOnCheckedChangeListener(new TrafficSwitchListener(this));
        itemTraffic.setOnClickListener(new TrafficClickListener(this));
        itemPermission.setOnClickListener(new PermissionClickListener(this));

        switchTeen.setOnCheckedChangeListener(new TeenSwitchListener(this));
        itemTeen.setOnClickListener(new TeenClickListener(this));
        itemAbout.setOnClickListener(new AboutClickListener(this));

        itemClearCache.setOnClickListener(new ClearCacheClickListener(this));
        itemUpdate.setOnClickListener(new UpdateClickListener(this));
        itemCancel.setOnClickListener(new CancelClickListener(this));
        btnLogout.setOnClickListener(new LogoutClickListener(this));

        // Called here because it needs btnLogout from initViews; it hides the logout button when
        // no user is logged in.
        refreshLoginState();
    }

    public static void onBackClick(SettingsActivity activity, View view) {
        activity.finish();
    }

    public static void onPushSettingClick(SettingsActivity activity, View view) {
        activity.requestNotificationPermission();
    }

    public static void onPermissionClick(SettingsActivity activity, View view) {
        activity.openAppPermissionSettings();
    }

    public static void onPersonalizeClick(SettingsActivity activity, View view) {
        activity.openPersonalize();
    }

    public static void onUpdateItemClick(SettingsActivity activity, View view) {
        activity.checkForUpdate();
    }

    /**
     * Turning youth mode on needs confirmation: an unchecked switch opens the dialog, and only its
     * confirm button checks it. A checked switch is unchecked directly, which fires
     * TeenSwitchListener to save false and show the "off" toast.
     */
    public static void onTeenModeClick(SettingsActivity activity, View view) {
        if (!activity.switchTeen.isChecked()) {
            activity.showYouthModeDialog();
        } else {
            activity.switchTeen.setChecked(false);
        }
    }

    public static void onTrafficToggleClick(SettingsActivity activity, View view) {
        // Toggling the switch fires TrafficSwitchListener, so a row click and a direct switch tap
        // share one save-and-toast path.
        activity.switchTraffic.setChecked(!activity.switchTraffic.isChecked());
    }

    public static void onAccountClick(SettingsActivity activity, View view) {
        activity.openAccountSettings();
    }

    public static void onAboutClick(SettingsActivity activity, View view) {
        activity.openAboutUs();
    }

    public static void onClearCacheClick(SettingsActivity activity, View view) {
        activity.showClearCacheDialog();
    }

    public static void onLogoutClick(SettingsActivity activity, View view) {
        activity.showLogoutDialog();
    }

    public static void onRevokeClick(SettingsActivity activity, View view) {
        activity.showRevokeDialog();
    }

    /**
     * Called for every checked-state change after binding, whether it comes from the switch itself
     * or from the row click.
     */
    public static void onTrafficReminderChanged(SettingsActivity activity,
                                                CompoundButton buttonView, boolean isChecked) {
        activity.saveBooleanSetting("traffic_reminder", isChecked);
        activity.toast(isChecked ? "流量播放提醒已开启" : "流量播放提醒已关闭");
    }

    /**
     * Only the "off" case toasts here, because onYouthModeConfirmed shows its own message when the
     * mode is turned on.
     */
    public static void onYouthModeChanged(SettingsActivity activity,
                                          CompoundButton buttonView, boolean isChecked) {
        activity.saveYouthMode(isChecked);
        if (!isChecked) activity.toast("青少年模式已关闭");
    }

    public final void openAccountSettings() {
        // A null user means nobody is logged in, so the user is sent to login instead of account
        // settings.
        if (UserDataMan.getUserDataMan().getUser() == null) {
            toast("请先登录");
            ForwardHelper.openLogin(this);
        } else {
            ForwardHelper.openAccountSetting(this);
        }
    }

    public final void openAboutUs() {
        ForwardHelper.openAboutUs(this);
    }

    public final void openPersonalize() {
        ForwardHelper.openPersonalize(this);
    }

    public final void checkForUpdate() {
        requestVersionInfo();
    }

    /**
     * Reads the installed integer versionCode and passes it both to the server check and to
     * VersionCheckListener, which compares it with the reply. If the package lookup throws, no
     * request is sent.
     */
    public final void requestVersionInfo() {
        toast("正在检查更新...");
        int currentVersionCode;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            currentVersionCode = packageInfo.versionCode;
            Log.d("SettingsActivity", "当前 APK versionCode: " + currentVersionCode
                    + ", versionName: " + packageInfo.versionName);
        } catch (Exception e) {
            e.printStackTrace();
            toast("获取版本信息失败");
            return;
        }
        CiGuoDataMan.getInstance().checkAppUpdate(currentVersionCode,
                new VersionCheckListener(this, currentVersionCode));
    }

    /**
     * A null or empty URL stops here with a toast; otherwise the URL and version go on to
     * startUpdateDownload.
     */
    public static void onUpdateConfirmed(SettingsActivity activity,
                                         AppUpdateInfo updateInfo, DialogInterface dialog, int which) {
        String url = updateInfo.getUrl();
        if (url != null && !url.isEmpty()) {
            activity.startUpdateDownload(url, updateInfo.getVer());
        } else {
            activity.toast("下载地址无效");
        }
    }

    public final void startUpdateDownload(String url, String ver) {
        // Below Android Q, writing to the public Downloads directory needs WRITE_EXTERNAL_STORAGE.
        // When it is missing, a tip is shown, the permission is requested and the URL and version
        // are parked so onRequestPermissionsResult can resume. On Q and later the download starts
        // directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                PermissionTipHelper.showTipInActivity(this, "存储权限", "获取存储权限是为了下载并安装更新包");
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_STORAGE_PERMISSION);
                // The permission result arrives later through a separate callback, so storing the
                // pending values after the request call is still in time.
                pendingDownloadUrl = url;
                pendingDownloadVersion = ver;
                return;
            }
        }
        startDownloadManager(url, ver);
    }

    /**
     * Must run before polling starts, because updateDownloadProgress writes to progressBar and
     * tvDownloadProgress, which only exist once this view is inflated. The dialog is not
     * cancelable, so back cannot hide it; it closes through its cancel button, a failed download
     * or completion.
     */
    public final void showDownloadProgressDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_download_progress, null);
        progressBar = dialogView.findViewById(R.id.progressBar);
        tvDownloadProgress = dialogView.findViewById(R.id.tvDownloadProgress);
        progressDialog = new AlertDialog.Builder(this)
                .setTitle("下载中...")
                .setView(dialogView)
                .setCancelable(false)
                .setNegativeButton("取消", new DownloadCancelListener(this))
                .create();
        progressDialog.show();
    }

    public static void onDownloadCancelled(SettingsActivity activity,
                                           DialogInterface dialog, int which) {
        // Does nothing when no download was enqueued. Otherwise it stops polling, removes the
        // download from DownloadManager and drops the receiver; the dialog closes by itself
        // because the call comes from one of its buttons.
        if (activity.downloadId != -1) {
            activity.stopProgressPolling();
            activity.downloadManager.remove(activity.downloadId);
            activity.unregisterDownloadReceiver();
        }
    }

    /**
     * The progress dialog is created before enqueueing and polling so the views that polling
     * writes to exist. downloadId is stored before the receiver is registered, so the completion
     * check compares against the right id.
     */
    public final void startDownloadManager(String url, String version) {
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle("晨星学堂更新");
        request.setDescription("正在下载新版本...");
        // Keeps a system notification visible while downloading and after completion.
        request.setNotificationVisibility(
                DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The package is saved to the public Downloads directory under a fixed file name.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                "chenxing_update.apk");
        // Metered and roaming networks are both allowed, so the download is not held back waiting
        // for Wi-Fi.
        request.setAllowedOverMetered(true);
        request.setAllowedOverRoaming(true);

        showDownloadProgressDialog();
        downloadId = downloadManager.enqueue(request);

        Log.d("SettingsActivity", "开始下载, downloadId: " + downloadId);
        registerDownloadReceiver();
        startProgressPolling();
    }

    /**
     * Self-rescheduling runnable: each run polls once and reposts itself 500 ms later, giving
     * about two refreshes a second until stopProgressPolling removes it.
     */
    public final void startProgressPolling() {
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                pollDownloadProgress(SettingsActivity.this);
                handler.postDelayed(this, 500);
            }
        };
        handler.post(refreshRunnable);
    }

    /**
     * removeCallbacks drops any queued run of the current runnable; when polling never started
     * there is nothing to remove.
     */
    public final void stopProgressPolling() {
        if (refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
        }
    }

    /**
     * Queries the single DownloadManager row for downloadId and maps its status to the UI. Running
     * or pending updates the bar, failed stops polling and closes the dialog, and successful or
     * paused change nothing here because completion is handled by the receiver.
     */
    public final void updateDownloadProgress() {
        if (downloadManager == null || downloadId == -1) return;

        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);

        // Column values are read before the cursor is closed, and the cursor is also closed when
        // it has no row.
        if (cursor != null && cursor.moveToFirst()) {
            int statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
            int bytesSoFarIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
            int totalBytesIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);

            int status = cursor.getInt(statusIndex);
            long bytesSoFar = cursor.getLong(bytesSoFarIndex);
            long totalBytes = cursor.getLong(totalBytesIndex);
            cursor.close();

            if (status == DownloadManager.STATUS_RUNNING || status == DownloadManager.STATUS_PENDING) {
                // The total size is -1 until the server reports it, so this branch shows a waiting
                // text instead of dividing by it.
                if (totalBytes > 0) {
                    // For example, 5,242,880 of 20,971,520 bytes gives 25 and the text "25% (5.00
                    // MB / 20.00 MB)". Multiplying before dividing keeps the integer percentage
                    // from truncating to 0.
                    int progress = (int) ((bytesSoFar * 100) / totalBytes);
                    progressBar.setProgress(progress);
                    String progressText = progress + "% (" + formatSize(bytesSoFar) + " / " + formatSize(totalBytes) + ")";
                    tvDownloadProgress.setText(progressText);
                } else {
                    tvDownloadProgress.setText("准备下载...");
                }
            } else if (status == DownloadManager.STATUS_FAILED) {
                stopProgressPolling();
                toast("下载失败");
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        } else if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Nulls the field so a later call, for example from onDestroy after a cancel, does not
     * unregister again, which would throw.
     */
    public final void unregisterDownloadReceiver() {
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
    }

    /**
     * Opens this app's detail page in system settings; if no activity can handle the intent, the
     * user gets a toast instead.
     */
    public final void openAppPermissionSettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        } catch (Exception e) {
            toast("无法打开权限设置");
        }
    }

    /**
     * The message shows the last measured cacheSizeText, which can still be "0B" if measurement
     * has not finished yet.
     */
    public final void showClearCacheDialog() {
        new AlertDialog.Builder(this)
                .setTitle("清除缓存")
                .setMessage("确定要清除 " + cacheSizeText + " 的缓存吗？")
                .setPositiveButton("清除", new ClearCacheConfirmListener(this))
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * File deletion is handed to a new thread; the dialog closes on its own after the button
     * press.
     */
    public static void onClearCacheConfirmed(SettingsActivity activity,
                                             DialogInterface dialog, int which) {
        new Thread(new ClearCacheTask(activity)).start();
    }

    /**
     * Runs on the worker thread. Only the returned byte count crosses to the UI thread through
     * CacheClearedUiRunnable, because views may only be touched there.
     */
    public static void clearCacheInBackground(SettingsActivity activity) {
        long cleared = activity.clearCacheAndMeasure();
        activity.runOnUiThread(new CacheClearedUiRunnable(activity, cleared));
    }

    /**
     * The label is reset to "0B" rather than remeasured. The toast reports the freed bytes, for
     * example 1,536 bytes shows as 1.50 KB.
     */
    public static void onCacheCleared(SettingsActivity activity, long cleared) {
        activity.cacheSizeText = "0B";
        activity.tvCacheSize.setText("0B");
        activity.toast("缓存已清除,释放 " + activity.formatSize(cleared));
    }

    /**
     * Sums the sizes of files removed under the cache directory and the two extra subdirectories.
     * Directories themselves add no bytes, only the files inside them.
     */
    public final long clearCacheAndMeasure() {
        long total = measureAndClearIfExists(getCacheDir());
        String[] extraDirs = {
                getCacheDir() + "/tatatimes/translate",
                getCacheDir() + "/tatatimes/followread"
        };
        for (String dir : extraDirs) {
            File file = new File(dir);
            if (file.exists()) {
                total += measureAndClear(file);
            }
        }
        return total;
    }

    public final long measureAndClearIfExists(File dir) {
        if (dir != null && dir.exists()) {
            return measureAndClear(dir);
        }
        return 0;
    }

    /**
     * Works depth-first: children are measured and deleted before their directory, because
     * File.delete only removes empty directories. A file's length is read before it is deleted,
     * and the total counts sizes whether or not each delete succeeded.
     */
    public final long measureAndClear(File file) {
        long size = 0;
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // listFiles returns null for an unreadable directory, which then contributes 0 bytes
            // from its contents.
            if (files != null) {
                for (File f : files) {
                    size += measureAndClear(f);
                }
            }
        } else {
            size = file.length();
        }
        file.delete();
        return size;
    }

    /**
     * Runs on the worker thread started by refreshCacheSize; it formats the size there and then
     * posts the label update to the UI thread.
     */
    public static void computeCacheSize(SettingsActivity activity) {
        activity.cacheSizeText = activity.formatSize(activity.measureCacheSize());
        activity.runOnUiThread(new CacheSizeUiUpdater(activity));
    }

    public static void refreshCacheSizeText(SettingsActivity activity) {
        activity.tvCacheSize.setText(activity.cacheSizeText);
    }

    /**
     * Walks the same directories as clearCacheAndMeasure, but only reads sizes and deletes
     * nothing.
     */
    public final long measureCacheSize() {
        long total = measureSize(getCacheDir());
        String[] extraDirs = {
                getCacheDir() + "/tatatimes/translate",
                getCacheDir() + "/tatatimes/followread"
        };
        for (String dir : extraDirs) {
            File file = new File(dir);
            if (file.exists()) {
                total += measureSize(file);
            }
        }
        return total;
    }

    /**
     * A null or missing file counts 0; a directory recurses over its children, and a plain file
     * returns its length.
     */
    public final long measureSize(File file) {
        long size = 0;
        if (file != null && file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null) {
                    for (File f : files) {
                        size += measureSize(f);
                    }
                }
            } else {
                size = file.length();
            }
        }
        return size;
    }

    /**
     * Binary units with two decimals: 512 gives "512 B", 1,536 gives "1.50 KB" and 3,145,728 gives
     * "3.00 MB". The thresholds are int products, and 1024*1024*1024 = 1,073,741,824 still fits in
     * an int before it is compared with the long argument.
     */
    public final String formatSize(long bytes) {
        if (bytes < 1024) return bytes + " B";
        if (bytes < 1024 * 1024) return String.format("%.2f KB", bytes / 1024.0);
        if (bytes < 1024 * 1024 * 1024) return String.format("%.2f MB", bytes / (1024.0 * 1024));
        return String.format("%.2f GB", bytes / (1024.0 * 1024 * 1024));
    }


    public final void requestNotificationPermission() {
        // When notifications are already allowed it goes straight to the system page; otherwise it
        // asks first, and only the positive button opens settings.
        if (CheckNotifyPermissionUtils.checkNotifyPermission(this)) {
            openNotificationSettings();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("消息推送")
                    .setMessage("是否开启消息推送？开启后将第一时间收到精彩内容、活动通知等消息。")
                    .setPositiveButton("接收推送", new PushEnableListener(this))
                    .setNegativeButton("残忍拒绝", new PushCancelListener())
                    .setCancelable(true)
                    .show();
        }
    }

    /**
     * The app notification settings action with the package extra opens this app's own page; any
     * failure to start it becomes a toast.
     */
    public final void openNotificationSettings() {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            startActivity(intent);
        } catch (Exception ex) {
            toast("无法打开通知设置");
        }
    }

    public final void showLogoutDialog() {
        new AlertDialog.Builder(this)
                .setTitle("退出账号")
                .setMessage("确定要退出当前账号吗？")
                .setPositiveButton("退出", new LogoutConfirmListener(this))
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * unLogin runs before refreshLoginState, so the visibility check sees no user and hides the
     * logout button.
     */
    public static void onLogoutConfirmed(SettingsActivity activity, DialogInterface dialog, int which) {
        UserDataMan.getUserDataMan().unLogin();
        activity.toast("已退出账号");
        activity.refreshLoginState();
    }

    /**
     * Shows the logout button only while a user object exists.
     */
    public void refreshLoginState() {
        if (UserDataMan.getUserDataMan().getUser() == null) {
            btnLogout.setVisibility(View.GONE);
        } else {
            btnLogout.setVisibility(View.VISIBLE);
        }
    }

    public final void showRevokeDialog() {
        new AlertDialog.Builder(this)
                .setTitle("撤回隐私协议同意")
                .setMessage("撤回隐私协议同意后，您将退出登录。确定撤回吗？")
                .setPositiveButton("仍要撤回", new RevokeConfirmListener(this))
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Sets the isShowAgreement preference to true, logs out, refreshes the button, then starts the
     * splash screen and finishes this activity, in that order.
     */
    public static void onRevokeAgreementConfirmed(SettingsActivity activity, DialogInterface dialog, int which) {
        SuperDataMan.savePref("isShowAgreement", true);
        UserDataMan.getUserDataMan().unLogin();
        activity.toast("已撤回隐私协议同意");
        activity.refreshLoginState();
        ForwardHelper.restartSplash(activity);
        activity.finish();
    }

    public final void showYouthModeDialog() {
        new AlertDialog.Builder(this)
                .setTitle("开启青少年模式")
                .setMessage("青少年模式开启后，内容将受到严格过滤，部分功能将受到限制。确认开启？")
                .setPositiveButton("确认开启", new YouthModeConfirmListener(this))
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Checking the switch fires TeenSwitchListener, which saves true; its toast only fires when
     * the mode is turned off, so this is the only message shown.
     */
    public static void onYouthModeConfirmed(SettingsActivity activity, DialogInterface dialog, int which) {
        activity.switchTeen.setChecked(true);
        activity.toast("青少年模式已开启");
    }

    /**
     * Boolean settings live in the app_settings file, separate from the youth mode string kept in
     * config_prefs.
     */
    public final boolean getBooleanSetting(String key, boolean defaultValue) {
        return getSharedPreferences("app_settings", MODE_PRIVATE)
                .getBoolean(key, defaultValue);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background.
     */
    public final void saveBooleanSetting(String key, boolean value) {
        getSharedPreferences("app_settings", MODE_PRIVATE)
                .edit().putBoolean(key, value).apply();
    }

    /**
     * Writes "true" or "false" through String.valueOf, the exact form isYouthModeEnabled compares
     * against.
     */
    public final void saveYouthMode(boolean enabled) {
        SharedPreferences prefs = getSharedPreferences("config_prefs", MODE_PRIVATE);
        prefs.edit().putString("config_youth", String.valueOf(enabled)).apply();
    }

    private void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    // ========== 版本号检测机制 ==========
    /**
     * 同步本地版本号：比较 SharedPreferences 中存储的版本与当前 APK 的版本，
     * 如果不同则更新并提示用户。
     */
    public final void syncVersionName() {
        // For example, with stored 1.0.0 (the default on the very first run) and 2.3.0 installed,
        // it saves 2.3.0, shows it and greets the user; on later launches the two match and
        // nothing happens. A lookup failure is only logged and leaves the label as read.
        try {
            String actualVersion = getPackageManager()
                    .getPackageInfo(getPackageName(), 0).versionName;

            if (!currentVersion.equals(actualVersion)) {
                Log.i("SettingsActivity", "检测到版本更新: " + currentVersion + " -> " + actualVersion);
                saveCurrentVersion(actualVersion);
                tvVersion.setText(actualVersion);
                toast("欢迎使用新版本 " + actualVersion);
            }
        } catch (Exception e) {
            Log.e("SettingsActivity", "同步版本号失败: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 将新版本号保存到本地 SharedPreferences 及内存变量
     */
    public final void saveCurrentVersion(String version) {
        // Because apply() updates the in-memory preferences at once, readers in this process see
        // the new version immediately.
        SharedPreferences prefs = getSharedPreferences(VERSION_PREFS_NAME, MODE_PRIVATE);
        prefs.edit().putString(KEY_CURRENT_VERSION, version).apply();
        currentVersion = version;
    }

    /**
     * 将版本字符串（如 "1.2.3"）转为 int 值（如 123）
     */
    public final int parseVersionCode(String versionName) {
        try {
            String[] parts = versionName.split("\\.");
            if (parts.length >= 3) {
                int major = Integer.parseInt(parts[0]);
                int minor = Integer.parseInt(parts[1]);
                int patch = Integer.parseInt(parts[2]);
                return major * 100 + minor * 10 + patch;
            } else if (parts.length == 2) {
                int major = Integer.parseInt(parts[0]);
                int minor = Integer.parseInt(parts[1]);
                return major * 100 + minor * 10;
            } else if (parts.length >= 1) {
                return Integer.parseInt(parts[0]) * 100;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 100;
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW, then explains in a dialog that the user
     * has to install the file manually.
     */
    public final void openBrowserDownload(String url, String ver) {
        toast("开始下载...");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
        new AlertDialog.Builder(this)
                .setTitle("下载提示")
                .setMessage("APK 正在浏览器中下载。\n\n下载完成后请手动安装，安装成功后版本号将自动更新为：" + ver)
                .setPositiveButton("我知道了", new DismissListener())
                .show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the polling keeps the handler from reposting a runnable that points at this
        // activity; the receiver registered on this activity is also released.
        stopProgressPolling();
        unregisterDownloadReceiver();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request is handled here. On a grant the parked download starts and the
        // pending fields are cleared; on a denial a toast is shown and the pending fields keep
        // their values.
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            // 无论权限申请成功与否，都收起提示气泡
            PermissionTipHelper.dismissTip();
            // An empty result array, which Android delivers when the request is interrupted,
            // counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (pendingDownloadUrl != null) {
                    startDownloadManager(pendingDownloadUrl, pendingDownloadVersion);
                    pendingDownloadUrl = null;
                    pendingDownloadVersion = null;
                }
            } else {
                toast("需要存储权限才能下载更新");
            }
        }
    }

    /**
     * Intentionally empty; the dialog button dismisses the dialog by itself.
     */
    public static void ignoreDialogClick(DialogInterface dialog, int which) {
    }

    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Static accessors and forwarders used by the anonymous download receiver and by
     * VersionCheckListener, which only holds an activity reference.
     */
    public static void showToastMessage(SettingsActivity activity, String message) {
        activity.toast(message);
    }

    public static long getDownloadId(SettingsActivity activity) {
        return activity.downloadId;
    }

    public static String getCurrentVersion(SettingsActivity activity) {
        return activity.currentVersion;
    }

    public static AlertDialog getProgressDialog(SettingsActivity activity) {
        return activity.progressDialog;
    }

    public static Handler getHandler(SettingsActivity activity) {
        return activity.handler;
    }

    public static void pollDownloadProgress(SettingsActivity activity) {
        activity.updateDownloadProgress();
    }

    /**
     * Reached only from the download receiver after the progress dialog has been closed.
     */
    public static void onDownloadFinished(SettingsActivity activity) {
        activity.installApk();
    }

    public static void stopProgressPollingForDone(SettingsActivity activity) {
        activity.stopProgressPolling();
    }

    public static void onNotificationConfirmed(SettingsActivity activity, DialogInterface dialog, int which) {
        activity.openNotificationSettings();
    }

    public static void onUpdateInfoReceived(SettingsActivity activity, AppUpdateInfo updateInfo) {
        activity.showUpdateDialog(updateInfo);
    }

    /**
     * A non-empty remark is appended after a blank line; otherwise the message only names the new
     * version.
     */
    public final void showUpdateDialog(AppUpdateInfo updateInfo) {
        String remark = updateInfo.getRemark();
        String message;
        if (remark != null && !remark.isEmpty()) {
            message = "发现新版本 " + updateInfo.getVer() + "\n\n" + remark;
        } else {
            message = "发现新版本 " + updateInfo.getVer();
        }

        new AlertDialog.Builder(this)
                .setTitle("版本更新")
                .setMessage(message)
                .setPositiveButton("立即下载", new UpdateConfirmListener(this, updateInfo))
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * getUriForDownloadedFile returns null unless the download succeeded, which leads to the "file
     * missing" toast. Otherwise the installer is only launched when the archive matches this app's
     * package name and signing certificates.
     */
    public final void installApk() {
        Uri fileUri = downloadManager.getUriForDownloadedFile(downloadId);
        if (fileUri != null) {
            if (!isSignedLikeInstalledApp(fileUri)) {
                Log.e("SettingsActivity", "安装包签名校验失败");
                toast("安装包校验失败");
                return;
            }
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.setDataAndType(fileUri, "application/vnd.android.package-archive");
            // NEW_TASK lets the installer start as its own task, and the read grant lets it open
            // the content URI that DownloadManager returned.
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(installIntent);
                toast("请完成安装，重启后版本号将自动更新");
            } catch (Exception e) {
                Log.e("SettingsActivity", "安装失败: " + e.getMessage());
                toast("安装失败，请手动安装");
            }
        } else {
            toast("下载文件不存在");
        }
    }

    /**
     * getPackageArchiveInfo needs a file path, so the content URI is first copied into
     * update_check.apk in the cache directory in 8 KB chunks. If the copy fails, the partial file
     * is deleted and the check fails.
     */
    private boolean isSignedLikeInstalledApp(Uri fileUri) {
        File copy = new File(getCacheDir(), "update_check.apk");
        try (InputStream in = getContentResolver().openInputStream(fileUri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) return false;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            copy.delete();
            return false;
        }
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(copy.getPath(), PackageManager.GET_SIGNATURES);
            // Rejects the archive when it cannot be parsed, carries no signatures or declares a
            // package name other than this app's.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Both arrays are compared as sets, so order does not matter. Signature equality
            // compares certificate bytes, so any extra, missing or different certificate rejects
            // the file.
            return installed.signatures != null
                    && new HashSet<>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (Exception e) {
            return false;
        } finally {
            // The temporary copy is removed once it has been parsed, whether the check passed or
            // failed.
            copy.delete();
        }
    }

    public final void registerDownloadReceiver() {
        // Unregisters any earlier receiver first, so repeated downloads never leave two receivers
        // active.
        unregisterDownloadReceiver();
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // ACTION_DOWNLOAD_COMPLETE is broadcast for DownloadManager downloads in general,
                // so only the id matching this activity's downloadId is handled.
                if (id == getDownloadId(SettingsActivity.this)) {
                    Log.d("SettingsActivity", "下载完成");
                    // Polling stops and the dialog closes before installApk runs, so no progress
                    // update races with the installer launch.
                    stopProgressPollingForDone(SettingsActivity.this);
                    if (getProgressDialog(SettingsActivity.this) != null && getProgressDialog(SettingsActivity.this).isShowing()) {
                        getProgressDialog(SettingsActivity.this).dismiss();
                    }
                    onDownloadFinished(SettingsActivity.this);
                }
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(downloadReceiver, filter);
    }
}
