/*
 * Shows a bottom-sheet dialog of playback options and keeps each choice in one private preferences
 * file, so the static helpers below can read the same values without an open sheet. When the view
 * is created, stored values are loaded into the public fields, the chips and switches are found,
 * their state is drawn, and then click and toggle handlers are attached. Each handler updates its
 * field, redraws its chip group, saves at once with apply(), and tells the optional listener. The
 * static methods read the auto-play and network keys and check the active connection to decide
 * whether playback may start. They also store a per-name count under a prefixed key.
 */
package com.privolia.ciguo;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * 播放设置底部弹窗
 */
public class PlaybackSettingsSheet extends BottomSheetDialogFragment {

    /**
     * Preference keys are shared by the instance methods and the static helpers, so renaming one
     * would orphan values already saved under the old key.
     */
    public static final String KEY_SPEED = "speed";
    public static final String KEY_LOOP = "loop";
    public static final String KEY_AUTO_PLAY = "auto_play";
    public static final String KEY_NET_MODE = "net_mode";
    public static final String KEY_HIGHLIGHT = "highlight";

    public static final String PREFS_NAME = "playback_settings";
    
    /**
     * Loop constants are also used as indexes into loopChips, so their order must match the chips
     * wired in bindViews.
     */
    public static final int LOOP_NONE = 0;
    public static final int LOOP_SINGLE = 1;
    public static final int LOOP_LIST = 2;

    /**
     * Network constants are indexes into netChips as well, and they are compared directly in
     * shouldAutoPlay and isNetworkAllowed.
     */
    public static final int NET_WIFI = 0;
    public static final int NET_MOBILE = 1;
    public static final int NET_ALL = 2;

    public interface OnSettingsChangedListener {
        void onSpeedChanged(float speed);
        void onLoopChanged(int loopMode);
        void onAutoPlayChanged(boolean autoPlay, int netMode);
        void onHighlightChanged(boolean highlight);
    }

    public OnSettingsChangedListener listener;

    /**
     * These defaults match those passed to the getters in loadSettings, and loadSettings
     * overwrites them before any view is drawn.
     */
    public float speed = 1.0f;
    public int loopMode = LOOP_NONE;
    public boolean autoPlay = true;
    public int netMode = NET_WIFI;
    public boolean highlight = true;

    /**
     * Entries line up with speedChips by position, so tapping chip i stores SPEEDS[i]; index 1
     * (1.0) is the fallback in refreshViews.
     */
    public static final float[] SPEEDS = {0.75f, 1.0f, 1.25f, 1.5f, 2.0f};

    public TextView[] speedChips;
    public TextView[] loopChips;
    public TextView[] netChips;
    public SwitchCompat autoPlaySwitch;
    public SwitchCompat highlightSwitch;
    public LinearLayout autoPlayNetworkLayout;

    public static PlaybackSettingsSheet newInstance() {
        return new PlaybackSettingsSheet();
    }

    public void setOnSettingsChangedListener(OnSettingsChangedListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_playback_settings, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog and its sheet container may be absent, hence the null checks; with a 2000 px
        // tall screen the peek height is 1700 px before the sheet is forced fully expanded.
        if (getDialog() != null) {
            View bottomSheet = getDialog().findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                bottomSheet.setBackgroundColor(0x00000000);
                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setPeekHeight((int) (getResources().getDisplayMetrics().heightPixels * 0.85f));
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fields must be loaded and views bound before refreshViews uses them, and listeners come
        // last so that setChecked during the refresh does not fire handlers that would write back
        // to preferences and call the listener.
        loadSettings();
        bindViews(view);
        refreshViews();
        bindListeners();
    }

    public final void loadSettings() {
        SharedPreferences prefs = prefs();
        speed = prefs.getFloat(KEY_SPEED, 1.0f);
        loopMode = prefs.getInt(KEY_LOOP, LOOP_NONE);
        autoPlay = prefs.getBoolean(KEY_AUTO_PLAY, true);
        netMode = prefs.getInt(KEY_NET_MODE, NET_WIFI);
        highlight = prefs.getBoolean(KEY_HIGHLIGHT, true);
    }

    private void bindViews(View root) {
        speedChips = new TextView[]{
                root.findViewById(R.id.chip075),
                root.findViewById(R.id.chip100),
                root.findViewById(R.id.chip125),
                root.findViewById(R.id.chip150),
                root.findViewById(R.id.chip200)
        };
        loopChips = new TextView[]{
                root.findViewById(R.id.chipLoopNone),
                root.findViewById(R.id.chipLoopSingle),
                root.findViewById(R.id.chipLoopList)
        };
        netChips = new TextView[]{
                root.findViewById(R.id.chipNetWifi),
                root.findViewById(R.id.chipNetMobile),
                root.findViewById(R.id.chipNetAll)
        };
        autoPlaySwitch = root.findViewById(R.id.switchAutoPlay);
        highlightSwitch = root.findViewById(R.id.switchHighlight);
        autoPlayNetworkLayout = root.findViewById(R.id.layoutAutoPlayNetwork);
    }

    public final void refreshViews() {
        // A stored speed that matches no entry within 0.01 leaves index 1, so the 1.0x chip is
        // lit; a stored 1.25 matches SPEEDS[2] because the float difference is 0.
        int speedIndex = 1;
        for (int i = 0; i < SPEEDS.length; i++) {
            if (Math.abs(SPEEDS[i] - speed) < 0.01f) {
                speedIndex = i;
                break;
            }
        }
        highlightChip(speedChips, speedIndex);
        // The stored loop and net values are used as raw indexes; a value outside 0 to 2 lights no
        // chip instead of throwing, because highlightChip only compares indexes.
        highlightChip(loopChips, loopMode);
        autoPlaySwitch.setChecked(autoPlay);
        // The network row is shown only while auto-play is on, and the switch handler repeats this
        // rule.
        autoPlayNetworkLayout.setVisibility(autoPlay ? View.VISIBLE : View.GONE);
        highlightChip(netChips, netMode);
        highlightSwitch.setChecked(highlight);
    }

    private void bindListeners() {
        for (int i = 0; i < speedChips.length; i++) {
            final int idx = i;
            // Each lambda captures its own idx copy, because the loop variable itself cannot be
            // captured.
            speedChips[i].setOnClickListener(v -> {
                speed = SPEEDS[idx];
                highlightChip(speedChips, idx);
                prefs().edit().putFloat(KEY_SPEED, speed).apply();
                if (listener != null) listener.onSpeedChanged(speed);
            });
        }

        for (int i = 0; i < loopChips.length; i++) {
            final int idx = i;
            loopChips[i].setOnClickListener(v -> {
                loopMode = idx;
                highlightChip(loopChips, idx);
                prefs().edit().putInt(KEY_LOOP, loopMode).apply();
                if (listener != null) listener.onLoopChanged(loopMode);
            });
        }

        // Toggling auto-play reports the current netMode too, so the listener always receives both
        // values together.
        autoPlaySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            autoPlay = isChecked;
            autoPlayNetworkLayout.setVisibility(autoPlay ? View.VISIBLE : View.GONE);
            prefs().edit().putBoolean(KEY_AUTO_PLAY, autoPlay).apply();
            if (listener != null) listener.onAutoPlayChanged(autoPlay, netMode);
        });

