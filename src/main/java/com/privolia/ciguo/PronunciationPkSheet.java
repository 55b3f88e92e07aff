/*
 * Shows one sentence (English, plus Chinese when given), a leaderboard of users' reading scores,
 * and lets the user play the original audio or any ranked user's recording. newInstance stores the
 * values in arguments, and onCreate reads them back into fields. onViewCreated binds the sentence
 * and buttons, then loadRankData starts the fetch. ReadRankListener later calls renderRankings on
 * the main thread, which fills three podium slots, one row per later entry and the current user's
 * bar. Every clip plays through one shared MediaPlayer, which onDestroyView releases.
 */
package com.privolia.ciguo;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tormevex.base.util.ImageManager;
import com.privolia.ciguo.expose.FollowReadRank;
import com.privolia.ciguo.user.User;
import com.privolia.ciguo.user.UserDataMan;

import java.util.List;

/**
 * 跟读 PK 排行榜 Sheet
 */
public class PronunciationPkSheet extends BottomSheetDialogFragment {

    /**
     * Bound to the main looper so ReadRankListener can post rendering onto the UI thread, whatever
     * thread its callback arrives on.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public String enSentence;
    public String zhSentence;
    public String videoId;
    public String videoTitle;
    public String audioUrl;
    public long itemId;
    public OnGoReadListener listener;
    /**
     * Assigned in onViewCreated; showSkeleton tolerates null here but renderRankings does not, so
     * rendering must follow view creation.
     */
    public LinearLayout listContainer;
    /**
     * Created lazily by the first playAudio call, reused for every later clip, and set back to
     * null in onDestroyView so a later call builds a new one.
     */
    public MediaPlayer mediaPlayer;

    /**
     * The keys written here must match the ones onCreate reads; a mismatch silently yields the
     * defaults there.
     */
    public static PronunciationPkSheet newInstance(String en, String cn, String videoId, String videoTitle, String audioUrl, long itemId) {
        PronunciationPkSheet sheet = new PronunciationPkSheet();
        Bundle args = new Bundle();
        args.putString("en", en);
        args.putString("cn", cn);
        args.putString("vid", videoId);
        args.putString("vTitle", videoTitle);
        args.putString("audioUrl", audioUrl);
        args.putLong("itemId", itemId);
        sheet.setArguments(args);
        return sheet;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.PkBottomSheetDialog);
        // With no arguments, the strings stay null and itemId stays 0; onViewCreated guards the
        // sentence fields against null, but videoId is passed to the fetch unchanged.
        if (getArguments() != null) {
            enSentence = getArguments().getString("en", "");
            zhSentence = getArguments().getString("cn", "");
            videoId = getArguments().getString("vid", "");
            videoTitle = getArguments().getString("vTitle", "");
            audioUrl = getArguments().getString("audioUrl", "");
            itemId = getArguments().getLong("itemId", 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sheet_pronunciation_pk, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 句子
        TextView tvEn = view.findViewById(R.id.tv_pk_sentence_en);
        tvEn.setText(enSentence != null ? enSentence : "");
        TextView tvZh = view.findViewById(R.id.tv_pk_sentence_zh);
        // A null or empty translation hides the view with GONE, so it takes no layout space.
        if (zhSentence != null && !zhSentence.isEmpty()) {
            tvZh.setText(zhSentence);
        } else {
            tvZh.setVisibility(View.GONE);
        }

        // 列表容器
        listContainer = view.findViewById(R.id.ll_pk_list);

        // 关闭按钮
        view.findViewById(R.id.btn_pk_close).setOnClickListener(v -> dismiss());

        // 播放原音按钮
        view.findViewById(R.id.btn_pk_play_origin).setOnClickListener(v -> {
            playOriginal();
        });

        // 去朗读
        view.findViewById(R.id.btn_pk_go_read).setOnClickListener(v -> {
            // The sheet closes first, and the callback runs only if a listener was set; otherwise
            // the button just closes the sheet.
            dismiss();
            if (listener != null) listener.onGoRead();
        });

        // 加载排行榜数据
        loadRankData(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mediaPlayer != null) {
            // stop and release sit in separate try blocks so that a failing stop, for example on a
            // player that was never started, still lets release run.
            try {
                mediaPlayer.stop();
            } catch (Exception e) {
                // ignore
            }
            try {
                mediaPlayer.release();
            } catch (Exception e) {
                // ignore
            }
            mediaPlayer = null;
        }
    }

    // ===================== 排行榜数据 =====================

    public final void showSkeleton() {
        // Before the view exists, there is nothing to fill. Otherwise it draws four placeholder
        // bars, each 46dp tall with an 8dp gap; at density 2.0 that is 92px tall, a 16px margin
        // and a 20px corner radius.
        if (listContainer == null) return;
        listContainer.removeAllViews();
        float dp = getResources().getDisplayMetrics().density;
        for (int i = 0; i < 4; i++) {
            View skel = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (46 * dp));
            lp.bottomMargin = (int) (8 * dp);
            skel.setLayoutParams(lp);
            android.graphics.drawable.GradientDrawable bg = new android.graphics.drawable.GradientDrawable();
            // ARGB colour with alpha 0x14 (20 of 255), giving a faint white tint.
            bg.setColor(0x14FFFFFF);
            bg.setCornerRadius(10 * dp);
            skel.setBackground(bg);
            listContainer.addView(skel);
        }
    }

