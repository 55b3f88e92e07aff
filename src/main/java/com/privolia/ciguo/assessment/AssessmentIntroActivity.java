package com.privolia.ciguo.assessment;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.privolia.ciguo.R;
import com.privolia.ciguo.SplashProfileActivity;

import java.util.List;

/**
 * 英语水平测评：介绍页 → 自适应答题（AssessmentSession）→ 结果页。
 * Opened from the profile tab (ForwardHelper.openAssessmentIntro) and from SplashProfileActivity
 * (startActivityForResult): on "完成" the level index (0~7) goes back as
 * SplashProfileActivity.EXTRA_LEVEL_INDEX with RESULT_OK.
 */
public class AssessmentIntroActivity extends AppCompatActivity {

    public View introSection;
    public View questionSection;
    public View resultSection;
    public TextView tvProgress;
    public ProgressBar pbProgress;
    public TextView tvDimension;
    public TextView tvStem;
    public LinearLayout llOptions;
    public TextView tvResultLevel;
    public TextView tvResultWords;
    public TextView tvResultDesc;

    public AssessmentSession session;
    public Question current;
    public long questionShownAt;
    public AssessmentResult result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment_intro);
        introSection = findViewById(R.id.assessment_intro_section);
        questionSection = findViewById(R.id.assessment_question_section);
        resultSection = findViewById(R.id.assessment_result_section);
        tvProgress = findViewById(R.id.assessment_tv_progress);
        pbProgress = findViewById(R.id.assessment_pb_progress);
        tvDimension = findViewById(R.id.assessment_tv_dimension);
        tvStem = findViewById(R.id.assessment_tv_stem);
        llOptions = findViewById(R.id.assessment_ll_options);
        tvResultLevel = findViewById(R.id.assessment_tv_result_level);
        tvResultWords = findViewById(R.id.assessment_tv_result_words);
        tvResultDesc = findViewById(R.id.assessment_tv_result_desc);

        findViewById(R.id.assessment_btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.assessment_btn_start).setOnClickListener(v -> startTest());
        findViewById(R.id.assessment_btn_done).setOnClickListener(v -> finishWithResult());
        showSection(introSection);
    }

    public final void showSection(View section) {
        introSection.setVisibility(section == introSection ? View.VISIBLE : View.GONE);
        questionSection.setVisibility(section == questionSection ? View.VISIBLE : View.GONE);
        resultSection.setVisibility(section == resultSection ? View.VISIBLE : View.GONE);
    }

    public final void startTest() {
        session = new AssessmentSession(QuestionBank.buildQuestions());
        result = null;
        showSection(questionSection);
        showNextQuestion();
    }

    public final void showNextQuestion() {
        current = session.nextQuestion();
        // null: the stop rule is met, or every question of the bank has been asked.
        if (current == null) {
            showResult();
            return;
        }
        tvProgress.setText("第 " + (session.getAnsweredCount() + 1) + " 题");
        pbProgress.setProgress(Math.round(session.getProgress() * 100));
        tvDimension.setText(current.getDimension().getDisplayName());
        tvStem.setText(current.getStem());
        llOptions.removeAllViews();
        List<String> options = current.getOptions();
        for (int i = 0; i < options.size(); i++) {
            final int index = i;
            Button option = new Button(this);
            option.setAllCaps(false);
            option.setText(options.get(i));
            option.setOnClickListener(v -> answer(index));
            llOptions.addView(option, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        questionShownAt = SystemClock.elapsedRealtime();
    }

    public final void answer(int chosenIndex) {
        if (current == null) return;
        session.submitAnswer(current, chosenIndex, SystemClock.elapsedRealtime() - questionShownAt);
        showNextQuestion();
    }

    public final void showResult() {
        result = session.getResult();
        pbProgress.setProgress(100);
        tvResultLevel.setText(result.getLevelName() + " · " + result.getLevelCode());
        tvResultWords.setText("估计词汇量约 " + result.getWordCount());
        tvResultDesc.setText(result.describe());
        showSection(resultSection);
    }

    public final void finishWithResult() {
        if (result != null) {
            Intent data = new Intent();
            data.putExtra(SplashProfileActivity.EXTRA_LEVEL_INDEX, result.getLevelIndex());
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
