package com.privolia.ciguo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tormevex.base.UserConfig;
import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.util.ImageManager;
import com.tormevex.base.util.ToastUtils;
import com.privolia.ciguo.db.BehaviorLogMgr;
import com.privolia.ciguo.db.HistoryLogMgr;
import com.privolia.ciguo.db.QuestionHistoryMgr;
import com.privolia.ciguo.db.ReadingRecordMgr;
import com.privolia.ciguo.db.UsageDurationMgr;
import com.privolia.ciguo.db.WordDataMan;
import com.privolia.ciguo.user.User;
import com.privolia.ciguo.user.UserDataMan;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class WoListFragment extends Fragment {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single thread runs stats loads one at a time, in submission order. The latest refresh
     * therefore always posts last.
     */
    public final Executor executor = SHARED_EXECUTOR;
    private static final Executor SHARED_EXECUTOR = Executors.newSingleThreadExecutor();

    public ImageView avatar;
    public TextView username;
    public TextView userId;
    public View personalInfo;
    public TextView watchedCount;
    public TextView wordCount;
    public TextView questionCount;
    public TextView readCount;
    public TextView todayMinutes;
    public TextView todayWords;
    public ProgressBar minutesProgress;
    public ProgressBar wordsProgress;
    public View svipLayout;
    public View svipOpenButton;
    public TextView openVipText;
    public View orderItem;
    public View messageLayout;
    public View messageDot;
    public View assessmentItem;
    public View learningRecordItem;
    public View wordbookItem;
    public View feedbackItem;
    public View appReviewItem;
    public View privacyItem;
    public View settingsItem;
    public View loginButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_wo_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        bindMenuItems();
        refreshUserInfo();
        bindClickListeners();
    }

    /**
     * Runs on every return to the fragment, so login state, stats and the unread dot pick up
     * changes made elsewhere.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshUser();
        refreshMessageDot();
    }

    private void bindViews(View view) {
        avatar = view.findViewById(R.id.iv_avatar);
        username = view.findViewById(R.id.tv_username);
        userId = view.findViewById(R.id.tv_user_id);
        personalInfo = view.findViewById(R.id.tv_personal_info);
        watchedCount = view.findViewById(R.id.tv_watched_count);
        wordCount = view.findViewById(R.id.tv_word_count);
        questionCount = view.findViewById(R.id.tv_question_count);
        readCount = view.findViewById(R.id.tv_read_count);
        todayMinutes = view.findViewById(R.id.tv_today_minutes);
        todayWords = view.findViewById(R.id.tv_today_words);
        minutesProgress = view.findViewById(R.id.progress_today_minutes);
        wordsProgress = view.findViewById(R.id.progress_today_words);
        svipLayout = view.findViewById(R.id.layout_svip);
        svipOpenButton = view.findViewById(R.id.btn_svip_open);
        openVipText = view.findViewById(R.id.tv_open_vip);
        orderItem = view.findViewById(R.id.item_order);
        assessmentItem = view.findViewById(R.id.item_assessment);
        learningRecordItem = view.findViewById(R.id.item_learning_record);
        wordbookItem = view.findViewById(R.id.item_wordbook);
        feedbackItem = view.findViewById(R.id.item_feedback);
        appReviewItem = view.findViewById(R.id.item_app_review);
        privacyItem = view.findViewById(R.id.item_privacy);
        settingsItem = view.findViewById(R.id.item_settings);
        loginButton = view.findViewById(R.id.loginBtn);
        messageLayout = view.findViewById(R.id.layout_message);
        messageDot = view.findViewById(R.id.v_message_dot);
        // The message row is optional in the layout, so its listener is attached only when
        // present. The four history buttons below have no such check and must exist.
        if (messageLayout != null) {
            messageLayout.setOnClickListener(new MessageLayoutClickListener(this));
        }

        view.findViewById(R.id.historyVideoBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForwardHelper.openHistoryVideo(getActivity());
            }
        });

        view.findViewById(R.id.historyWordBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForwardHelper.openHistoryWord(getActivity());
            }
        });

        view.findViewById(R.id.historyQuestionBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForwardHelper.openHistoryQuestion(getActivity());
            }
        });

        view.findViewById(R.id.historyReadBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForwardHelper.openReadingHistory(getActivity());
            }
        });
    }

    /**
     * Every field used here must have been found by bindViews. Unlike bindMenuItem, this method
     * has no null checks.
     */
    private void bindClickListeners() {
        avatar.setOnClickListener(new AvatarClickListener(this));
        personalInfo.setOnClickListener(new PersonalInfoClickListener(this));
        svipLayout.setOnClickListener(new SvipLayoutClickListener(this));
        svipOpenButton.setOnClickListener(new SvipOpenClickListener(this));
        orderItem.setOnClickListener(new OrderItemClickListener(this));
        assessmentItem.setOnClickListener(new AssessmentItemClickListener(this));
        learningRecordItem.setOnClickListener(new LearningRecordItemClickListener(this));
        wordbookItem.setOnClickListener(new WordbookItemClickListener(this));
        feedbackItem.setOnClickListener(new FeedbackItemClickListener(this));
        appReviewItem.setOnClickListener(new AppReviewItemClickListener(this));
        privacyItem.setOnClickListener(new PrivacyItemClickListener(this));
        settingsItem.setOnClickListener(new SettingsItemClickListener(this));
        loginButton.setOnClickListener(new LoginButtonClickListener(this));
    }

    /**
     * These static handlers take the fragment explicitly so the nested listener classes can stay
     * static. The View argument is unused.
     */
    public static void onAvatarClick(WoListFragment fragment, View v) {
        fragment.openProfile();
    }

    public static void onPersonalInfoClick(WoListFragment fragment, View v) {
        fragment.openProfile();
    }

    public static void onSvipOpenClick(WoListFragment fragment, View v) {
        fragment.openSvip();
    }

    public static void onSvipLayoutClick(WoListFragment fragment, View v) {
        fragment.openSvipWithLoginCheck();
    }

    public static void onOrderClick(WoListFragment fragment, View v) {
        fragment.openOrderList();
    }

    public static void onLearningRecordClick(WoListFragment fragment, View v) {
        fragment.openStudyArchive();
    }

    public static void onAssessmentClick(WoListFragment fragment, View v) {
        fragment.openAssessment();
    }

    public static void onWordbookClick(WoListFragment fragment, View v) {
        fragment.openHome();
    }

    public static void onFeedbackClick(WoListFragment fragment, View v) {
        fragment.openFeedback();
    }

    // Does not show any message.
    private void showToast(String msg) {
    }

    public static void onAppReviewClick(WoListFragment fragment, View v) {
        fragment.openMarket();
    }

    public static void onPrivacyClick(WoListFragment fragment, View v) {
        fragment.openPrivacy();
    }

    public static void onSettingsClick(WoListFragment fragment, View v) {
        fragment.openSettings();
    }

    public static void onLoginClick(WoListFragment fragment, View v) {
        fragment.openProfile();
    }

    public final void bindMenuItems() {
        bindMenuItem(orderItem, R.drawable.profile_pixso_order, "订单");
        bindMenuItem(learningRecordItem, R.drawable.profile_pixso_report, "学习报告");
        bindMenuItem(assessmentItem, R.drawable.profile_pixso_assessment, "水平测试");
        bindMenuItem(wordbookItem, R.drawable.profile_pixso_wordbook, "生词本");
        bindMenuItem(feedbackItem, R.drawable.profile_pixso_feedback, "意见反馈");
        bindMenuItem(appReviewItem, R.drawable.profile_pixso_review, "应用好评");
        bindMenuItem(privacyItem, R.drawable.profile_pixso_privacy, "安全和隐私");
        bindMenuItem(settingsItem, R.drawable.profile_pixso_settings, "设置");
    }

    /**
     * Also runs in onResume through refreshUser.
     */
    public final void refreshUserInfo() {
        refreshUser();
    }

    // Shows the unread-message dot only when the server reports unread messages.
    public final void refreshMessageDot() {
        if (messageDot == null) {
            return;
        }
        // With no user the dot is hidden at once and no request is made.
        User user = UserDataMan.getUserDataMan().getUser();
        if (user == null) {
            messageDot.setVisibility(View.GONE);
            return;
        }
        MessageDataMan.getInstance().fetchUnreadCount(String.valueOf(user.getUserId()), new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object posInfo, Object info) {
                // The reply can arrive after the fragment has detached, or from a layout without
                // the dot. Either case is ignored.
                if (!isAdded() || WoListFragment.getMessageDot(WoListFragment.this) == null) {
                    return;
                }
                int count = 0;
                // Any result that is not an Integer counts as zero unread and hides the dot.
                if (info instanceof Integer) {
                    count = (Integer) info;
                }
                // The dot is read again through the accessor rather than captured. It always
                // reflects the fragment's current field.
                WoListFragment.getMessageDot(WoListFragment.this).setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(Object posInfo, String desp) {
            }
        });
    }

    /**
     * Static accessor used by the anonymous callback in refreshMessageDot.
     */
    public static View getMessageDot(WoListFragment fragment) {
        return fragment.messageDot;
    }

    /**
     * Without a logged-in user the login screen opens instead of the message list.
     */
    public static void onMessageLayoutClick(WoListFragment fragment, View v) {
        if (UserDataMan.getUserDataMan().getUser() == null) {
            ForwardHelper.openLogin(fragment.getActivity());
            return;
        }
        MessageActivity.start(fragment.getContext());
    }

    private void refreshUser() {
        User user = UserDataMan.getUserDataMan().getUser();
        // Logged out, the avatar drawable is cleared and the placeholder background is shown. The
        // personal info row stays visible in both branches.
        if (user == null) {
            username.setText("您还未登录");
            userId.setVisibility(View.GONE);
            avatar.setImageDrawable(null);
            avatar.setBackgroundResource(R.drawable.bg_profile_pixso_avatar);
            personalInfo.setVisibility(View.VISIBLE);
        } else {
            username.setText(user.getNickname());
            userId.setText("磁果ID:" + user.getUserId());
            userId.setVisibility(View.VISIBLE);
            ImageManager.bindCircleImageCenterCrop(avatar, user.getHeadImgUrl());
            personalInfo.setVisibility(View.VISIBLE);
        }
        // "立即续费" appears only when a user is logged in and VIP_FLAG is set. Otherwise the button
        // reads "立即开通".
        if(user != null && UserConfig.VIP_FLAG){
            openVipText.setText("立即续费");
        }else{
            openVipText.setText("立即开通");
        }
        String uid = UserDataMan.getUserDataMan().getUserId();
        // Each call queues another load. On first display both onViewCreated and onResume reach
        // here, so two loads run back to back.
        executor.execute(new LoadUserStatsTask(this, uid));
    }

    /**
     * Runs on the single-thread executor, off the main thread, so the database reads don't block
     * the UI. Results reach the views only through mainHandler, because views may be touched only
     * on the main thread.
     */
    public static void loadStats(WoListFragment fragment, String uid) {
        int watchVideoCount = BehaviorLogMgr.getInstance(fragment.getContext()).getTotalCount(uid);
        int watchHistoryCount = HistoryLogMgr.getInstance(fragment.getContext()).getTotalCount(uid);
        int questionRecordCount = QuestionHistoryMgr.getInstance(fragment.getContext()).getTotalCount(uid);
        int readingCount = ReadingRecordMgr.getInstance(fragment.getContext()).getTotalCount(uid);

        int todayMin = UsageDurationMgr.getInstance(fragment.getContext()).getTodayMinutes(uid);
        WordDataMan wd = WordDataMan.getInstance(fragment.getContext());
        // An empty progress array counts as 0 words today. Only element 0 is read.
        int[] progress = wd.getTodayProgress();
        int todayCount = progress.length > 0 ? progress[0] : 0;
        int plan = wd.getDailyPlanCount();
        // A daily plan below 1 falls back to a target of 10. For example, plan 0 with 3 words
        // learned shows "3/10个".
        int targetTodayCount = plan < 1 ? 10 : plan;
        fragment.mainHandler.post(new StatsUpdateRunnable(fragment,
                watchHistoryCount, watchVideoCount, questionRecordCount, readingCount,
                todayMin, todayCount, targetTodayCount));
    }

    public static void updateStats(WoListFragment fragment,
                                    int watchVideo, int watchHistory, int questionRecord, int readingCount,
                                    int todayMin, int todayCount, int targetTodayCount) {
        // The posted update can run after the fragment has been removed. Writing to its views then
        // is skipped.
        if (!fragment.isAdded()) {
            return;
        }
        fragment.watchedCount.setText(watchVideo + "");
        fragment.wordCount.setText(watchHistory + "");
        fragment.questionCount.setText(questionRecord + "");
        fragment.readCount.setText(readingCount + "");
        fragment.setProgressBars(todayMin, todayCount, targetTodayCount);
    }

    public final void openProfile() {
        if (UserDataMan.getUserDataMan().getUser() == null) {
            ForwardHelper.openLogin(getActivity());
        } else {
            ForwardHelper.openPersonInfo(getActivity());
        }
    }

    public final void openPrivacy() {
        ForwardHelper.openPrivacy(getActivity());
    }

    public final void openSettings() {
        ForwardHelper.openSettings(getActivity());
    }

    /**
     * Always opens the SVIP page for a logged-in user, whatever VIP_FLAG says.
     */
    public final void openSvipWithLoginCheck() {
        if (UserDataMan.getUserDataMan().getUser() == null) {
            ToastUtils.show("请先登陆");
            ForwardHelper.openLogin(getActivity());
            return;
        }
        ForwardHelper.openSvip(getActivity());
    }

    /**
     * Logged-in VIP users go to the member page instead of the SVIP page. There is no toast here,
     * unlike openSvipWithLoginCheck.
     */
    public final void openSvip() {
        if (UserDataMan.getUserDataMan().getUser() == null) {
            ForwardHelper.openLogin(getActivity());
            return;
        } else if (UserConfig.VIP_FLAG) {
            ForwardHelper.openMember(getActivity());
        } else {
            ForwardHelper.openSvip(getActivity());
        }
    }

    public final void openOrderList() {
        ForwardHelper.openOrderList(getActivity());
    }

    /**
     * requireContext throws IllegalStateException if the fragment is not attached when this runs.
     */
    public final void openFeedback() {
        startActivity(new Intent(requireContext(), com.privolia.ciguo.FeedbackActivity.class));
    }

    public final void openAssessment() {
        ForwardHelper.openAssessmentIntro(getActivity());
    }

    public final void openStudyArchive() {
        ForwardHelper.openStudyArchive(getActivity());
    }

    /**
     * Navigation happens only when hosted by HomeIndexActivity. In any other activity the click
     * does nothing.
     */
    public final void openHome() {
        if (getActivity() instanceof HomeIndexActivity) {
            ForwardHelper.openWordList(getActivity());
        }
    }

    public final void openMarket() {
        // The market: scheme only resolves when a store app is installed. Without one,
        // startActivity throws ActivityNotFoundException, and catching it keeps the click from
        // crashing the app.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + requireContext().getPackageName())));
        } catch (ActivityNotFoundException e) {
            showToast("未找到应用市场");
        }
    }

    /**
     * The first span covers only the digits and the second covers the suffix. For example, current
     * 7 with "/15分钟" colors [0,1) and [1,length) differently.
     */
    public final void setColoredCount(TextView textView, int current, String suffix) {
        String currentText = String.valueOf(current);
        SpannableString spannable = new SpannableString(currentText + suffix);
        spannable.setSpan(new ForegroundColorSpan(0xFF28DCC1), 0, currentText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(0xFF737373), currentText.length(), spannable.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

    /**
     * Negative inputs are clamped to 0 before use. Each bar's progress is capped at its max, but
     * the text shows the uncapped value. For example, todayMin 22 fills the minutes bar (15 of 15)
     * and reads "22/15分钟".
     */
    public final void setProgressBars(int todayMin, int todayCount, int targetTodayCount) {
        int min = Math.max(0, todayMin);
        int count = Math.max(0, todayCount);

        minutesProgress.setMax(15);
        minutesProgress.setProgress(Math.min(min, 15));
        // targetTodayCount is at least 1 when it comes from loadStats, so the bar max is never
        // zero. For example, count 12 with target 10 shows a full bar and "12/10个".
        wordsProgress.setMax(targetTodayCount);
        wordsProgress.setProgress(Math.min(count, targetTodayCount));

        setColoredCount(todayMinutes, min, "/15分钟");
        setColoredCount(todayWords, count, "/" + targetTodayCount + "个");
    }

    public static SettingListFragment newSettingsFragment() {
        return new SettingListFragment();
    }

    /**
     * A missing row or a missing icon or title view is skipped, so a layout may omit any of them.
     */
    public final void bindMenuItem(View item, int iconRes, String title) {
        if (item == null) {
            return;
        }
        ImageView iconView = item.findViewById(R.id.iv_menu_icon);
        if (iconView != null) {
            iconView.setImageResource(iconRes);
        }
        TextView titleView = item.findViewById(R.id.tv_menu_title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    private static class AvatarClickListener implements View.OnClickListener {
        private final WoListFragment fragment;
        AvatarClickListener(WoListFragment fragment) {
            this.fragment = fragment;
        }
        @Override
        public void onClick(View v) {
            WoListFragment.onAvatarClick(fragment, v);
        }
    }

    private static class PersonalInfoClickListener implements View.OnClickListener {
        private final WoListFragment fragment;
        PersonalInfoClickListener(WoListFragment fragment) {
            this.fragment = fragment;
        }
        @Override
        public void onClick(View v) {
            WoListFragment.onPersonalInfoClick(fragment, v);
        }
    }

    private static class SvipOpenClickListener implements View.OnClickListener {
        private final WoListFragment fragment;
        SvipOpenClickListener(WoListFragment fragment) {
            this.fragment = fragment;
        }
        @Override
        public void onClick(View v) {
            WoListFragment.onSvipOpenClick(fragment, v);
        }
    }

    private static class SvipLayoutClickListener implements View.OnClickListener {
        private final WoListFragment fragment;
        SvipLayoutClickListener(WoListFragment fragment) {
            this.fragment = fragment;
        }
        @Override
        public void onClick(View v) {
            WoListFragment.onSvipLayoutClick(fragment, v);
        }
    }

    private static class OrderItemClickListener implements View.OnClickListener {
        private final WoListFragment fragment;
        OrderItemClickListener(WoListFragment fragment) {
            this.fragment = fragment;
        }
        @Override
        public void onClick(View v) {
            WoListFragment.onOrderClick(fragment, v);
        }
    }

    private static class AssessmentItemClickListener implements View.OnClickListener {
        private final WoListFragment fragment;
        AssessmentItemClickListener(WoListFragment fragment) {
            this.fragment = fragment;
        }
        @Override
        public void onClick(View v) {
            WoListFragment.onAssessmentClick(fragment, v);
        }
    }

    private static class LearningRecordItemClickListener implements View.OnClickListener {
        private final WoListFragment fragment;
        LearningRecordItemClickListener(WoListFragment fragment) {
            this.fragment = fragment;
        }
        @Override
        public void onClick(View v) {
            WoListFragment.onLearningRecordClick(fragment, v);
        }
    }

    private static class WordbookItemClickListener implements View.OnClickListener {
        private final WoListFragment fragment;
        WordbookItemClickListener(WoListFragment fragment) {
            this.fragment = fragment;
        }
        @Override
        public void onClick(View v) {
            WoListFragment.onWordbookClick(fragment, v);
        }
    }

    private static class AppReviewItemClickListener implements View.OnClickListener {
        private final WoListFragment fragment;
        AppReviewItemClickListener(WoListFragment fragment) {
            this.fragment = fragment;
        }
        @Override
        public void onClick(View v) {
            WoListFragment.onAppReviewClick(fragment, v);
        }
    }

    private static class PrivacyItemClickListener implements View.OnClickListener {
        private final WoListFragment fragment;
        PrivacyItemClickListener(WoListFragment fragment) {
            this.fragment = fragment;
        }
        @Override
        public void onClick(View v) {
            WoListFragment.onPrivacyClick(fragment, v);
        }
    }

    private static class SettingsItemClickListener implements View.OnClickListener {
        private final WoListFragment fragment;
        SettingsItemClickListener(WoListFragment fragment) {
            this.fragment = fragment;
        }
        @Override
        public void onClick(View v) {
            WoListFragment.onSettingsClick(fragment, v);
        }
    }

    private static class LoginButtonClickListener implements View.OnClickListener {
        private final WoListFragment fragment;
        LoginButtonClickListener(WoListFragment fragment) {
            this.fragment = fragment;
        }
        @Override
        public void onClick(View v) {
            WoListFragment.onLoginClick(fragment, v);
        }
    }

    private static class FeedbackItemClickListener implements View.OnClickListener {
        private final WoListFragment fragment;
        FeedbackItemClickListener(WoListFragment fragment) {
            this.fragment = fragment;
        }
        @Override
        public void onClick(View v) {
            WoListFragment.onFeedbackClick(fragment, v);
        }
    }

    private static class MessageLayoutClickListener implements View.OnClickListener {
        private final WoListFragment fragment;
        MessageLayoutClickListener(WoListFragment fragment) {
            this.fragment = fragment;
        }
        @Override
        public void onClick(View v) {
            WoListFragment.onMessageLayoutClick(fragment, v);
        }
    }

    /**
     * Holds a strong reference to the fragment until the task has run.
     */
    private static class LoadUserStatsTask implements Runnable {
        private final WoListFragment fragment;
        private final String uid;
        LoadUserStatsTask(WoListFragment fragment, String uid) {
            this.fragment = fragment;
            this.uid = uid;
        }
        @Override
        public void run() {
            WoListFragment.loadStats(fragment, uid);
        }
    }

    /**
     * Carries values computed on the executor thread to the main thread. The fields are final, so
     * they are fixed at construction.
     */
    private static class StatsUpdateRunnable implements Runnable {
        private final WoListFragment fragment;
        private final int watchVideo;
        private final int watchHistory;
        private final int questionRecord;
        private final int readingCount;
        private final int todayMin;
        private final int todayCount;
        private final int targetTodayCount;
        StatsUpdateRunnable(WoListFragment fragment,
                            int watchVideo, int watchHistory, int questionRecord, int readingCount,
                            int todayMin, int todayCount, int targetTodayCount) {
            this.fragment = fragment;
            this.watchVideo = watchVideo;
            this.watchHistory = watchHistory;
            this.questionRecord = questionRecord;
            this.readingCount = readingCount;
            this.todayMin = todayMin;
            this.todayCount = todayCount;
            this.targetTodayCount = targetTodayCount;
        }
        @Override
        public void run() {
            WoListFragment.updateStats(fragment, watchVideo, watchHistory, questionRecord,
                    readingCount, todayMin, todayCount, targetTodayCount);
        }
    }
}