    public final void loadRankData(View rootView) {
        // userId stays "" when no user is logged in or the lookup throws; the empty catch lets the
        // fetch go ahead either way.
        String userId = "";
        try {
            User u = UserDataMan.getUserDataMan().getUser();
            if (u != null) userId = String.valueOf(u.getUserId());
        } catch (Exception e) { }

        // The listener keeps this sheet and rootView so the result can be rendered once the
        // asynchronous call completes.
        FollowDataMan.getFollowInstance().fetchReadRank(videoId, itemId, userId, 50, new ReadRankListener(this, rootView));
    }

    public final RankItem toRankItem(FollowReadRank r, boolean isMe) {
        RankItem item = new RankItem();
        item.rank = r.getRank();
        item.nickname = r.getNickname();
        item.score = r.getScore();
        item.avatarUrl = r.getAvatarUrl();
        item.audioUrl = r.getAudioUrl();
        item.beatPercent = r.getBeatPercent();
        // True when the caller forces it for the separate "me" record, or when the server's record
        // flags it.
        item.isMe = isMe || r.isMe();
        return item;
    }

    /**
     * Items are used in list order. Indices 0 to 2 fill the podium and the rest become rows. With
     * 5 items, the podium is full and two rows appear. With 2 items, the third slot is hidden and
     * there are no rows. An empty list hides the podium with INVISIBLE, which keeps its space.
     */
    public final void renderRankings(View rootView, List<RankItem> items, RankItem me) {
        // Top3 领奖台
        bindPodium(rootView, R.id.pk_podium_1, items, 0);
        bindPodium(rootView, R.id.pk_podium_2, items, 1);
        bindPodium(rootView, R.id.pk_podium_3, items, 2);
        View podium = rootView.findViewById(R.id.ll_pk_podium);
        if (podium != null) podium.setVisibility(items.isEmpty() ? View.INVISIBLE : View.VISIBLE);

        // 列表 4+ 名
        listContainer.removeAllViews();
        // 注意：这里只用一个 context 的 inflater，每次 inflate 都要传 listContainer
        android.view.LayoutInflater inflater = android.view.LayoutInflater.from(getContext());
        // Starts at 3 because the first three entries are already shown on the podium.
        for (int i = 3; i < items.size(); i++) {
            RankItem item = items.get(i);
            // Passing listContainer with attachToRoot false applies the row XML's layout params
            // without attaching the row; addView below attaches it exactly once.
            View row = inflater.inflate(R.layout.item_pk_rank_dark, listContainer, false);

            ((TextView) row.findViewById(R.id.tv_rank_num)).setText(String.valueOf(item.rank));
            ((TextView) row.findViewById(R.id.tv_rank_name)).setText(item.nickname);
            ((TextView) row.findViewById(R.id.tv_rank_beat)).setText("超越 " + item.beatPercent + "%");
            ((TextView) row.findViewById(R.id.tv_rank_score)).setText(String.valueOf(item.score));

            ImageView iv = row.findViewById(R.id.iv_rank_avatar);
            loadAvatar(iv, item.avatarUrl);

            // 播放录音按钮
            View btnPlay = row.findViewById(R.id.btn_rank_play);
            boolean hasAudio = item.audioUrl != null && !item.audioUrl.isEmpty();
            // Rows without a recording are only dimmed and stay clickable; a click then shows a
            // toast from playRankItem.
            btnPlay.setAlpha(hasAudio ? 1.0f : 0.35f);
            btnPlay.setOnClickListener(v -> playRankItem(item));

            // 点整个行也播放
            row.setClickable(true);
            row.setOnClickListener(v -> playRankItem(item));

            listContainer.addView(row);
        }

        // 我的排名
        if (me != null) {
            ((TextView) rootView.findViewById(R.id.tv_my_rank)).setText("第 " + me.rank + " 名");
            ((TextView) rootView.findViewById(R.id.tv_my_beat)).setText("超越了 " + me.beatPercent + "% 的用户");
            ((TextView) rootView.findViewById(R.id.tv_my_score)).setText(String.valueOf(me.score));
            ImageView iv = rootView.findViewById(R.id.iv_my_avatar);
            loadAvatar(iv, me.avatarUrl);

            boolean hasAudio = me.audioUrl != null && !me.audioUrl.isEmpty();

            // 点我的头像也播放
            iv.setClickable(true);
            iv.setAlpha(hasAudio ? 1.0f : 0.6f);
            iv.setOnClickListener(v -> playRankItem(me));

            rootView.findViewById(R.id.layout_my_bar).setVisibility(View.VISIBLE);
        }
    }

