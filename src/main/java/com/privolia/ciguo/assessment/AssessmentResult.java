/*
 * Turns an estimator's final state into a report. θ is mapped to one of eight levels, each with a
 * name, code and vocabulary size held in parallel arrays, and every dimension gets a score from
 * estimateDimension. The lowest and highest of those scores pick the weakest and strongest
 * dimensions, and describe renders it all as one sentence.
 */
package com.privolia.ciguo.assessment;

import java.util.EnumMap;
import java.util.Map;

public class AssessmentResult {

    public final double ability;              // 最终能力值θ
    public final int levelIndex;              // 等级档下标(0~7)
    public final String levelName;            // 等级档名称,如"高中"
    public final String levelCode;            // 等级代号,如"B1"
    public final int wordCount;               // 估算词汇量
    public final Map<Dimension, Double> dimensionScores; // 各维度分数
    public final Dimension weakestDimension;  // 最弱维度
    public final Dimension strongestDimension;// 最强维度

    public AssessmentResult(double ability, int levelIndex, String levelName,
                            String levelCode, int wordCount,
                            Map<Dimension, Double> dimensionScores,
                            Dimension weakestDimension, Dimension strongestDimension) {
        this.ability = ability;
        this.levelIndex = levelIndex;
        this.levelName = levelName;
        this.levelCode = levelCode;
        this.wordCount = wordCount;
        this.dimensionScores = dimensionScores;
        this.weakestDimension = weakestDimension;
        this.strongestDimension = strongestDimension;
    }

    // 把 AbilityEstimator 暴露的统计接口组装成最终结果
    public static AssessmentResult fromEstimator(AbilityEstimator e) {
        double ability = e.getAbility();

        String[] levelNames = {"小学", "初中", "高中", "大学", "四级", "六级", "考研/雅思", "托福"};
        String[] levelCodes = {"A1", "A2", "B1", "B1+", "B2", "B2+", "C1", "C1+"};
        int[] wordCounts = {600, 1600, 3500, 4000, 4500, 6000, 7000, 8500};

        // Each level spans 1.25 of θ: θ = 5.0 gives index 4 and θ = 9.99 gives 7, while θ = 10
        // gives 8, which the clamp brings back to 7 so the arrays are not overrun.
        int levelIndex = (int) (ability / 1.25); // 0~10映射到8档(0~7)
        if (levelIndex < 0) levelIndex = 0;
        if (levelIndex > 7) levelIndex = 7;

        // EnumMap keeps the declaration order of Dimension, so the scan below meets the constants
        // in that order.
        Map<Dimension, Double> dimensionScores = new EnumMap<>(Dimension.class);
        for (Dimension dim : Dimension.values()) {
            dimensionScores.put(dim, e.estimateDimension(dim));
        }

        // These defaults are replaced on the first entry, since every score lies in [0, 10], below
        // MAX_VALUE and above its negation.
        Dimension weakest = Dimension.GRAMMAR;
        Dimension strongest = Dimension.VOCAB;
        double minScore = Double.MAX_VALUE;
        double maxScore = -Double.MAX_VALUE;
        // Strict comparisons keep the first constant on ties, so if all scores are equal one
        // dimension is both weakest and strongest.
        for (Map.Entry<Dimension, Double> entry : dimensionScores.entrySet()) {
            if (entry.getValue() < minScore) {
                minScore = entry.getValue();
                weakest = entry.getKey();
            }
            if (entry.getValue() > maxScore) {
                maxScore = entry.getValue();
                strongest = entry.getKey();
            }
        }

        return new AssessmentResult(ability, levelIndex, levelNames[levelIndex],
                levelCodes[levelIndex], wordCounts[levelIndex], dimensionScores,
                weakest, strongest);
    }

    public double getAbility() { return ability; }
    public int getLevelIndex() { return levelIndex; }
    public String getLevelName() { return levelName; }
    public String getLevelCode() { return levelCode; }
    public int getWordCount() { return wordCount; }
    public Map<Dimension, Double> getDimensionScores() { return dimensionScores; }
    public Dimension getWeakestDimension() { return weakestDimension; }
    public Dimension getStrongestDimension() { return strongestDimension; }

    // 生成人能读懂的结果描述字符串
    public String describe() {
        // Strongest is passed before weakest, matching the order of the placeholders.
        return String.format(
                "你当前的英语水平大致在【%s】(对应 %s),估计词汇量约 %d。三项中【%s】是你的强项,【%s】是相对短板,建议优先在此发力。",
                levelName, levelCode, wordCount,
                strongestDimension.getDisplayName(), weakestDimension.getDisplayName());
    }
}