        for (int i = 0; i < netChips.length; i++) {
            final int idx = i;
            // Network chips reuse onAutoPlayChanged rather than having their own callback, passing
            // the unchanged autoPlay flag.
            netChips[i].setOnClickListener(v -> {
                netMode = idx;
                highlightChip(netChips, idx);
                prefs().edit().putInt(KEY_NET_MODE, netMode).apply();
                if (listener != null) listener.onAutoPlayChanged(autoPlay, netMode);
            });
        }

        highlightSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            highlight = isChecked;
            prefs().edit().putBoolean(KEY_HIGHLIGHT, highlight).apply();
            if (listener != null) listener.onHighlightChanged(highlight);
        });
    }

    /**
     * Exactly one chip is styled as selected, unless selectedIndex is out of range, in which case
     * every chip gets the normal style.
     */
    public final void highlightChip(TextView[] chips, int selectedIndex) {
        for (int i = 0; i < chips.length; i++) {
            if (i == selectedIndex) {
                chips[i].setBackgroundResource(R.drawable.bg_speed_btn_selected);
                chips[i].setTextColor(0xFF4CBA7E);
            } else {
                chips[i].setBackgroundResource(R.drawable.bg_speed_btn_normal);
                chips[i].setTextColor(0x99FFFFFF);
            }
        }
    }

    /**
     * requireContext throws if the fragment is not attached, so this is only for use between
     * attach and detach, for example from the click handlers.
     */
    public final SharedPreferences prefs() {
        return requireContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean shouldAutoPlay(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A disabled auto-play flag short-circuits before any connectivity check; a missing key
        // counts as enabled.
        if (!prefs.getBoolean(KEY_AUTO_PLAY, true)) {
            return false;
        }
        int netMode = prefs.getInt(KEY_NET_MODE, NET_WIFI);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager the network rule is skipped and auto-play is allowed, but
        // with no connected network it is refused.
        if (cm == null) return true;
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return false;
        if (netMode == NET_ALL) return true;
        // It uses the older NetworkInfo type, so in mobile mode any connected non-Wi-Fi type, such
        // as Ethernet, returns true; with NET_WIFI on cellular the result is false.
        boolean isWifi = (info.getType() == ConnectivityManager.TYPE_WIFI);
        if (netMode == NET_WIFI) return isWifi;
        return !isWifi;
    }

    /**
     * Unlike shouldAutoPlay, this ignores the auto-play flag and checks only the network mode,
     * using NetworkCapabilities.
     */
    public static boolean isNetworkAllowed(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        int netMode = prefs.getInt(KEY_NET_MODE, NET_WIFI);
        
        if (netMode == NET_ALL) return true;

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return true;

        Network network = cm.getActiveNetwork();
        if (network == null) return false;
        
        NetworkCapabilities nc = cm.getNetworkCapabilities(network);
        if (nc == null) return false;
        
        // Ethernet is treated like Wi-Fi here, so NET_WIFI allows a wired link and NET_MOBILE
        // refuses it.
        boolean isWifi = nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
        
        if (netMode == NET_WIFI) return isWifi;
        
        return !isWifi;
    }

    /**
     * Memory entries share the settings file and are told apart by this prefix followed by the
     * name.
     */
    private static final String KEY_MEMORY_PREFIX = "memory_";

    public static void saveMemory(Context context, String dramaName, long viewedCount) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The name is joined to the prefix as-is, so equal names overwrite each other, and a null
        // name is stored under the prefix plus "null".
        prefs.edit().putLong(KEY_MEMORY_PREFIX + dramaName, viewedCount).apply();
    }

    public static long loadMemory(Context context, String dramaName) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // It returns 0 when nothing has been saved for the name.
        return prefs.getLong(KEY_MEMORY_PREFIX + dramaName, 0);
    }
}
