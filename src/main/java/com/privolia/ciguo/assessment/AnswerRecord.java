/*
 * Immutable record of one answer: the question, the chosen option index and the time taken, with
 * correctness fixed at construction by comparing the choice with the question's correct index.
 */
package com.privolia.ciguo.assessment;

// 一次作答:题 + 所选 + 用时
public class AnswerRecord {

    public final Question question;  // 所做的题目
    public final int choice;         // 学生选择的下标
    public final boolean correct;    // 是否答对(构造时判出)
    public final long timeMillis;

    public AnswerRecord(Question question, int choice, long timeMillis) {
        this.question = question;
        this.choice = choice;
        this.correct = (choice == question.getCorrectIndex()); // 答案下标对比自动判对错
        this.timeMillis = timeMillis;
    }

    public Question getQuestion() { return question; }
    public long getTimeMillis() { return timeMillis; }
    public int getChoice() { return choice; }
    public boolean isCorrect() { return correct; }
}
