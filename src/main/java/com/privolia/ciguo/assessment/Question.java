/*
 * Holds one multiple-choice item with its options, correct index, explanation and translation,
 * plus the item parameters the estimator reads. These are difficulty, compared directly with θ on
 * its 0 to 10 scale, and discrimination. The shorter constructor delegates to the full one with
 * discrimination 1.0.
 */
package com.privolia.ciguo.assessment;

import java.util.List;

// 一道测评选择题
public class Question {

    public final String stem;          // 题目题干
    public final int level;            // 题目Level / 难度档
    public final Dimension dimension;  // 所测维度
    public final double difficulty;    // 难度
    /**
     * Sets how steeply the chance of a right answer rises with θ around the difficulty; at 0 the
     * chance stays 0.5 and the item adds no information.
     */
    public final double discrimination;// 区分度a:越大越能分出高低分
    public final String explanation;   // 答案解释
    public final List<String> options; // 选项列表
    /**
     * AnswerRecord marks an answer right only when its choice equals this value.
     */
    public final int correctIndex;     // 正确选项下标

    // Question 的构造函数(字段较多,分两版)
    public Question(String stem, int level, Dimension dimension, double difficulty,
                    double discrimination, String explanation, List<String> options,
                    int correctIndex, String translation) {
        this.stem = stem;
        this.level = level;
        this.dimension = dimension;
        this.difficulty = difficulty;
        this.discrimination = discrimination;
        this.explanation = explanation;
        this.options = options;
        this.correctIndex = correctIndex;
        this.translation = translation;
    }

    // 简化版:不传 discrimination,默认为 1.0
    public Question(String stem, int level, Dimension dimension, double difficulty,
                    String explanation, List<String> options, int correctIndex,
                    String translation) {
        this(stem, level, dimension, difficulty, 1.0, explanation, options, correctIndex, translation);
    }

    public String getStem() { return stem; }
    public int getLevel() { return level; }
    public Dimension getDimension() { return dimension; }
    public double getDifficulty() { return difficulty; }
    public double getDiscrimination() { return discrimination; }
    public String getExplanation() { return explanation; }
    public List<String> getOptions() { return options; }
    public int getCorrectIndex() { return correctIndex; }
    /**
     * Declared after the getters but still final, so every constructor path must assign it, which
     * the full constructor does.
     */
    public final String translation;   // 题目翻译
    public String getTranslation() { return translation; }
}
