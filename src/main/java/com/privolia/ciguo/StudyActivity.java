/*
 * Shows the practice summary for one video, which arrives as a serializable "engVideo" intent
 * extra, while its playlist menu is read from VideoMenuCache. onCreate fills in the subtitle from
 * the menu name and episode number, the four question counts from the video's exam, and the start
 * button label. updateStartButton sets that label by asking the question history how many of the
 * exam's question ids the current user has done. openWordQuiz passes the same video on and writes
 * the menu back to the cache before starting WordQuizActivity, and onCreate ends by sending a
 * page-view behaviour log.
 */
package com.privolia.ciguo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.tormevex.base.util.BehaviourLogUtils;
import com.privolia.ciguo.cache.VideoMenuCache;
import com.privolia.ciguo.db.QuestionHistoryMgr;
import com.privolia.ciguo.expose.EngVideo;
import com.privolia.ciguo.expose.EngVideoMenu;
import com.privolia.ciguo.expose.SelectionQuestion;
import com.privolia.ciguo.user.UserDataMan;

import java.util.ArrayList;
import java.util.List;

public class StudyActivity extends AppCompatActivity {
    /**
     * onCreate calls getExam on this without a null check, so the launching intent must carry the
     * extra.
     */
    public EngVideo engVideo;
    public EngVideoMenu engVideoMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.study_bg));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        ImageButton btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new BackButtonListener(this));

        engVideo = (EngVideo) getIntent().getSerializableExtra("engVideo");
        // Must be read before updateSubtitle runs, since the subtitle needs both the video and its
        // menu.
        engVideoMenu = VideoMenuCache.getMenu();
        updateSubtitle();

        int wordCount = 0, clozeCount = 0, listenChoiceCount = 0, listenPracticeCount = 0;
        // Without an exam all four counts stay 0, and the button later falls back to the start
        // label.
        if (engVideo.getExam() != null) {
            wordCount = engVideo.getExam().getWordQuestions().size();
            clozeCount = engVideo.getExam().getClozeQuestions().size();
            listenChoiceCount = engVideo.getExam().getListenQuestions().size();
            listenPracticeCount = engVideo.getExam().getListenPracticeQuestions().size();
        }

        TextView tvWordCount = findViewById(R.id.tvWordCount);
        tvWordCount.setText(String.valueOf(wordCount));
        TextView tvClozeCount = findViewById(R.id.tvClozeCount);
        tvClozeCount.setText(String.valueOf(clozeCount));
        TextView tvListenChoiceCount = findViewById(R.id.tvListenChoiceCount);
        tvListenChoiceCount.setText(String.valueOf(listenChoiceCount));
        TextView tvListenPracticeCount = findViewById(R.id.tvListenPracticeCount);
        tvListenPracticeCount.setText(String.valueOf(listenPracticeCount));

        updateStartButton();

        RadarChartView radarChart = findViewById(R.id.radarChart);
        radarChart.setValues(new float[]{0.85f, 0.7f, 0.6f, 0.55f, 0.75f, 0.65f});

        findViewById(R.id.btnStartStudy).setOnClickListener(new StartStudyClickListener(this));

        // 埋点：课后练习页面曝光
        String currentVersion = getSharedPreferences("app_version_prefs", MODE_PRIVATE)
                .getString("current_version", "1.0.0");
        BehaviourLogUtils.sendBehaviourLog(this, "page_view", BehaviourLogUtils.getValueMap()
                .putValue("keyName", "页面曝光")
                .putValue("user_id", UserDataMan.getUserDataMan().getUserId())
                .putValue("page_name", "课后练习页")
                .putValue("platform", "Android")
                .putValue("app_version", currentVersion));
    }

    /**
     * The label is "继续学习" only when some but not all questions are done; no questions, all or none
     * done, or any exception from the history lookup gives "开始学习".
     */
    public final void updateStartButton() {
        TextView btnStart = findViewById(R.id.btnStartStudy);
        if (btnStart == null) {
            return;
        }
        try {
            // Ids are gathered in list order and duplicates are kept, so total counts entries
            // rather than distinct ids.
            List<String> allQuestionIds = new ArrayList<>();
            if (engVideo != null && engVideo.getExam() != null) {
                collectQuestionIds(allQuestionIds, engVideo.getExam().getWordQuestions());
                collectQuestionIds(allQuestionIds, engVideo.getExam().getClozeQuestions());
                collectQuestionIds(allQuestionIds, engVideo.getExam().getListenQuestions());
                collectQuestionIds(allQuestionIds, engVideo.getExam().getListenPracticeQuestions());
            }

            int total = allQuestionIds.size();
            if (total == 0) {
                btnStart.setText("开始学习");
                return;
            }

            String userId = UserDataMan.getUserDataMan().getUserId();
            QuestionHistoryMgr hisMgr = QuestionHistoryMgr.getInstance(this);
            // E.g. 10 ids with 4 done gives the continue label, while 0 or 10 done gives the start
            // label.
            int doneCount = hisMgr.countDoneByQuestionIds(userId, allQuestionIds);

            if (doneCount > 0 && doneCount < total) {
                btnStart.setText("继续学习");
            } else {
                btnStart.setText("开始学习");
            }
        } catch (Exception e) {
            btnStart.setText("开始学习");
        }
    }

    /**
     * Builds "<menu name> · 第N集", dropping whichever part is unknown and hiding the view when both
     * are missing or an exception occurs.
     */
    public final void updateSubtitle() {
        TextView tvSubtitle = findViewById(R.id.tvStudySubtitle);
        if (tvSubtitle == null) {
            return;
        }
        try {
            String menuName = engVideoMenu != null ? engVideoMenu.getName() : null;
            int episodeIndex = -1;
            if (engVideoMenu != null && engVideoMenu.getDatas() != null && engVideo != null) {
                List<EngVideo> datas = engVideoMenu.getDatas();
                String digest = engVideo.getDigest();
                // The episode number is the 1-based index of the first menu entry whose digest
                // equals this video's, so a match at index 2 shows 第3集; a null digest never
                // matches, leaving only the menu name.
                for (int i = 0; i < datas.size(); i++) {
                    EngVideo item = datas.get(i);
                    if (item != null && digest != null && digest.equals(item.getDigest())) {
                        episodeIndex = i;
                        break;
                    }
                }
            }

            StringBuilder subtitle = new StringBuilder();
            if (menuName != null && !menuName.trim().isEmpty()) {
                subtitle.append(menuName.trim());
            }
            if (episodeIndex >= 0) {
                if (subtitle.length() > 0) {
                    subtitle.append(" · ");
                }
                subtitle.append("第").append(episodeIndex + 1).append("集");
            }

            if (subtitle.length() > 0) {
                tvSubtitle.setText(subtitle.toString());
                tvSubtitle.setVisibility(View.VISIBLE);
            } else {
                tvSubtitle.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            tvSubtitle.setVisibility(View.GONE);
        }
    }

    /**
     * Appends the id of each non-null question as a string; a null list adds nothing.
     */
    public final void collectQuestionIds(List<String> allIds, List<SelectionQuestion> questions) {
        if (questions == null) {
            return;
        }
        for (SelectionQuestion item : questions) {
            if (item != null) {
                allIds.add(String.valueOf(item.getId()));
            }
        }
    }

    /**
     * Stores the current menu in VideoMenuCache again, alongside the video passed as the
     * "engVideo" extra, before starting the quiz.
     */
    public static void openWordQuiz(StudyActivity activity, View view) {
        Intent intent = new Intent(activity, WordQuizActivity.class);
        intent.putExtra("engVideo", activity.engVideo);
        VideoMenuCache.setMenu(activity.engVideoMenu);
        activity.startActivity(intent);
    }

    public static void closeActivity(StudyActivity activity, View view) {
        activity.finish();
    }
}
