/*
 * Picks each next assessment question by comparing the difficulty of unasked questions with the
 * estimator's current ability, plus a small random jitter. After the first three answers it
 * prefers one dimension, rotating with the answer count, and falls back to all dimensions when
 * that dimension has no questions left. Asked questions are remembered by object identity in this
 * instance, and null is returned once every question has been used.
 */
package com.privolia.ciguo.assessment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * 自适应选题器。
 * 策略：按维度轮换（词汇→语法→阅读）挑选难度接近 θ 的题，
 * 首选维度的题已耗尽时放宽到所有维度。
 */
public class QuestionSelector {

    public final List<Question> questions;
    public final Set<String> askedStems = new HashSet<>();
    /**
     * This is an identity set, so membership ignores Question equality and only the exact
     * instances already handed out count as asked.
     */
    private final Set<Question> askedQuestions = Collections.newSetFromMap(new IdentityHashMap<>());
    /**
     * With three answers the index is 0 (VOCAB), four answers give GRAMMAR, five give READING, and
     * six wrap back to VOCAB.
     */
    public final Dimension[] dimensionCycle = {Dimension.VOCAB, Dimension.GRAMMAR, Dimension.READING};
    public final Random random = new Random();

    public QuestionSelector(List<Question> questions) {
        this.questions = questions;
    }

    /**
     * 返回下一道最优题目。
     * @param estimator 当前估计器
     * @return 最优 Question，如果题库耗尽返回 null
     */
    public Question selectNext(AbilityEstimator estimator) {
        double theta = estimator.getAbility();
        int answerCount = estimator.getAnswerCount();

        // 1. 按维度轮换优先级(前 3 题不限维度)
        Dimension preferredDim = (answerCount < 3)
                ? null
                : dimensionCycle[(answerCount - 3) % 3];

        // 2. 候选池过滤
        List<Question> candidates = new ArrayList<>();
        for (Question q : questions) {
            if (askedQuestions.contains(q)) continue;
            // 维度过滤：若有首选维度，只保留该维度
            if (preferredDim != null && q.getDimension() != preferredDim) continue;
            candidates.add(q);
        }
        // 首选维度题库耗尽就放宽到所有维度
        if (candidates.isEmpty() && preferredDim != null) {
            for (Question q : questions) {
                if (!askedQuestions.contains(q)) candidates.add(q);
            }
        }
        if (candidates.isEmpty()) return null;

        // 3. 难度接近度匹配：|difficulty - theta|，加一点随机性避免死板
        Question best = null;
        double bestScore = Double.MAX_VALUE;
        for (Question q : candidates) {
            // The jitter lies in [0, 0.3). At θ 4.1, items at 4.0 and 4.2 both start at 0.1 and
            // either may win, while an item at 4.5 starts at 0.4 and can never beat them.
            double score = Math.abs(q.getDifficulty() - theta) + random.nextDouble() * 0.3;
            if (score < bestScore) {
                bestScore = score;
                best = q;
            }
        }
        if (best != null) {
            askedStems.add(best.getStem());
            askedQuestions.add(best);
        }
        return best;
    }
}
