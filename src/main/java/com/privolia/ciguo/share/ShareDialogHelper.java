/*
 * Builds a bottom-anchored share sheet for a video menu item and sends a WeChat webpage share
 * either to a chat or to the timeline. show reads the digest, name, subtitle and image URL from
 * the menu, inflates the share layout and attaches click listeners that are given those values and
 * the dialog. The two link methods build the same share URL from the digest, the current user's
 * nickname and avatar, and the product setting, append an MD5 token when a user is signed in, pass
 * it to WXShareUtil with a timeline flag, then dismiss the dialog.
 */
package com.privolia.ciguo.share;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.tormevex.base.ETApplication;
import com.tormevex.base.UserConfig;
import com.tormevex.base.http.ClientMetadata;
import com.tormevex.base.util.Md5Util;
import com.tormevex.wxsdk.data.WXShareResult;
import com.tormevex.wxsdk.util.WXShareUtil;
import com.privolia.ciguo.R;
import com.privolia.ciguo.expose.EngVideoMenu;
import com.privolia.ciguo.user.User;
import com.privolia.ciguo.user.UserDataMan;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 分享视频到朋友的逻辑处理
 */

public class ShareDialogHelper {

    public static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }


    public static void onShareSuccess(WXShareResult error) {

    }

    public static void onShareFailure(WXShareResult error) {

    }

    /**
     * Shows a short toast asking the user to install WeChat and returns false when
     * WechatShareHelper reports it absent, so a caller can stop before starting a share.
     */
    private static boolean checkWx(Context context) {
        if (!WechatShareHelper.isWxInstalled(context)) {
            Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Timeline variant: passes true as the timeline flag. context is cast to FragmentActivity
     * without a check, so any other Context throws ClassCastException; the dialog is dismissed
     * right after the hand-off, not after the share result arrives.
     */
    public static void shareLinkTimeline(String id, Context context, String title, String desc, String pictureUrl, Dialog dialog, View view) {
        ClientMetadata mMetadata = ClientMetadata.getInstance(ETApplication.getInstance());

        // With no signed-in user, nickname and avatar stay empty, so the from and avatar
        // parameters are sent empty.
        User user = UserDataMan.getUserDataMan().getUser();
        String name = "";
        String avatarUrl = "";
        if (user != null) {
            name = user.getNickname();
            avatarUrl = user.getHeadImgUrl();
        }

        String imei = mMetadata.getImeiStr();
        String auid = mMetadata.getAuid();

        String shareUrl = "";
        if (user == null) {
            shareUrl = "https://share.example/quguoapi/share?digest="+id+"&from="+urlEncode(name)+"&avatar="+urlEncode(avatarUrl)+"&product="+ UserConfig.product;
        } else {
            // The token is the MD5 of digest, "_-" and nickname; for digest "abc" and nickname
            // "Tom" the hashed text is "abc_-Tom". Only signed-in users get a token parameter.
            String s = Md5Util.MD5(id+"_-"+name);
            shareUrl = "https://share.example/quguoapi/share?digest="+id+"&from="+urlEncode(name)+"&avatar="+urlEncode(avatarUrl)+"&product="+ UserConfig.product+"&token="+s;
        }
        WXShareUtil.shareWebpageWithImgUrlCallback ((FragmentActivity) context, shareUrl, title, desc, pictureUrl, true, new TimelineLinkShareCallback());
        dialog.dismiss();
    }

    /**
     * Chat variant of the timeline method: same URL and token rules, but passes false as the
     * timeline flag and reports through SessionLinkShareCallback.
     */
    public static void shareLinkSession(String id, Context context, String title, String desc, String pictureUrl, Dialog dialog, View view) {

        ClientMetadata mMetadata = ClientMetadata.getInstance(ETApplication.getInstance());

        User user = UserDataMan.getUserDataMan().getUser();
        String name = "";
        String avatarUrl = "";
        if (user != null) {
            name = user.getNickname();
            avatarUrl = user.getHeadImgUrl();
        }

        String imei = mMetadata.getImeiStr();
        String auid = mMetadata.getAuid();

        String shareUrl = "";
        if (user == null) {
            shareUrl = "https://share.example/quguoapi/share?digest="+id+"&from="+urlEncode(name)+"&avatar="+urlEncode(avatarUrl)+"&product="+ UserConfig.product;
        } else {
            String s = Md5Util.MD5(id+"_-"+name);
            shareUrl = "https://share.example/quguoapi/share?digest="+id+"&from="+urlEncode(name)+"&avatar="+urlEncode(avatarUrl)+"&product="+ UserConfig.product+"&token="+s;
        }
        WXShareUtil.shareWebpageWithImgUrlCallback ((FragmentActivity) context, shareUrl, title, desc, pictureUrl, false, new SessionLinkShareCallback());
        dialog.dismiss();
    }

    /**
     * URLEncoder uses form encoding, which turns spaces into "+"; swapping them for "%20" gives
     * plain percent escapes, so "Tom Lee" becomes "Tom%20Lee". Null yields "", and because UTF-8
     * is a charset every Java runtime must support, the catch branch is not reached in practice.
     */
    private static String urlEncode(String str) {
        if (str == null) return "";
        try {
            return URLEncoder.encode(str, "utf-8").replaceAll("\\+", "%20");
        } catch (UnsupportedEncodingException e) {
        }
        return "";
    }

    public static void show(final Context context, final EngVideoMenu menu) {
        String shareWechatName = "";
        String shareImgUrl = "";
        // Any exception while reading the user is swallowed, leaving both values as empty strings.
        try {
            User user = UserDataMan.getUserDataMan().getUser();
            if (user != null && user.getNickname() != null) {
                shareWechatName = user.getNickname();
            }
            if (user != null && user.getHeadImgUrl() != null) {
                shareImgUrl = user.getHeadImgUrl();
            }
        } catch (Exception e) {

        }
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        // Transparent background, bottom gravity and a MATCH_PARENT width turn the dialog into a
        // full-width sheet at the screen bottom whose height follows its content.
        if (dialog.getWindow() != null) {
            Window dialogWindow = dialog.getWindow();
            //去掉Dialog默认的padding
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
        // menu must be non-null; the digest, name and subtitle are passed to the listeners as
        // returned, possibly null.
        String id = menu.getDigest();
        String title = menu.getName();
        String detail = menu.getSubtitle();
        // A missing image URL becomes an empty string, so the listeners never receive null for it.
        String bgUrl = menu.getImgUrl() == null ? "" : menu.getImgUrl();

        // 到微信
        contentView.findViewById(R.id.share_wechat).setOnClickListener(new WechatShareClickListener(id, context, title, detail, bgUrl, dialog));
        // 到朋友圈
        contentView.findViewById(R.id.share_timeline).setOnClickListener(new TimelineShareClickListener(id, context, title, detail, bgUrl, dialog));
        // 取消分享
        contentView.findViewById(R.id.share_cancel).setOnClickListener(new ShareCancelClickListener(dialog));
        dialog.show();

    }


}
