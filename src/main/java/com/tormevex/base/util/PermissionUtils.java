/*
 * Gates features behind Android runtime permissions for the camera, audio recording and
 * READ_MEDIA_IMAGES (which every storage method here uses for storage) through XXPermissions. Each
 * public check method calls back onSuccess at once when the permissions are already granted.
 * Otherwise it hands off to a private dialog method that shows an in-app rationale dialog on
 * ETApplication.currentActivity and then starts the system request, and one of two shared request
 * methods handles the result. Denials are remembered in three boolean preferences, one per
 * permission, which later checks read to skip the request and offer the app settings page instead.
 * Callers receive results through OnPermissionResultCallBack.
 */
package com.tormevex.base.util;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.tormevex.base.CustomPermissionTipDialog;
import com.tormevex.base.ETApplication;
import com.tormevex.base.http.SuperDataMan;
import com.tormevex.base.view.TipDialog;
import com.tormevex.sdk.common.SdkConfig;

import java.util.List;

public class PermissionUtils {
    /**
     * Reason texts that callers pass as the content argument of the check methods; the rationale
     * dialog shows them as its body.
     */
    public static final String REQUEST_STORAGE_REASON = "图片选择，一键上传";
    public static final String REQUEST_STORAGE_REASON_FILE = "文件下载，离线学习";
    public static final String REQUEST_STORAGE_REASON_FILE2 = "音频下载，离线畅听";
    public static final String REQUEST_STORAGE_REASON_QQ = "图片保存，QQ分享";
    public static final String REQUEST_STORAGE_REASON_UPDATE = "版本更新，本地下载";
    public static final String REQUEST_STORAGE_REASON_CONTANCT = "图片下载，方便扫码识别";
    public static final String REQUEST_CAMERA_REASON = "自由拍照，快捷上传";
    public static final String REQUEST_CAMERA_REASON_SCAN = "便捷扫码，快速识别";
    /**
     * Holds exactly one newline, so a combined dialog can split it: the text before it goes under
     * the first title and the text after it goes under the second title.
     */
    public static final String REQUEST_STORAGE_AND_CAMERA_REASON = "存储权限:图片选择，一键上传\n拍照权限:自由拍照，快捷上传";
    public static final String REQUEST_RECORD_AUDIO_REASON = "跟读录音,智能评分";
    /**
     * Preference keys, one per permission. Each stores true only after the user denied that
     * permission and chose not to be asked again, and false after a denial that can still be asked
     * again or after a reset.
     */
    private static final String REQUEST_RECORD_PERMISSION = "request_record_permission";
    private static final String REQUEST_CAMERA_PERMISSION = "request_camera_permission";
    private static final String REQUEST_STORAGE_PERMISSION = "request_storage_permission";

    /**
     * 权限检查(相机)
     *
     * @param content  提示内容
     * @param listener 权限回调
     */
    public static void checkCameraPermission(String content, final OnPermissionResultCallBack listener) {
        // isGranted runs on the application context, so the already-granted path needs no
        // foreground activity; only the prompt path touches currentActivity.
        if (!XXPermissions.isGranted(ETApplication.getInstance(), "android.permission.CAMERA")) {
            showDialogTipUserRequestCameraPermission(content, listener);
        } else {
            // The listener may be null, in which case a granted check just returns with no effect.
            if (listener != null) {
                listener.onSuccess();
            }
        }
    }

    /**
     * 权限检查(录音 相机)
     */

    public static void checkRecordAndCameraPermission(String content, final OnPermissionResultCallBack listener) {
        // With several permissions, isGranted is true only when every one is granted; if either is
        // missing, the dialog path requests both again.
        if (!XXPermissions.isGranted(ETApplication.getInstance(), "android.permission.RECORD_AUDIO", "android.permission.CAMERA")) {
            showDialogTipUserRequestRecordAndCameraPermission(content, listener);
        } else {
            if (listener != null) {
                listener.onSuccess();
            }
        }
    }

    /**
     * 权限检查(录音)
     */

    public static void checkRecordPermission(String content, final OnPermissionResultCallBack listener) {
        if (!XXPermissions.isGranted(ETApplication.getInstance(), "android.permission.RECORD_AUDIO")) {
            showDialogTipUserRequestRecordPermission(content, listener);
        } else {
            if (listener != null) {
                listener.onSuccess();
            }
        }
    }

    /**
     * 权限检查(存储 录音)
     */

