/*
 * Profile screen that switches between a read-only view and an edit view of the user's nickname
 * and avatar. Picking an image copies it to a cache file and uploads it at once on a background
 * thread, which stores the returned server URL in avatarUrl. Saving either submits the nickname
 * and avatar URL straight away, or, if an upload is still pending, sets saveAfterUpload and
 * uploads again, so that saveNickname runs a second time once the upload succeeds. The flags
 * isEditing, needsAvatarUpload, saveAfterUpload and avatarUrl are shared between the click
 * handlers, the picker callbacks and the upload thread.
 */
package com.privolia.ciguo;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.util.BehaviourLogUtils;
import com.tormevex.base.util.FileUploadUtil;
import com.tormevex.base.util.ImageManager;
import com.tormevex.base.util.ToastUtils;
import com.privolia.ciguo.user.User;
import com.privolia.ciguo.user.UserDataMan;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 个人资料页
 * 编辑态：昵称变 EditText（20字限制）+ 清空按钮，显示相机图标
 * 非编辑态：只读展示，无清空按钮，无相机图标
 */
public class PersonInfoActivity extends AppCompatActivity {

    // ── 编辑态 ──
    public boolean isEditing = false;
    /**
     * Set when the picker returns a URI and cleared in saveNickname; the upload itself works from
     * avatarFilePath, not from this URI.
     */
    public Uri pendingAvatarUri = null;