    public final void bindPodium(View rootView, int containerId, List<RankItem> items, int idx) {
        View container = rootView.findViewById(containerId);
        // A podium slot beyond the list length is hidden but keeps its space, so the other slots
        // do not shift.
        if (idx >= items.size()) {
            container.setVisibility(View.INVISIBLE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        RankItem item = items.get(idx);

        ((TextView) container.findViewById(R.id.tv_podium_name)).setText(item.nickname);
        ((TextView) container.findViewById(R.id.tv_podium_score)).setText(String.valueOf(item.score));

        ImageView iv = container.findViewById(R.id.iv_podium_avatar);
        loadAvatar(iv, item.avatarUrl);

        // Top3 头像点击也触发播放
        boolean hasAudio = item.audioUrl != null && !item.audioUrl.isEmpty();
        iv.setClickable(true);
        iv.setAlpha(hasAudio ? 1.0f : 0.6f);
        iv.setOnClickListener(v -> playRankItem(item));
    }

    // ===================== 播放 =====================

    public final void playOriginal() {
        if (audioUrl != null && !audioUrl.isEmpty()) {
            playAudio(audioUrl);
        } else {
            showToast("暂无原音");
        }
    }

    public final void playRankItem(RankItem item) {
        // A null item or a missing or empty URL shows a toast instead of touching the player.
        if (item != null && item.audioUrl != null && !item.audioUrl.isEmpty()) {
            playAudio(item.audioUrl);
        } else {
            showToast("该用户暂无录音");
        }
    }

    /**
     * reset returns the reused player to its idle state, so starting a clip cuts off whatever was
     * playing before. prepareAsync does not block the caller, and playback starts only in the
     * prepared callback.
     */
    public final void playAudio(String url) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnPreparedListener(mp -> mp.start());
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                showToast("播放失败");
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // a completion listener.
                return true;
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            showToast("播放失败");
        }
    }

    // ===================== 辅助 =====================

    public final void loadAvatar(ImageView iv, String url) {
        if (iv == null) return;
        // A null or blank URL gets the default drawable directly and skips the image loader.
        if (url == null || url.trim().isEmpty()) {
            iv.setImageResource(R.drawable.ic_default_avatar);
            return;
        }
        ImageManager.bindRoundedCornersImageCenterCrop(iv, url, R.drawable.ic_default_avatar, 100);
    }

    private void showToast(String msg) {
        // getContext is null once the fragment is detached, for example when a player error
        // arrives after dismissal; the toast is then skipped.
        if (getContext() != null) {
            android.widget.Toast.makeText(getContext(), msg, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    // ===================== 数据模型 =====================

    public void setOnGoReadListener(OnGoReadListener listener) {
        this.listener = listener;
    }

    public interface OnGoReadListener {
        void onGoRead();
    }

    /**
     * Plain holder that toRankItem fills from a FollowReadRank, so rendering does not depend on
     * the response type.
     */
    public static class RankItem {
        public int rank;
        public String nickname;
        public int score;
        public String avatarUrl;
        public String audioUrl;
        public int beatPercent;
        public boolean isMe;
    }
}