    public static void checkStorageAnRecordPermission(String content, final OnPermissionResultCallBack listener) {
        // Storage is checked through READ_MEDIA_IMAGES alone, the same permission that every
        // storage method in this class requests and saves.
        if (!XXPermissions.isGranted(ETApplication.getInstance(), "android.permission.READ_MEDIA_IMAGES", "android.permission.RECORD_AUDIO")) {
            showDialogTipUserRequestStorageAndRecordPermission(content, listener);
        } else {
            if (listener != null) {
                listener.onSuccess();
            }
        }
    }

    /**
     * 权限检查(存储 相机)
     */

    public static void checkStorageAndCameraPermission(String content, final OnPermissionResultCallBack listener) {
        if (!XXPermissions.isGranted(ETApplication.getInstance(), "android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA")) {
            showDialogTipUserRequestStorageAndCameraPermission(content, listener);
        } else {
            if (listener != null) {
                listener.onSuccess();
            }
        }
    }

    /**
     * 权限检查(存储)
     */

    public static void checkStoragePermission(String content, final OnPermissionResultCallBack listener) {

        // Plain storage gate used with the REQUEST_STORAGE_REASON texts; the flow matches the
        // camera check with the storage flag and title.
        if (!XXPermissions.isGranted(ETApplication.getInstance(), "android.permission.READ_MEDIA_IMAGES")) {
            showDialogTipUserRequestStoragePermission(content, listener);
        } else {
            if (listener != null) {
                listener.onSuccess();
            }
        }
    }

    /**
     * 获取录音权限状态
     */
    public static boolean getRecordStatus() {
        // Reads with false as the default, so a key that was never written counts as not
        // permanently denied and a fresh request is allowed.
        return SuperDataMan.getPref(REQUEST_RECORD_PERMISSION, false);
    }

    /**
     * 获取相机权限请求状态
     */
    public static boolean getRequestCameraStatus() {
        return SuperDataMan.getPref(REQUEST_CAMERA_PERMISSION, false);
    }

    /**
     * 获取存储权限请求状态
     */
    public static boolean getRequestStorageStatus() {
        return SuperDataMan.getPref(REQUEST_STORAGE_PERMISSION, false);
    }

    /**
     * 存储和相机权限
     */
    public static boolean isCameraAndStoragePermissioned() {
        // Same test as checkStorageAndCameraPermission, but it only reports the state and shows no
        // dialog.
        return XXPermissions.isGranted(ETApplication.getInstance(), "android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA");
    }

    /**
     * 相机权限检查
     */
    public static boolean isCameraPermissioned() {
        return XXPermissions.isGranted(ETApplication.getInstance(), "android.permission.CAMERA");
    }

    public static boolean isRecordPermissioned() {
        return XXPermissions.isGranted(ETApplication.getInstance(), "android.permission.RECORD_AUDIO");
    }

    public static boolean isStoragePermissioned() {
        return XXPermissions.isGranted(ETApplication.getInstance(), "android.permission.READ_MEDIA_IMAGES");
    }

    /**
     * Clears all three flags, so the next check shows the rationale and the system request again
     * instead of jumping to the settings dialog.
     */
    public static void resetAllPermissionRequestStatus() {
        saveRequestStorageStatus(false);
        saveRequestCameraStatus(false);
        saveRequestRecordStatus(false);
    }

    /**
     * 将SDK使用的文件夹重置为缓存目录下的update文件夹
     */
    public static void resetTTSdkFilePath() {
        // Adding the cache directory File to a string uses its path, so the result is
        // "<cacheDir>/update/". Both request methods call this after every full grant.
        SdkConfig.FILE_PATH = ETApplication.getInstance().getCacheDir() + "/update/";
    }

    /**
     * Only flags for permissions present in deniedList change; the others keep their value.
     * Example: deniedList [RECORD_AUDIO, CAMERA] with never=true sets the record and camera flags
     * true and leaves storage as it was.
     */
    public static void savePermissionStatus(List<String> deniedList, boolean never) {
        // Permission strings must match exactly the ones requested, since contains compares whole
        // strings.
        if (deniedList.contains("android.permission.RECORD_AUDIO")) {
            saveRequestRecordStatus(never);
        }
        if (deniedList.contains("android.permission.READ_MEDIA_IMAGES")) {
            saveRequestStorageStatus(never);
        }
        if (deniedList.contains("android.permission.CAMERA")) {
            saveRequestCameraStatus(never);
        }
    }

    /**
     * 保存相机权限请求状态
     */
    public static void saveRequestCameraStatus(boolean status) {
        SuperDataMan.savePref(REQUEST_CAMERA_PERMISSION, status);
    }

    /**
     * 保存录音权限状态
     */
    public static void saveRequestRecordStatus(boolean status) {
        SuperDataMan.savePref(REQUEST_RECORD_PERMISSION, status);
    }