    // 相册选图回调
    public final ActivityResultLauncher<Intent> pickImageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // A cancelled picker, or one that returns no Intent or no URI, changes nothing, so
                // the current avatar and upload flags stay as they are.
                if (result.getResultCode() == Activity.RESULT_OK
                        && result.getData() != null) {
                    Uri uri = result.getData().getData();
                    if (uri != null) {
                        pendingAvatarUri = uri;
                        loadPickedImage(uri);
                    }
                }
            }
    );

    // 权限回调
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            isGranted -> {
                // Whichever answer the user gives, this closes the tip that
                // checkStoragePermissionAndPick showed before asking.
                PermissionTipHelper.dismissTip();
                if (isGranted) {
                    launchImagePicker();
                } else {
                    Toast.makeText(
                            this,
                            "需要相册权限才能更换头像",
                            Toast.LENGTH_SHORT
                    ).show();
                }
            }
    );

    /**
     * Holds the trimmed nickname from the last save attempt that passed the empty check.
     * initialUserId is shown only until bindUserInfo finds a cached user.
     */
    public String nickname = "";
    public String initialUserId = "";

    // 上传状态：0=未开始或失败，1=成功
    public int uploadStatus = 0;

    // 选图后保存本地路径，供上传使用
    public String avatarFilePath = null;
    // 上传成功后保存服务器地址
    public String avatarUrl = null;

    // 标记用户是否选过新头像但还没上传成功
    public boolean needsAvatarUpload = false;
    // 保存时头像尚未上传成功，上传成功后再提交
    public boolean saveAfterUpload = false;
    /**
     * Both handlers are built with the no-argument constructor while the activity is being
     * created, so they post to the main thread. handler is used only by the progress-dialog
     * methods, and mainHandler only for upload results.
     */
    public Handler handler = new Handler();
    public ProgressDialog progressDialog = null;
    public android.os.Handler mainHandler = new android.os.Handler();

    // ── 视图 ──
    public ImageView avatarImage;
    public View cameraIcon;
    public TextView nicknameText;
    public EditText nicknameEdit;
    public TextView userIdText;
    public TextView actionButton;
    public View clearNicknameButton;
    public View backButton;

    // ─────────────────────────────────────────────────────────
    // 生命周期
    // ─────────────────────────────────────────────────────────

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views must be looked up before bindUserInfo and bindListeners use them. exitEditMode
        // runs last so the page always opens read-only, whatever the layout's defaults.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        progressDialog = new ProgressDialog(this);
        setupStatusBar();
        setupWindowInsets();

        initViews();
        bindUserInfo();
        bindListeners();
        exitEditMode(); // 入场：只读态
        // Page-view event; app_version is read from shared preferences and falls back to "1.0.0"
        // when it was never stored.
        BehaviourLogUtils.sendBehaviourLog(
                this,
                "page_view",
                BehaviourLogUtils.getValueMap()
                        .putValue("keyName", "页面曝光")
                        .putValue("user_id", UserDataMan.getUserDataMan().getUserId())
                        .putValue("page_name", "个人资料页")
                        .putValue("platform", "Android")
                        .putValue("app_version", getSharedPreferences("app_version_prefs", MODE_PRIVATE)
                                .getString("current_version", "1.0.0"))
        );
    }

    @Override
    public void onDestroy() {
        // Closes the permission tip in case the activity is destroyed before the permission
        // callback runs.
        PermissionTipHelper.dismissTip();
        super.onDestroy();

    }

    // ─────────────────────────────────────────────────────────
    // 初始化
    // ─────────────────────────────────────────────────────────

    private void initViews() {
        avatarImage = findViewById(R.id.iv_avatar);
        cameraIcon = findViewById(R.id.iv_camera_icon);
        nicknameText = findViewById(R.id.tv_nickname);
        nicknameEdit = findViewById(R.id.et_nickname);
        userIdText = findViewById(R.id.tv_user_id);
        actionButton = findViewById(R.id.tv_action_btn);
        clearNicknameButton = findViewById(R.id.btn_clear_nickname);
        backButton = findViewById(R.id.btn_back);

        // 昵称 EditText 最多 20 字
        nicknameEdit.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(20)
        });
    }

    private void bindUserInfo() {
        // Placeholder ID; it is replaced below when a cached user exists. The + "" turns the user
        // ID into text whatever its type.
        userIdText.setText(initialUserId);
        User userDataMan = UserDataMan.getUserDataMan().getUser();
        if (userDataMan != null) {
            ImageManager.bindCircleImageCenterCrop(avatarImage, userDataMan.getHeadImgUrl());
            nicknameText.setText(userDataMan.getNickname());
            nicknameEdit.setText(userDataMan.getNickname());
            userIdText.setText(userDataMan.getUserId() + "");

        }

    }

    private void bindListeners() {
        backButton.setOnClickListener(v -> finish());

        // One button serves as both Edit and Save, chosen by isEditing.
        actionButton.setOnClickListener(v -> {
            if (isEditing) {
                saveNickname();
            } else {
                startEditing();
            }
        });

        // The avatar and the camera icon open the picker only in edit mode. This check still
        // applies even though exitEditMode also marks the avatar not clickable.
        avatarImage.setOnClickListener(v -> {
            if (isEditing) {
                checkStoragePermissionAndPick();
            }
        });

        cameraIcon.setOnClickListener(v -> {
            if (isEditing) {
                checkStoragePermissionAndPick();
            }
        });

        // Clearing the text fires the watcher below, which then hides this button.
        clearNicknameButton.setOnClickListener(v ->
                nicknameEdit.setText("")
        );

        nicknameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the clear button visible only while the field has text. Listeners are
                // attached after bindUserInfo, so the initial setText there does not trigger this.
                clearNicknameButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    // ─────────────────────────────────────────────────────────
    // 权限与相册
    // ─────────────────────────────────────────────────────────

    public final void checkStoragePermissionAndPick() {
        // API 33 (TIRAMISU) and later use the media-specific image permission; older versions use
        // the general external-storage read permission.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;

        if (ContextCompat.checkSelfPermission(
                this, permission
        ) == PackageManager.PERMISSION_GRANTED) {
            launchImagePicker();
        } else {
            // The explanatory tip appears only when a system request is about to be made; the
            // permission callback closes it.
            PermissionTipHelper.showTipInActivity(
                    this, "存储权限", "获取存储权限是为了修改头像"
            );
            permissionLauncher.launch(permission);
        }
    }

    public final void launchImagePicker() {
        Intent intent = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        );
        intent.setType("image/*");
        pickImageLauncher.launch(intent);
    }

    /**
     * The local preview is shown before copying, so the chosen image appears even if the copy
     * fails. In that case a toast is shown and no upload flags change.
     */
    public final void loadPickedImage(Uri uri) {
        // 本地预览
        Glide.with(this)
                .load(uri)
                .transform(new CircleCrop())
                .placeholder(R.drawable.ic_default_avatar)
                .into(avatarImage);

        // 选图成功后立即开始上传服务器
        String localPath = copyUriToCache(uri);
        if (localPath == null) {
            ToastUtils.show("读取图片失败，请重试");
            return;
        }
        avatarFilePath = localPath;
        // Marks an avatar as chosen but not yet confirmed; saveNickname uses this to decide
        // whether to wait for an upload.
        needsAvatarUpload = true;
        uploadAvatar();
    }

    // ─────────────────────────────────────────────────────────
    // 编辑态切换
    // ─────────────────────────────────────────────────────────

    public final void startEditing() {
        // isEditing is set first so the click listeners see edit mode by the time the views
        // switch.
        isEditing = true;
        enterEditMode();
    }

    public final void enterEditMode() {
        actionButton.setText("保存");

        nicknameText.setVisibility(View.GONE);
        nicknameEdit.setVisibility(View.VISIBLE);
        nicknameEdit.requestFocus();
        // 光标放到末尾
        nicknameEdit.setSelection(nicknameEdit.getText().length());
        // 清空按钮按输入内容决定
        clearNicknameButton.setVisibility(
                nicknameEdit.getText().length() > 0 ? View.VISIBLE : View.GONE
        );

        cameraIcon.setVisibility(View.VISIBLE);
        avatarImage.setClickable(true);
        showKeyboard(nicknameEdit);
    }

    public final void exitEditMode() {
        actionButton.setText("编辑");

        nicknameText.setVisibility(View.VISIBLE);
        nicknameEdit.setVisibility(View.GONE);

        clearNicknameButton.setVisibility(View.GONE);
        cameraIcon.setVisibility(View.GONE);
        avatarImage.setClickable(false);
    }

    public final void saveNickname() {
        // Text that is only whitespace trims to "" and is rejected; the screen then stays in edit
        // mode.
        String newNick = nicknameEdit.getText().toString().trim();
        if (newNick.isEmpty()) {
            Toast.makeText(this, "昵称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        nickname = newNick;
        nicknameText.setText(newNick);

        if (pendingAvatarUri != null) {
            pendingAvatarUri = null;
        }

        // Leaves edit mode before any upload wait, so the page is read-only while the upload is in
        // progress.
        isEditing = false;
        exitEditMode();
        hideKeyboard();

        // 选过新头像但还没拿到服务器地址 → 重新上传，上传成功后再提交
        if (avatarUrl == null && needsAvatarUpload) {
            ToastUtils.show("正在上传图片，请稍等");
            saveAfterUpload = true;
            uploadAvatar();
            return;
        }

        // 头像已上传成功或没有选过新头像 → 直接提交昵称
        if (avatarUrl == null) {
            User userDataMan = UserDataMan.getUserDataMan().getUser();
            if (userDataMan != null) {
                avatarUrl = userDataMan.getHeadImgUrl();
            }
        }

        // Cleared before the request is sent, so a failed request does not cause a later save to
        // re-upload the same image.
        needsAvatarUpload = false;
        UserDataMan.getUserDataMan().updateUser(nickname, avatarUrl, new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object caller, Object result) {
                String data = (String) result;
                // A non-null reply other than "操作成功" (compared ignoring case) is shown as an error
                // message. A null reply or that text counts as success: the cached user is updated
                // with the new nickname and URL, saved, and the screen closes.
                if (data != null && !"操作成功".equalsIgnoreCase(data)) {
                    ToastUtils.show(data);
                } else {
                    ToastUtils.show("修改成功");
                    User userDataMan = UserDataMan.getUserDataMan().getUser();
                    userDataMan.setNickname(newNick);
                    userDataMan.setHeadImgUrl(avatarUrl);
                    UserDataMan.getUserDataMan().saveUser(userDataMan);
                    finish();
                }
            }

            @Override
            public void onFail(Object caller, String msg) {
                // On failure the page stays read-only and keeps showing the new nickname locally;
                // pressing Edit and Save again retries.
                ToastUtils.show("修改失败");
            }
        });
    }

    // ─────────────────────────────────────────────────────────
    // 键盘工具
    // ─────────────────────────────────────────────────────────

    public final void showKeyboard(View target) {
        InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT asks for the keyboard as a soft, non-forced request.
            imm.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public final void hideKeyboard() {
        InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding needs the focused view's window token; if nothing has focus, nothing is hidden.
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    // ─────────────────────────────────────────────────────────
    // 状态栏
    // ─────────────────────────────────────────────────────────
    // 内容延伸到状态栏背后，根布局顶部按 inset 留出内边距。

    private void setupWindowInsets() {
        // Adds the status bar height as top padding and keeps the other three paddings unchanged.
        // Returning the insets unconsumed lets child views receive them too.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root_layout), (v, insets) -> {
            int statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            v.setPadding(v.getPaddingLeft(), statusBarHeight,
                    v.getPaddingRight(), v.getPaddingBottom());
            return insets;
        });
    }

    private void setupStatusBar() {
        Window window = getWindow();
        // Content is drawn behind a transparent status bar, using dark status-bar icons for a
        // light background. API 30 and later use the insets controller; older versions OR the
        // light-status-bar flag into the existing flags so the others are kept.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.getInsetsController().setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        } else {
            window.getDecorView().setSystemUiVisibility(
                    window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }




    // ── URI 转 File（暂存到缓存目录，供 API 上传） ──

    public final String copyUriToCache(Uri uri) {
        java.io.InputStream inputStream = null;
        java.io.OutputStream outputStream = null;
        try {
            // Copies the picked content into a file named avatar_<current millis>.jpg, whatever
            // the real image format. External cache is used when available, otherwise internal
            // cache. Returns the absolute path, or null if the stream is null or any exception
            // occurs.
            inputStream = getContentResolver().openInputStream(uri);
            if (inputStream == null) return null;
            File cacheDir = getExternalCacheDir() != null
                    ? getExternalCacheDir() : getCacheDir();
            File file = new File(cacheDir, "avatar_" + System.currentTimeMillis() + ".jpg");
            outputStream = new java.io.FileOutputStream(file);
            // Copies in 8 KB chunks until read returns -1.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            outputStream.flush();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Each stream is closed in its own try, so a failing close on one still lets the other
            // close.
            try { if (inputStream != null) inputStream.close(); } catch (Exception ignored) {}
            try { if (outputStream != null) outputStream.close(); } catch (Exception ignored) {}
        }
    }

    // ── 进度条 ──

    public final void showProgressDialog(String msg) {
        // Posting lets the upload thread call this. If the dialog is already showing, the call is
        // skipped, so its message is not changed.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.setMessage(msg);
                    progressDialog.show();
                }
            }
        });
    }

    public final void dismissProgressDialog() {
        // Also posted; it does nothing if the dialog is not showing, so repeated calls on the
        // failure path are harmless.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    public void uploadAvatar() {
        try {
            // Without a cached file there is nothing to send; saveAfterUpload is left as it was.
            if (avatarFilePath == null) {
                ToastUtils.show("图片不能为空");
                return;
            }
            // Reset to 0 before each attempt and set to 1 only after a "200" reply.
            uploadStatus = 0;
            final File file = new File(avatarFilePath);
            // Sent as the form parameters of the multipart request; it is empty, so only the file
            // is sent.
            final Map params = new HashMap<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog("正在上传图片，请稍等");
                try {
                    String result = FileUploadUtil.uploadSubmit(
                            "https://files.example/filesystem/file.s",
                            params, new File[]{file});
                    // optString turns both a numeric 200 and the string "200" into "200"; any
                    // other code, or a missing one, counts as failure.
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.optString("code");
                    if (!"200".equals(code)) {
                        uploadStatus = 0;
                        dismissProgressDialog();
                        mainHandler.post(() -> {
                            // Clears the pending save so a later Save press starts over.
                            // needsAvatarUpload stays true, so that press uploads again.
                            saveAfterUpload = false;
                            ToastUtils.show("头像上传失败，请重试");
                        });
                        return;
                    }
                    // The server URL is read from "file0"; if that key is missing, the result is
                    // an empty string rather than null.
                    avatarUrl = jsonObject.optString("file0");
                    uploadStatus = 1;
                    // The view update and any deferred save run on the main thread. The dialog is
                    // dismissed after posting this.
                    mainHandler.post(() -> {
                        ImageManager.bindCircleImageCenterCrop(avatarImage, avatarUrl);
                        if (saveAfterUpload) {
                            saveAfterUpload = false;
                            saveNickname();
                        }
                    });
                    dismissProgressDialog();
                } catch (Exception e1) {
                    // Parse errors, network errors and upload errors all end up here and get the
                    // same failure handling as a non-200 code.
                    e1.printStackTrace();
                    uploadStatus = 0;
                    dismissProgressDialog();
                    mainHandler.post(() -> {
                        saveAfterUpload = false;
                        ToastUtils.show("头像上传失败，请重试");
                    });
                }
            }
        }).start();
        } catch (Exception e) {
            // Catches only errors from setting up the thread; failures inside the thread are
            // handled by the inner catch.
            e.printStackTrace();
            dismissProgressDialog();
        }
    }
}
