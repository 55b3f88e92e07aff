/*
 * Drives the vocabulary home screen, showing either a login prompt or a study dashboard depending
 * on whether UserDataMan holds a user. On the logged-in path, showLoggedIn runs bindViews, then
 * loadPlanData, then bindData, then setupClicks. bindViews caches widgets in public fields.
 * loadPlanData copies plan and progress counts from WordDataMan into int fields, and bindData
 * turns those counts into text, progress bars, a weekly streak strip and up to three preview rows
 * built in code. onResume routes through refresh, which uses the isBound/isLoaded pair to choose
 * between a light rebind and a full rebuild, and the click handlers hand navigation to
 * ForwardHelper or the target activities.
 */
package com.privolia.ciguo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tormevex.base.UserConfig;
import com.privolia.ciguo.db.BookDataMan;
import com.privolia.ciguo.db.BookItem;
import com.privolia.ciguo.db.StudyStatMan;
import com.privolia.ciguo.db.WordDataMan;
import com.privolia.ciguo.db.WordItem;
import com.privolia.ciguo.user.User;
import com.privolia.ciguo.user.UserDataMan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class VocabularyFragment extends Fragment {

    public View notLoggedInLayout;
    public View loggedInLayout;
    public TextView loginButton;

    // Daily progress bar + small text display
    public ProgressBar dailyProgressBar;
    public TextView newCountText;
    public TextView newTotalText;
    public TextView reviewCountText;

    // 查看全部
    public TextView viewAllText;

    // Plan progress bar + text
    public View modifyPlanView;
    public ProgressBar planProgressBar;
    public TextView planProgressText;
    public TextView planPercentText;

    // Quick entry buttons
    public Button newButton;
    public Button reviewButton;
    public Button secondaryButton;
    public Button tertiaryButton;

    // Tip text (今日提示)
    public TextView tipText;

    // Stats
    public TextView studyDayText;
    public TextView totalWordsText;
    public TextView learnedWordsText;
    public TextView todayNewWordsText;
    public TextView streakText;

    // Word entry cards
    public LinearLayout wordSpeedLayout;
    public LinearLayout wordSpellLayout;
    public LinearLayout shortTextLayout;
    public LinearLayout learnRecordLayout;

    // 背单词卡片
    public View bookEntryLayout;
    public TextView bookNameText;

    // Daily plan
    public int dailyTarget = 10;
    public int newDone = 5;
    public int reviewDone = 0;
    public int masteredCount = 10;
    public int totalCount = 456;
    /**
     * Number of study words passed to WordExtPreheater on each resume while a user is logged in.
     */
    public static final int PREHEAT_COUNT = 3;

    /**
     * The two flags are always set and cleared together. onViewCreated leaves them false, so the
     * first onResume after the view is created runs the full showLoggedIn a second time. Later
     * resumes only reload counts and rebind.
     */
    public boolean isBound = false;
    public boolean isLoaded = false;

    public static VocabularyFragment newInstance() {
        return new VocabularyFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_vocabulary, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();

        // 学习页面拿到页面之后设置预热
        if (isLoggedIn()) {
            // Runs after refresh on every resume and is skipped when logged out.
            WordExtPreheater.preheatStudyWords(getContext(), PREHEAT_COUNT);
        }
    }

    /**
     * There are three outcomes. When logged out, the flags are cleared and the login panel is
     * shown. When both flags are set, the plan counts are reloaded and the existing views are
     * rebound. Otherwise the flags are set and the full logged-in setup runs, which looks the
     * views up again and reattaches every click listener.
     */
    private void refresh() {
        if (!isLoggedIn()) {
            isLoaded = false;
            isBound = false;
            showLoggedOut();
            return;
        }

        if (isBound && isLoaded) {
            loadPlanData();
            bindData();
            return;
        }

        isLoaded = true;
        isBound = true;

        showLoggedIn(getView());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These three views are looked up here rather than in bindViews because both showLoggedIn
        // and showLoggedOut use them, and the login state can change between resumes.
        notLoggedInLayout = view.findViewById(R.id.layout_not_logged_in);
        loggedInLayout = view.findViewById(R.id.layout_logged_in);
        loginButton = view.findViewById(R.id.btn_login);

        if (isLoggedIn()) {
            showLoggedIn(view);
        } else {
            showLoggedOut();
        }
    }

    public final boolean isLoggedIn() {
        // A non-null current user is the only test for being logged in.
        return UserDataMan.getUserDataMan().getUser() != null;
    }

    /**
     * The order matters. bindData writes into the fields that bindViews fills, and it formats
     * dailyTarget, which loadPlanData must have refreshed first. Listeners are attached last, so
     * the plan dialog always opens with the loaded target.
     */
    public final void showLoggedIn(View view) {
        notLoggedInLayout.setVisibility(View.GONE);
        loggedInLayout.setVisibility(View.VISIBLE);

        bindViews(view);
        loadPlanData();
        bindData();
        setupClicks();

    }

    public final void showLoggedOut() {
        notLoggedInLayout.setVisibility(View.VISIBLE);
        loggedInLayout.setVisibility(View.GONE);

        loginButton.setOnClickListener(v -> openLogin(v));
    }

    /**
     * Any id missing from the layout leaves its field null. setupClicks and bindData check each
     * field before using it.
     */
    private void bindViews(View view) {
        // Daily progress bar + small text
        dailyProgressBar = view.findViewById(R.id.progress_bar);
        newCountText = view.findViewById(R.id.tv_new_count);
        newTotalText = view.findViewById(R.id.tv_new_total);
        reviewCountText = view.findViewById(R.id.tv_review_count);

        // 查看全部
        viewAllText = view.findViewById(R.id.tv_view_all);

        // Plan progress
        modifyPlanView = view.findViewById(R.id.tv_modify_plan);
        planProgressBar = view.findViewById(R.id.voc_progress_plan);
        planProgressText = view.findViewById(R.id.voc_tv_plan_progress);
        planPercentText = view.findViewById(R.id.voc_tv_plan_pct);

        // Quick entry buttons
        newButton = view.findViewById(R.id.btn_new);
        reviewButton = view.findViewById(R.id.btn_review);

        // Stats
        studyDayText = view.findViewById(R.id.vo_study_day);
        totalWordsText = view.findViewById(R.id.tv_total_words);
        learnedWordsText = view.findViewById(R.id.tv_learned_words);
        todayNewWordsText = view.findViewById(R.id.tv_today_new_words);
        streakText = view.findViewById(R.id.vo_study_streak);

        // Word entry cards
        wordSpeedLayout = view.findViewById(R.id.word_speed);
        wordSpellLayout = view.findViewById(R.id.word_spell);
        shortTextLayout = view.findViewById(R.id.short_text);
        learnRecordLayout = view.findViewById(R.id.learn_record);

        // 背单词卡片
        bookEntryLayout = view.findViewById(R.id.voc_ll_book_entry);
        bookNameText = view.findViewById(R.id.voc_tv_book_name);

    }

    /**
     * Each listener is attached only when its view exists. Running this again replaces the earlier
     * listeners instead of stacking them.
     */
    private void setupClicks() {
        if (bookEntryLayout != null) {
            bookEntryLayout.setOnClickListener(v -> openWordBookList(v));
        }
        if (viewAllText != null) {
            viewAllText.setOnClickListener(v -> openPage(v));
        }
        if (modifyPlanView != null) {
            modifyPlanView.setOnClickListener(v -> showModifyPlanDialog());
        }
        if (newButton != null) {
            newButton.setOnClickListener(v -> openNewWordLearning(v));
        }
        if (reviewButton != null) {
            reviewButton.setOnClickListener(v -> openWordReview(v));
        }
        if (wordSpeedLayout != null) {
            wordSpeedLayout.setOnClickListener(v -> openWordSpeed(v));
        }
        if (wordSpellLayout != null) {
            wordSpellLayout.setOnClickListener(v -> onSpellingClick(v));
        }
        if (shortTextLayout != null) {
            shortTextLayout.setOnClickListener(v -> onEssayClick(v));
        }
        if (learnRecordLayout != null) {
            learnRecordLayout.setOnClickListener(v -> openLearnRecord(v));
        }
    }

    public final void loadPlanData() {
        dailyTarget = WordDataMan.getInstance(getActivity()).getDailyPlanCount();
        masteredCount = WordDataMan.getInstance(getActivity()).getMasteredCount();
        totalCount = WordDataMan.getInstance(getActivity()).getTotalCount();

        // Load DB-backed today counts
        int[] todayProgress = WordDataMan.getInstance(getActivity()).getTodayProgress();
        newDone = todayProgress[0];
        reviewDone = todayProgress[1];
    }

    private void bindData() {
        // 当前背的词书信息
        BookDataMan bookMan = BookDataMan.getInstance(getActivity());
        BookItem currentBook = bookMan.getCurrentBook();
        if (bookNameText != null) {
            bookNameText.setText(currentBook.name + " ");
        }
        int[] bookProgress = bookMan.getCurrentBookProgress();
        int bookLearned = bookProgress[0];
        int bookTotal = bookProgress[1];
        // The value is an integer percentage capped at 100, and it is 0 when the book is empty.
        // For example, 37 learned of 120 gives 3700 / 120 = 30.
        int bookPercent = bookTotal > 0 ? Math.min(100, (bookLearned * 100 / bookTotal)) : 0;
        if (planProgressBar != null) {
            planProgressBar.setProgress(bookPercent);
        }
        if (planProgressText != null) {
            planProgressText.setText("已学 " + bookLearned + "/" + bookTotal + " 词");
        }
        if (planPercentText != null) {
            planPercentText.setText("完成" + bookPercent + "%");
        }


        // ---- Book 0 stats ----
        int book0Total = bookMan.getBook0TotalCount();
        int book0Learned = bookMan.getBook0LearnedCount();
        int book0TodayAdded = bookMan.getBook0TodayAddCount();

        // ---- Daily progress bar ----
        int todayProgress[] = WordDataMan.getInstance(getActivity()).getTodayProgress();
        int combinedStudyDay = StudyStatMan.getInstance(getActivity()).getTotalStudyDays(); //读取学习的天数
        newDone = todayProgress[0];
        reviewDone = todayProgress[1];

        Log.d("VocabularyFragment", "bindData - newDone: " + newDone + ", dailyTarget: " + dailyTarget);

        // New words beyond the target are not shown. With a target of 10 and 14 done, both the
        // label and the bar show 10, and the bar is at 100%.
        int cappedNew = newDone > dailyTarget ? dailyTarget : newDone;
        // The float division is truncated by the int cast. For example, 1 of 3 gives 0.333… × 100,
        // which becomes 33. A target of 0 gives 0 instead of dividing by zero.
        int dailyPercent = dailyTarget > 0 ? (int) (((float) cappedNew / dailyTarget) * 100) : 0;

        if (dailyProgressBar != null) {
            dailyProgressBar.setProgress(dailyPercent);
        }
        if (newCountText != null) {
            newCountText.setText(String.valueOf(cappedNew));
        }
        if (newTotalText != null) {
            newTotalText.setText("/" + dailyTarget);
        }
        if (reviewCountText != null) {
            reviewCountText.setText(String.valueOf(reviewDone));
        }

        // ---- Tip text ----
        if (tipText != null) {
            // A yearly projection with no leap-year handling. A target of 10 gives 3650.
            int yearWords = dailyTarget * 365;
            tipText.setText("今日提示：每天坚持背" + dailyTarget + "个单词，一年可积累" + yearWords + "词");
        }

        // ---- Quick entry buttons ----
        int reviewTotal2 = reviewDone;
        try {
            List<WordItem> reviewWords = WordDataMan.getInstance(getActivity()).getTodayReviewWords(999);
            reviewTotal2 = reviewDone + reviewWords.size();
        } catch (Exception e) {
        }
        if (newButton != null) {
            newButton.setText("新学" + cappedNew + "/" + dailyTarget + "词");
        }
        if (reviewButton != null) {
            reviewButton.setText("复习" + reviewDone + "/" + reviewTotal2 + "词");
        }
        if (studyDayText != null) {
            studyDayText.setText(String.valueOf(combinedStudyDay));
        }

        //显示连续学习的天数
        int streakDays = WordDataMan.getInstance(getActivity()).getStreakDays();
        if (streakText != null) {
            if (streakDays > 0) {
                streakText.setText("连续学习" + streakDays + "天");
            } else {
                streakText.setText("快来学习吧！");
            }
        }
        // Drawn on every bind, so a change in the streak is reflected the next time the dashboard
        // is refreshed.
        drawWeekStrip(streakDays);

        // ---- Book 0 stats ----
        if (totalWordsText != null) {
            totalWordsText.setText(String.valueOf(book0Total));
        }
        if (learnedWordsText != null) {
            learnedWordsText.setText(String.valueOf(book0Learned));
        }
        if (todayNewWordsText != null) {
            todayNewWordsText.setText(String.valueOf(book0TodayAdded));
        }

        // ---- 推荐词预览 ----
        bindBookPreview();
    }

    /**
     * Builds a Mon-Sun check strip for the streak days.
     * Today's date is determined from system; previous days within current streak are marked.
     */
    public final void drawWeekStrip(int streakDays) {

        // Monday is index 0 and Sunday is index 6.
        String[] weekDays = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        Calendar cal = Calendar.getInstance();
        int todayDow = cal.get(Calendar.DAY_OF_WEEK); // SUNDAY=1...SATURDAY=7
        // Map Java Calendar (SUNDAY=1) to Monday=0..Sunday=6
        int todayIdx = (todayDow + 5) % 7;

        boolean hasStreak = streakDays > 0;
        Context ctx = requireContext();
        // Pixel sizes are dp values multiplied by screen density. At a density of 2.0, the 28dp
        // circle is 56 px.
        float dp = getResources().getDisplayMetrics().density;
        int circleSize = (int) (28f * dp);
        LinearLayout strip = requireView().findViewById(R.id.voc_ll_week_strip);
        // Clearing the strip first stops repeated binds from stacking a second row of columns.
        strip.removeAllViews();

        for (int i = 0; i <= 6; i++) {
            // vertical column: icon circle + text label
            LinearLayout col = new LinearLayout(ctx);
            col.setOrientation(LinearLayout.VERTICAL);
            col.setGravity(Gravity.CENTER);
            // A width of 0 with weight 1 gives each of the seven columns an equal share of the
            // strip.
            col.setLayoutParams(new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

            boolean isToday = (i == todayIdx);
            // The streak is counted to include today, and only days earlier in the current week
            // can be marked. For example, if today is Thursday (index 3) with a streak of 3, then
            // Wednesday (difference 1) and Tuesday (difference 2) are checked, but Monday
            // (difference 3) is not. Days after today are never checked.
            boolean isStudied = !isToday && i < todayIdx && (todayIdx - i) < streakDays;

            // circle icon
            TextView icon = new TextView(ctx);
            icon.setLayoutParams(new LinearLayout.LayoutParams(circleSize, circleSize));
            ((LinearLayout.LayoutParams) icon.getLayoutParams()).bottomMargin = (int) (dp * 4f);
            icon.setGravity(Gravity.CENTER);
            icon.setTextSize(10f);

            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.OVAL);

            // Today gets a check whenever streakDays is positive, whatever today's own counts are.
            // With no streak, today shows the outlined "今" marker instead.
            if (isToday && hasStreak) {
                // today + active: green with check
                bg.setColor(0xFF1D9E75);
                icon.setText("\u2713");
                icon.setTextColor(0xFFFFFFFF);
            } else if (isToday) {
                // today but no active streak: light fill with green ring
                bg.setColor(0xFFE1F5EE);
                bg.setStroke((int) (1.5f * dp), 0xFF1D9E75);
                icon.setText("今");
                icon.setTextColor(0xFF0F6E56);
            } else if (isStudied) {
                // past within streak: green with check
                bg.setColor(0xFF1D9E75);
                icon.setText("\u2713");
                icon.setTextColor(0xFFFFFFFF);
            } else {
                // not yet studied: light gray circle
                bg.setColor(0xFFF1EFE8);
                icon.setText("");
            }
            icon.setBackground(bg);
            col.addView(icon);

            // day label
            TextView label = new TextView(ctx);
            label.setText(weekDays[i]);
            label.setTextSize(9f);
            label.setTextColor(0xFF888780);
            label.setGravity(Gravity.CENTER);
            col.addView(label);
            strip.addView(col);
        }
    }

    /**
     * 绑定单词预览（最多3个单词）
     */
    public final void bindBookPreview() {
        // Both requireContext and requireView throw when the fragment has no context or view, so
        // this may only run while the view exists.
        Context ctx = requireContext();
        float dp = getResources().getDisplayMetrics().density;

        // 获取前3个单词
        List<WordItem> previewWords = new ArrayList<>();
        try {
            User user = UserDataMan.getUserDataMan().getUser();
            // With no user, an empty string is passed as the user id.
            String userId = user != null ? String.valueOf(user.getUserId()) : "";
            List<WordItem> allWords = WordDataMan.getInstance(ctx).getAllWords(userId);
            // The first three words are taken in the order getAllWords returns them. Fewer words
            // give fewer rows.
            for (int i = 0; i < Math.min(3, allWords.size()); i++) {
                previewWords.add(allWords.get(i));
            }
        } catch (Exception e) {
        }

        // Has exactly three entries, matching the cap of three rows, so labels[i] stays in range.
        String[] labels = {"A", "B", "C"};
        LinearLayout preview = requireView().findViewById(R.id.voc_ll_book_preview);
        // Removing the old rows first keeps repeated binds from appending duplicates.
        preview.removeAllViews();

        for (int i = 0; i < previewWords.size(); i++) {
            WordItem w = previewWords.get(i);

            // 单词行容器
            LinearLayout row = new LinearLayout(ctx);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams rowParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only rows other than the last get a bottom gap, so the card has no trailing space.
            rowParam.bottomMargin = (i < previewWords.size() - 1) ? (int) (dp * 8f) : 0;
            row.setLayoutParams(rowParam);


            // 序号/字母标签（带背景色的圆角方块）
            TextView indexLabel = new TextView(ctx);
            indexLabel.setText(labels[i]);
            indexLabel.setTextSize(11f);
            indexLabel.setTextColor(0xFF0F6E56);
            indexLabel.setGravity(Gravity.CENTER);
            indexLabel.setTypeface(null, Typeface.BOLD);
            GradientDrawable indexBg = new GradientDrawable();
            indexBg.setShape(GradientDrawable.RECTANGLE);
            indexBg.setCornerRadius(dp * 8f);
            indexBg.setColor(0xFFE1F5EE);
            indexLabel.setBackground(indexBg);
            LinearLayout.LayoutParams indexParam = new LinearLayout.LayoutParams(
                    (int) (dp * 32f), (int) (dp * 32f));
            indexParam.rightMargin = (int) (dp * 10f);
            indexLabel.setLayoutParams(indexParam);
            row.addView(indexLabel);

            // 单词文本区域（word + definition）
            LinearLayout textCol = new LinearLayout(ctx);
            textCol.setOrientation(LinearLayout.VERTICAL);
            textCol.setLayoutParams(new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

            TextView wordText = new TextView(ctx);
            wordText.setText(w.word != null ? w.word : "");
            wordText.setTextSize(13f);
            wordText.setTextColor(0xFF1A1A1A);
            wordText.setTypeface(null, Typeface.BOLD);
            textCol.addView(wordText);

            TextView defText = new TextView(ctx);
            String def = w.definition != null ? w.definition : "";
            // Only the first line of a multi-line definition is kept.
            if (def.contains("\n")) {
                def = def.split("\n")[0];
            }
            // Longer text is cut to 18 characters plus an ellipsis. A 25-character definition is
            // shown as 19 characters.
            if (def.length() > 18) {
                def = def.substring(0, 18) + "…";
            }
            defText.setText(def);
            defText.setTextSize(11f);
            defText.setTextColor(0xFF888780);
            LinearLayout.LayoutParams defParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            defParam.topMargin = (int) (2f * dp);
            defText.setLayoutParams(defParam);
            textCol.addView(defText);

            row.addView(textCol);

            // 状态标签
            TextView statusTag = new TextView(ctx);
            String statusText;
            int tagTextColor;
            int tagBgColor;
            // learnStatus 2 maps to mastered and 1 maps to review. Every other value, including 0
            // and unknown codes, is shown as a new word.
            if (w.learnStatus == 2) {
                statusText = "已掌握";
                tagTextColor = 0xFF27500A;
                tagBgColor = 0xFFEAF3DE;
            } else if (w.learnStatus == 1) {
                statusText = "复习";
                tagTextColor = 0xFF633806;
                tagBgColor = 0xFFFAEEDA;
            } else {
                statusText = "新词";
                tagTextColor = 0xFF0F6E56;
                tagBgColor = 0xFFE1F5EE;
            }
            statusTag.setText(statusText);
            statusTag.setTextSize(10f);
            statusTag.setTextColor(tagTextColor);
            statusTag.setTypeface(null, Typeface.BOLD);
            int hPad = (int) (dp * 8f);
            int vPad = (int) (3f * dp);
            statusTag.setPadding(hPad, vPad, hPad, vPad);
            GradientDrawable tagBg = new GradientDrawable();
            tagBg.setShape(GradientDrawable.RECTANGLE);
            tagBg.setCornerRadius(20f * dp);
            tagBg.setColor(tagBgColor);
            statusTag.setBackground(tagBg);
            row.addView(statusTag);

            // 点击打开单词详情
            row.setClickable(true);
            row.setFocusable(true);
            // Resolves the theme's selectableItemBackground so the row gives the platform touch
            // feedback when pressed.
            TypedValue outValue = new TypedValue();
            ctx.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            row.setBackgroundResource(outValue.resourceId);
            // Each listener keeps its own row's word instead of reading the loop variable later.
            final WordItem targetWord = w;
            row.setOnClickListener(v -> {
                try {
                    // If opening the detail page throws, a toast shows the word itself instead, or
                    // an empty toast when the word is null.
                    ForwardHelper.openWordDetail(getActivity(), targetWord);
                } catch (Exception e) {
                    Toast.makeText(ctx, targetWord.word != null ? targetWord.word : "", Toast.LENGTH_SHORT).show();
                }
            });

            preview.addView(row);
            // 分割线（除最后一个外）
            if (i < previewWords.size() - 1) {
                View divider = new View(ctx);
                LinearLayout.LayoutParams divParam = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 1);
                divParam.topMargin = hPad;
                divider.setLayoutParams(divParam);
                divider.setBackgroundColor(0x14000000);
                preview.addView(divider);
            }
        }
    }

    /**
     * 打开词书列表页面
     */
    public void openWordBookList(View view) {
        Intent intent = new Intent(getActivity(), WordBookListActivity.class);
        startActivity(intent);
    }

    /**
     * 打开词库总览页面
     */
    public void openPage(View view) {
        ForwardHelper.openWordList(getActivity());
    }

    /**
     * 打开登录页面
     */
    public void openLogin(View view) {
        ForwardHelper.openLogin(getActivity());
    }

    /**
     * 打开每日目标选择弹窗，用户选完后立即生效
     */
    public final void showModifyPlanDialog() {
        // The dialog opens preset to the current daily target.
        ModifyPlanDialog dialog = ModifyPlanDialog.newInstance(dailyTarget);
        dialog.setOnConfirmListener(newCount -> {
            // The new target is saved through WordDataMan, then loadPlanData reads it back along
            // with today's counts, and bindData redraws the bars, button labels and tip using it.
            dailyTarget = newCount;
            WordDataMan.getInstance(getActivity()).setDailyPlanCount(dailyTarget);
            loadPlanData();
            bindData();
            Toast.makeText(requireContext(), "每日目标已更新为 " + newCount + " 个", Toast.LENGTH_SHORT).show();
        });
        dialog.show(getChildFragmentManager(), "modify_plan");
    }

    /**
     * 打开新词学习
     */
    public void openNewWordLearning(View view) {
        ForwardHelper.openWordStudyNew(getActivity());
    }

    /**
     * 打开单词速记
     */
    public void openWordSpeed(View view) {
        ForwardHelper.openWordSpeed(getActivity());
    }

    /**
     * 打开作文修改功能
     */
    public void onEssayClick(View view) {
        // Without the VIP flag, the user is sent to the membership page instead of the essay
        // screen.
        if (!UserConfig.VIP_FLAG) {
            ForwardHelper.openSvip(getActivity());
            return;
        }
        EssaySelectActivity.start(getActivity());
    }

    /**
     * 打开复习
     */
    public void openWordReview(View view) {
        ForwardHelper.openWordStudyReview(getActivity());
    }

    /**
     * 打开学习报告
     */
    public void openLearnRecord(View view) {
        StudyReportActivity.start(getActivity());
    }

    /**
     * 重新绑定数据（外部调用刷新）
     */
    public void reload() {
        // Clearing the flags makes the next refresh do a full rebuild. This method rebuilds
        // immediately only when the view exists, and it does not check login state first. The
        // flags stay false afterwards, so the following onResume rebuilds once more.
        isBound = false;
        isLoaded = false;
        View view = getView();
        if (view != null) {
            showLoggedIn(view);
        }
    }

    /**
     * 打开听写练习
     */
    public void onSpellingClick(View view) {
        startSpellingPractice();
    }

    /**
     * 启动听写练习：复习当天学过的单词
     */
    public final void startSpellingPractice() {
        // Builds today's key as an eight-digit yyyyMMdd string in the device's current time zone.
        // The same string is used for the query and passed on to the activity.
        String todayStr = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        List<WordItem> todayWords = WordDataMan.getInstance(getActivity()).getSpellingWordsByDay(todayStr);
        // With no words for today, a toast is shown and no activity starts.
        if (todayWords.isEmpty()) {
            Toast.makeText(getActivity(), "今日暂无学习记录，请先学习新词", Toast.LENGTH_SHORT).show();
            return;
        }
        long[] ids = new long[todayWords.size()];
        for (int i = 0; i < todayWords.size(); i++) {
            // The ids keep the list's order, with each one produced by WordDataMan.encodeId from
            // its word.
            ids[i] = WordDataMan.encodeId(todayWords.get(i));
        }
        WordSpellingActivity.launchWithStudyDay(getActivity(), ids, todayStr);
    }
}