    /**
     * 保存存储权限请求状态
     */
    public static void saveRequestStorageStatus(boolean status) {
        SuperDataMan.savePref(REQUEST_STORAGE_PERMISSION, status);
    }

    /**
     * Public route to the settings dialog; permissionName becomes the dialog title and permissions
     * are the ones opened on the settings page.
     */
    public static void showAppSettingsTip(OnPermissionResultCallBack listener, String permissionName, String[] permissions) {
        showDialogTipUserGoToAppSettting(listener, permissionName, permissions);
    }

    /**
     * 引导用户去应用设置页面授权
     *
     * @param permissionNames 需要开启的权限
     */
    private static void showDialogTipUserGoToAppSettting(OnPermissionResultCallBack listener, String dialogTitle, final String... permissionNames) {
        final TipDialog tipDialog = TipDialog.newInstance();
        tipDialog.setSwitch(true);
        // The body text is fixed; only the title tells which permission is meant.
        String content = "权限拒绝，请到设置页面开启权限";
        tipDialog.setTitle(dialogTitle);
        tipDialog.setContent(content);
        tipDialog.setBtnCommitListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipDialog.dismiss();
                // Opens the system settings page for these permissions. No result comes back to
                // the listener from here, so a caller must check again after the user returns.
                XXPermissions.startPermissionActivity(ETApplication.currentActivity, permissionNames);

            }
        });
        tipDialog.setBtnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel reports onNever, while commit reports nothing, so a listener sees onNever
                // only when the user declines to open settings.
                tipDialog.dismiss();
                if (listener != null) {
                    listener.onNever();
                }
            }
        });
        // This cast requires the current activity to be a FragmentActivity, as in the rationale
        // dialogs.
        tipDialog.show(((FragmentActivity) ETApplication.currentActivity).getSupportFragmentManager(), "permission");
    }

    /**
     * 弹出对话框提示用户需要相机权限
     */
    private static void showDialogTipUserRequestCameraPermission(String content, final OnPermissionResultCallBack listener) {
        // A true flag means an earlier permanent denial, when the system prompt would not appear,
        // so the settings dialog is shown instead of a request.
        if (PermissionUtils.getRequestCameraStatus()) {
            PermissionUtils.showDialogTipUserGoToAppSettting(listener, "相机权限不可用", "android.permission.CAMERA");
            return;
        }
        final CustomPermissionTipDialog permissionTipDialog = CustomPermissionTipDialog.newInstance();
        permissionTipDialog.setTitle("相机权限");
        permissionTipDialog.setContent(content);
        // AppCompatActivity extends FragmentActivity, so both branches reach the same fragment
        // manager and differ only in the cast. An activity of any other type fails the cast.
        if (ETApplication.currentActivity instanceof AppCompatActivity) {
            permissionTipDialog.show(((AppCompatActivity) ETApplication.currentActivity).getSupportFragmentManager(), "permission");
        } else {
            permissionTipDialog.show(((FragmentActivity) ETApplication.currentActivity).getSupportFragmentManager(), "permission");
        }
        // The request starts after the dialog is shown, so the rationale stays on screen while the
        // system prompt is up; the request callbacks dismiss it.
        PermissionUtils.showRequestPermission(permissionTipDialog, "相机权限", listener, "android.permission.CAMERA");
    }


    /**
     * 弹出对话框提示用户需要录音和相机权限
     */
    private static void showDialogTipUserRequestRecordAndCameraPermission(String content, final OnPermissionResultCallBack listener) {
        // The settings dialog appears only when both flags are true; if either is still false,
        // both permissions are requested again.
        if (PermissionUtils.getRecordStatus() && PermissionUtils.getRequestCameraStatus()) {
            PermissionUtils.showDialogTipUserGoToAppSettting(listener, "录音和相机权限不可用", "android.permission.RECORD_AUDIO", "android.permission.CAMERA");
            return;
        }
        final CustomPermissionTipDialog permissionTipDialog = CustomPermissionTipDialog.newInstance();
        // The first title is always the record-audio title; a second section appears only when
        // content holds a newline.
        permissionTipDialog.setTitle("录音权限");

        //弹出录音权限、相机权限提示框
        if (content.contains("\n")) {
            // The regex \n matches a newline. Example: "A\nB" gives ["A","B"], A goes under the
            // first title and B under the camera title. Parts after the second one are not shown.
            String[] str = content.split("\\n");
            permissionTipDialog.setContent(str[0]);
            permissionTipDialog.setTitleSecond("相机权限");
            permissionTipDialog.setContentSecond(str[1]);
        } else {
            permissionTipDialog.setContent(content);
        }

        if (ETApplication.currentActivity instanceof AppCompatActivity) {
            permissionTipDialog.show(((AppCompatActivity) ETApplication.currentActivity).getSupportFragmentManager(), "permission");
        } else {
            permissionTipDialog.show(((FragmentActivity) ETApplication.currentActivity).getSupportFragmentManager(), "permission");
        }
        // This request name is also used as the settings dialog title and in the toast when either
        // permission is denied.
        PermissionUtils.showRequestPermission(permissionTipDialog, "录音/相机权限", listener, "android.permission.RECORD_AUDIO", "android.permission.CAMERA");
    }

    /**
     * 权限检查(录音权限提示框)
     */

    private static void showDialogTipUserRequestRecordPermission(String content, final OnPermissionResultCallBack listener) {
        if (PermissionUtils.getRecordStatus()) {
            PermissionUtils.showDialogTipUserGoToAppSettting(listener, "录音权限不可用", "android.permission.RECORD_AUDIO");
            return;
        }
        final CustomPermissionTipDialog permissionTipDialog = CustomPermissionTipDialog.newInstance();
        permissionTipDialog.setTitle("录音权限");
        permissionTipDialog.setContent(content);
        if (ETApplication.currentActivity instanceof AppCompatActivity) {
            permissionTipDialog.show(((AppCompatActivity) ETApplication.currentActivity).getSupportFragmentManager(), "permission");
        } else {
            permissionTipDialog.show(((FragmentActivity) ETApplication.currentActivity).getSupportFragmentManager(), "permission");
        }
        PermissionUtils.showRequestPermission(permissionTipDialog, "录音权限", listener, "android.permission.RECORD_AUDIO");
    }

    /**
     * 权限检查(存储和相机权限提示框)
     */

    private static void showDialogTipUserRequestStorageAndCameraPermission(String content, final OnPermissionResultCallBack listener) {
        // Same rule as the record-and-camera case: settings only once both storage and camera were
        // permanently denied.
        if (PermissionUtils.getRequestStorageStatus() && PermissionUtils.getRequestCameraStatus()) {
            PermissionUtils.showDialogTipUserGoToAppSettting(listener, "存储和相机权限不可用", "android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA");
            return;
        }
        final CustomPermissionTipDialog permissionTipDialog = CustomPermissionTipDialog.newInstance();
        // The storage title comes first, so the first part of a split content such as
        // REQUEST_STORAGE_AND_CAMERA_REASON belongs to storage.
        permissionTipDialog.setTitle("存储权限");

        //弹出存储权限、相机权限提示框
        if (content.contains("\n")) {
            String[] str = content.split("\\n");
            permissionTipDialog.setContent(str[0]);
            permissionTipDialog.setTitleSecond("相机权限");
            permissionTipDialog.setContentSecond(str[1]);
        } else {
            permissionTipDialog.setContent(content);
        }

        if (ETApplication.currentActivity instanceof AppCompatActivity) {
            permissionTipDialog.show(((AppCompatActivity) ETApplication.currentActivity).getSupportFragmentManager(), "permission");
        } else {
            permissionTipDialog.show(((FragmentActivity) ETApplication.currentActivity).getSupportFragmentManager(), "permission");
        }

        PermissionUtils.showRequestPermission(permissionTipDialog, "存储/相机权限", listener, "android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA");
    }

    /**
     * 权限检查(存储和录音权限提示框)
     */

    private static void showDialogTipUserRequestStorageAndRecordPermission(String content, final OnPermissionResultCallBack listener) {
        // Settings only when both the storage and record flags are true; otherwise both
        // permissions are requested again.
        if (PermissionUtils.getRequestStorageStatus() && PermissionUtils.getRecordStatus()) {
            PermissionUtils.showDialogTipUserGoToAppSettting(listener, "存储和录音权限不可用", "android.permission.READ_MEDIA_IMAGES", "android.permission.RECORD_AUDIO");
            return;
        }
        final CustomPermissionTipDialog permissionTipDialog = CustomPermissionTipDialog.newInstance();
        // The storage section comes first, and the part after the newline goes under the
        // record-audio title.
        permissionTipDialog.setTitle("存储权限");

        //弹出存储权限、录音权限提示框
        if (content.contains("\n")) {
            String[] str = content.split("\\n");
            permissionTipDialog.setContent(str[0]);
            permissionTipDialog.setTitleSecond("录音权限");
            permissionTipDialog.setContentSecond(str[1]);
        } else {
            permissionTipDialog.setContent(content);
        }

        if (ETApplication.currentActivity instanceof AppCompatActivity) {
            permissionTipDialog.show(((AppCompatActivity) ETApplication.currentActivity).getSupportFragmentManager(), "permission");
        } else {
            permissionTipDialog.show(((FragmentActivity) ETApplication.currentActivity).getSupportFragmentManager(), "permission");
        }

        PermissionUtils.showRequestPermission(permissionTipDialog, "存储/录音权限", listener, "android.permission.READ_MEDIA_IMAGES", "android.permission.RECORD_AUDIO");
    }

    /**
     * 权限检查(权限提示框)
     */

    private static void showDialogTipUserRequestStoragePermission(String content, final OnPermissionResultCallBack listener) {
        // A single-permission gate, as for the camera: a permanent denial skips straight to
        // settings.
        if (PermissionUtils.getRequestStorageStatus()) {
            PermissionUtils.showDialogTipUserGoToAppSettting(listener, "存储权限不可用", "android.permission.READ_MEDIA_IMAGES");
            return;
        }
        final CustomPermissionTipDialog permissionTipDialog = CustomPermissionTipDialog.newInstance();
        permissionTipDialog.setTitle("存储权限");
        permissionTipDialog.setContent(content);
        if (ETApplication.currentActivity instanceof AppCompatActivity) {
            permissionTipDialog.show(((AppCompatActivity) ETApplication.currentActivity).getSupportFragmentManager(), "permission");
        } else {
            permissionTipDialog.show(((FragmentActivity) ETApplication.currentActivity).getSupportFragmentManager(), "permission");
        }
        PermissionUtils.showRequestPermission(permissionTipDialog, "存储权限", listener, "android.permission.READ_MEDIA_IMAGES");
    }

    /**
     * 权限检查
     */
    private static void showRequestPermission(final String permissionName, final OnPermissionResultCallBack listener, String... permission) {
        // Same result handling as the overload below, but there is no rationale dialog to dismiss.
        XXPermissions.with(ETApplication.currentActivity)
                .permission(permission)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        // all is true only when every requested permission was granted; on a
                        // partial grant this callback does nothing and the listener is not told.
                        if (all) {
                            //重置TTSdk文件路径
                            resetTTSdkFilePath();
                            if (listener != null) {
                                listener.onSuccess();
                            }
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                        // Flags are saved first, so any check made from the listener or the
                        // settings dialog already sees this denial.
                        savePermissionStatus(permissions, doNotAskAgain);
                        if (listener != null) {
                            // onFail fires on every denial, before any settings dialog, so a
                            // listener can get onFail and later onNever if the user cancels that
                            // dialog.
                            listener.onFail();
                        }
                        if (doNotAskAgain) {
                            // The settings dialog lists only the permissions that were denied,
                            // taken from the callback's list rather than the full request.
                            showAppSettingsTip(listener, permissionName, permissions.toArray(new String[]{}));
                        } else {
                            // On a denial that can still be asked again, only a toast with the
                            // permission name is shown, and the flags just saved stay false.
                            ToastUtils.show("请到系统设置中开启" + permissionName);
                        }
                    }
                });
    }

    /**
     * 权限检查
     */
    private static void showRequestPermission(final CustomPermissionTipDialog tipDialog, final String permissionName, final OnPermissionResultCallBack listener, String... permission) {
        // The overload that owns a rationale dialog; it dismisses that dialog on full grant and on
        // denial.
        XXPermissions.with(ETApplication.currentActivity)
                .permission(permission)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if (all) {
                            // On full grant the SDK file path is reset before the dialog closes
                            // and before onSuccess, so the listener already sees the new path.
                            resetTTSdkFilePath();
                            tipDialog.dismiss();
                            if (listener != null) {
                                listener.onSuccess();
                            }
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                        // Dismissed before anything else, so the settings dialog or the toast does
                        // not sit on top of the rationale.
                        tipDialog.dismiss();
                        savePermissionStatus(permissions, doNotAskAgain);
                        if (listener != null) {
                            listener.onFail();
                        }
                        // doNotAskAgain matches the flag just saved: true leads to the settings
                        // dialog, false to the toast.
                        if (doNotAskAgain) {
                            showAppSettingsTip(listener, permissionName, permissions.toArray(new String[]{}));
                        } else {
                            ToastUtils.show("请到系统设置中开启" + permissionName);
                        }
                    }
                });
    }

    /**
     * 权限检查返回结果
     */
    public interface OnPermissionResultCallBack {
        /**
         * 允许权限
         */
        void onSuccess();

        /**
         * 禁止权限
         */
        void onFail();

        /**
         * 拒绝和禁止
         */
        void onNever();
    }

}
