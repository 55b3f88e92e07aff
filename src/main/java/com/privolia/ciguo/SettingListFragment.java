/*
 * Shows the signed-in user's nickname and avatar on a settings list screen and sends taps to the
 * login, membership and settings pages through ForwardHelper. onCreateView inflates the layout,
 * wires the click handlers and binds the avatar and login views, then fills them through
 * refreshUserInfo. onResume calls refreshUserInfo again, so a sign-in or sign-out made on another
 * screen shows when the user comes back. refreshCloseTime fills a close-time label from
 * SystemSettingDataMan, and openQqQrCode starts an external join page by intent.
 */
package com.privolia.ciguo;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.tormevex.base.util.AndroidUtils;
import com.tormevex.base.util.ImageManager;
import com.tormevex.base.util.ToastUtils;
import com.tormevex.ebase.basic.SystemSettingDataMan;
import com.privolia.ciguo.user.User;
import com.privolia.ciguo.user.UserDataMan;

import java.util.Timer;

public class SettingListFragment extends Fragment {

    public ImageView avatarView;
    public TextView loginText;
    public TextView titleText;
    public TextView subtitleText;
    public RelativeLayout itemLayout;
    public ImageView badgeIcon;
    public ImageView arrowIcon;
    public View rootView;
    public Timer timer;
    public final Handler handler = new Handler();
    public ConstraintLayout vipBar;

    public long lastResumeTime = 0;
    public boolean pending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wo, container, false);
        vipBar = view.findViewById(R.id.rlVipBar);
        vipBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForwardHelper.openVip(getActivity());
            }
        });
        // Both the avatar image and the rl1 row open the same login page.
        view.findViewById(R.id.img_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ForwardHelper.openLogin(getActivity());
            }
        });
        view.findViewById(R.id.rl1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ForwardHelper.openLogin(getActivity());
            }
        });

        // Both fields must be set before refreshUserInfo runs below, because it writes to both
        // views without null checks.
        avatarView = view.findViewById(R.id.img_avatar);
        loginText = view.findViewById(R.id.newLogin);

        refreshUserInfo();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the user each time the fragment returns to the foreground, so the header
        // matches any sign-in change made on other screens.
        refreshUserInfo();
        lastResumeTime = 0;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public final void checkNetwork() {
        if (!AndroidUtils.isNetworkConnected(getActivity())) {
            ToastUtils.show("网络连接失败");
        }
    }

    /**
     * With no current user, shows the login prompt with no trailing drawable and the bundled
     * default avatar. Otherwise it shows the nickname with the moreicon arrow at its end and loads
     * the head image URL as a center-cropped circle. It needs the views from onCreateView and an
     * attached activity, because getActivity() supplies the drawable.
     */
    public final void refreshUserInfo() {
        User user = UserDataMan.getUserDataMan().getUser();
        if (user == null) {
            loginText.setText("立即登录");
            // Clearing all four compound drawables removes an arrow left over from an earlier
            // signed-in state.
            loginText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            avatarView.setImageResource(R.drawable.default_avatar);
        } else {
            loginText.setText(user.getNickname());
            Drawable arrowDrawable = getActivity().getDrawable(R.drawable.moreicon);
            loginText.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null);
            ImageManager.bindCircleImageCenterCrop(avatarView, user.getHeadImgUrl());
        }
    }


    public TextView closeTimeText;

    /**
     * Falls back to a fixed label when SystemSettingDataMan has no close time stored.
     * closeTimeText must already point at a view before this is called.
     */
    public final void refreshCloseTime() {
        String closeTime = SystemSettingDataMan.getDataMan().getSettingCloseTime();
        if (closeTime != null) {
            closeTimeText.setText(closeTime);
        } else {
            closeTimeText.setText("定时关闭");
        }
    }

    public final void ignoreText(String text) {

    }

    // Opens the QQ group join page for the given key; returns false if QQ cannot handle it.
    public boolean openQqQrCode(String key) {
        Intent intent = new Intent();
        // The key is appended as-is to the end of the already percent-encoded address.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));

        // startActivity throws when no installed app handles this URI scheme; that case returns
        // false instead of crashing.
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void onOpenClick(View view) {
        ForwardHelper.openSettingPage(getActivity());
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }
}
