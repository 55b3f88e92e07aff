/*
 * Runs one adaptive test over a question pool. nextQuestion asks the stop condition first and
 * otherwise lets the selector choose from the current estimate, while submitAnswer feeds each
 * answer into the shared estimator. Progress, result and finished state are all read from that
 * same estimator.
 */
package com.privolia.ciguo.assessment;

import java.util.List;

public class AssessmentSession {

    public final AbilityEstimator estimator;  // 能力估计器(MLE)
    public final QuestionSelector selector;   // 题目选择器
    public final StopCondition stopCondition; // 停止判定器

    public AssessmentSession(List<Question> pool) {
        this.estimator = new AbilityEstimator();
        this.selector = new QuestionSelector(pool);
        this.stopCondition = new StopCondition();
    }

    // 选下一题,已达终止条件则返回 null(供前端判断)
    public Question nextQuestion() {
        if (isFinished()) {
            return null;
        }
        return selector.selectNext(estimator);
    }

    // 一次作答上报 → 记录答案 → estimator 自动重算能力
    public void submitAnswer(Question q, int chosenIndex, long timeMillis) {
        AnswerRecord record = new AnswerRecord(q, chosenIndex, timeMillis);
        estimator.recordAnswer(record);
    }

    public double getAbility() { return estimator.getAbility(); }
    public int getAnsweredCount() { return estimator.getAnswerCount(); }

    // 进度条 = max(已答题数进度, 标准误精度进度),截断到 [0,1]
    public float getProgress() {
        // Whichever measure is further along wins: 6 answers give 0.4 while an SE of 1.0 gives (3
        // − 1)/2.6 ≈ 0.77; 15 answers or an SE of 0.4 reach 1.
        float progress = Math.max(estimator.getAnswerCount() / 15.0F,
                (float) ((3.0 - estimator.getStandardError()) / 2.6));
        if (progress < 0f) progress = 0f;
        if (progress > 1f) progress = 1f;
        return progress;
    }

    public AssessmentResult getResult() {
        return AssessmentResult.fromEstimator(estimator);
    }

    public boolean isFinished() {
        return stopCondition.shouldStop(estimator);
    }
}
