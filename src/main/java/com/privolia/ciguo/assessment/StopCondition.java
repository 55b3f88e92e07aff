/*
 * Decides when the assessment ends, using the estimator's answer count and standard error; the
 * defaults are a minimum of 15 questions, a maximum of 24 and a 0.4 threshold.
 */
package com.privolia.ciguo.assessment;

/**
 * 停止条件（满足两个条件之一即终止）：
 *   1. 估计已足够精确 SE < 阈值，且已答题数 >= minQuestions
 *   2. 达到最大题数 maxQuestions
 */
public class StopCondition {

    public final int minQuestions;
    public final int maxQuestions;
    public final double precisionThreshold;

    public StopCondition() {
        this(15, 24, 0.4);
    }

    public StopCondition(int minQuestions, int maxQuestions, double precisionThreshold) {
        this.minQuestions = minQuestions;
        this.maxQuestions = maxQuestions;
        this.precisionThreshold = precisionThreshold;
    }

    public boolean shouldStop(AbilityEstimator estimator) {
        int n = estimator.getAnswerCount();
        // The maximum is checked first, so it ends the test even when the estimate is still
        // imprecise.
        if (n >= maxQuestions) return true;
        if (n < minQuestions) return false;
        return estimator.getStandardError() < precisionThreshold;
    }
}
