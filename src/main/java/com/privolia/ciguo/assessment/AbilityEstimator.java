/*
 * Keeps one test-taker's answers and re-estimates ability θ on a 0 to 10 scale after each answer,
 * along with its standard error, under a logistic item model. recordAnswer first appends the
 * answer. While the answers are all right or all wrong, it moves θ by a fixed step; otherwise it
 * runs Newton steps on the log-likelihood from the previous θ and derives SE from the summed item
 * information. estimateDimension scores one dimension from the same history.
 */
package com.privolia.ciguo.assessment;

import java.util.ArrayList;
import java.util.List;

// 能力估计器:每答一题后用极大似然估计(MLE)重新估算学生的能力值θ。
// θ 是学生当前水平(0~10),标准误 SE 量化"这个估计有多可靠"。
public class AbilityEstimator {

    public double ability = 5.0;       // 当前能力估计值 θ,初始为中位水平
    public double standardError = 3.0; // 标准误:初始不确定性很大

    public final List<AnswerRecord> records = new ArrayList<>();

    // 计算作答概率 P(答对):θ 能力、b 难度、a 区分度
    public final double probability(double theta, double b, double a) {
        // θ equal to b gives 0.5; with a = 1 and θ two above b it gives 1/(1+e^-2) ≈ 0.88.
        return 1.0 / (1.0 + Math.exp(-a * (theta - b)));
    }

    // 题目在 θ 处的 Fisher 信息量,用于推算标准误
    public final double fisherInformation(double theta, double b, double a) {
        double p = probability(theta, b, a);
        return a * a * p * (1 - p);
    }

    // 记录一次作答,然后重新估计能力(θ)与标准误(SE)
    public void recordAnswer(AnswerRecord record) {
        records.add(record);

        // Scans the whole history, so once both a right and a wrong answer exist the fixed-step
        // branches never run again.
        boolean allCorrect = true;
        boolean allWrong = true;
        for (AnswerRecord r : records) {
            if (r.isCorrect()) {
                allWrong = false;
            } else {
                allCorrect = false;
            }
        }

        // 全对/全错时:MLE无界/发散,改用固定步长安全更新,避免θ乱飞
        if (allCorrect) {
            // From 5.0, successive right answers give 6.5, 8.0, 9.5, then 10; SE goes 3.0, 2.55,
            // 2.17 and never drops below 0.3.
            ability = Math.min(ability + 1.5, 10.0);
            standardError = Math.max(standardError * 0.85, 0.3);
            return;
        }
        if (allWrong) {
            ability = Math.max(ability - 1.5, 0.0);
            standardError = Math.max(standardError * 0.85, 0.3);
            return;
        }

        // 混合作答:牛顿迭代最大化对数似然
        double theta = ability;
        for (int it = 0; it < 20; it++) {
            double firstDeriv = 0.0;   // 一阶导
            double secondDeriv = 0.0;  // 二阶导
            for (AnswerRecord r : records) {
                Question q = r.getQuestion();
                double p = probability(theta, q.getDifficulty(), q.getDiscrimination());
                double correct = r.isCorrect() ? 1.0 : 0.0;
                firstDeriv += q.getDiscrimination() * (correct - p);
                secondDeriv -= q.getDiscrimination() * q.getDiscrimination() * p * (1 - p);
            }
            if (Math.abs(secondDeriv) < 1e-6) {
                break; // 二阶导接近0,继续会除零发散,停止迭代
            }
            // The second derivative is negative, so subtracting first/second moves θ the way the
            // first derivative points, towards the likelihood peak.
            double step = firstDeriv / secondDeriv;
            theta -= step;
            if (theta < 0.0) theta = 0.0;
            if (theta > 10.0) theta = 10.0;
            if (Math.abs(step) < 0.001) {
                break; // 步长足够小,已收敛
            }
        }
        ability = theta;

        // 标准误由题目信息量累加倒算
        double totalInfo = 0.0;
        for (AnswerRecord r : records) {
            Question q = r.getQuestion();
            totalInfo += fisherInformation(ability, q.getDifficulty(), q.getDiscrimination());
        }
        if (totalInfo > 0) {
            // Total information 4 gives SE 0.5; with zero information the previous SE is kept.
            double se = 1.0 / Math.sqrt(totalInfo);
            if (se < 0.2) se = 0.2;       // 最准也别低于0.2
            if (se > 3.0) se = 3.0;
            standardError = se;
        }
    }

    // 某一维度的分数:看该维度题目难度 + 作答正确率
    public double estimateDimension(Dimension dim) {
        double sumDiff = 0.0;
        int correct = 0;
        int count = 0;

        for (AnswerRecord r : records) {
            if (r.getQuestion().getDimension() == dim) {
                sumDiff += r.getQuestion().getDifficulty();
                if (r.isCorrect()) {
                    correct++;
                }
                count++;
            }
        }

        if (count == 0) {
            // No answers in this dimension, so it falls back to the overall θ.
            return ability;
        }

        double baseScore = sumDiff / count;            // 做过题目的平均难度
        double accuracyBonus = (correct / (double) count) - 0.5; // 正确率优劣,±2幅度
        // Four items of mean difficulty 6 with three right give 6 + (0.75 − 0.5) × 4 = 7; accuracy
        // moves the score at most 2 either way.
        double score = baseScore + accuracyBonus * 4.0;
        if (score < 0) score = 0;
        if (score > 10) score = 10;
        return score;
    }

    public List<AnswerRecord> getRecords() { return records; }
    public int getAnswerCount() { return records.size(); }
    public double getStandardError() { return standardError; }
    public double getAbility() { return ability; }

}
