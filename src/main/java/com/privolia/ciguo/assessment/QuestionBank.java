/*
 * Builds the fixed in-memory set of sixteen multiple-choice assessment questions, two for each
 * stage from 0 to 7. Each question carries a dimension and a difficulty, and the difficulties rise
 * through the list from 0.5 to 9.2. buildQuestions creates a new list on each call. The private
 * vocab, grammar and reading helpers wrap the Question constructor and fix the Dimension, and list
 * wraps the option strings. Vocabulary has eight items and grammar and reading have four each, so
 * the selector's dimension rotation runs out of grammar and reading questions first.
 */
package com.privolia.ciguo.assessment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 题库：每道题落在某个阶段 / 某个能力维度，并带难度标签。
 * 难度约定：阶段 0 ≈ 0-2，阶段 1 ≈ 1-3，...，阶段 7 ≈ 8-10。
 */
public class QuestionBank {

    /** 构建题库 */
    public static List<Question> buildQuestions() {
        // Each stage block below adds two questions, so the finished list holds sixteen entries in
        // ascending order of difficulty.
        List<Question> q = new ArrayList<>();

        // ---------- 阶段 0 (适合 0-2 段) ----------
        q.add(vocab("p0_v_001", 0, 0.5,
                "What color is the sun?",
                list("Blue", "Yellow", "Black", "Green"), 1,
                "太阳是黄色的。"));
        // The correct argument is a zero-based index into the options, so 0 selects "am" here and
        // 1 selected "Yellow" above.
        q.add(grammar("p0_g_001", 0, 0.8,
                "I ___ a student.",
                list("am", "is", "are", "be"), 0,
                "第一人称单数用 am。"));

        // ---------- 阶段 1 (1-3 段) ----------
        q.add(vocab("p1_v_001", 1, 1.8,
                "选出与 'happy' 意思最接近的词。",
                list("sad", "glad", "angry", "tired"), 1,
                "glad 和 happy 都是高兴的意思。"));
        // The difficulty falls inside the band for stage 1, which runs from 1 to 3, and at 2.0
        // this item is slightly harder than the vocabulary item at 1.8.
        q.add(grammar("p1_g_001", 1, 2.0,
                "He ___ to school yesterday.",
                list("go", "goes", "went", "going"), 2,
                "yesterday 提示过去时,用 went。"));

        // ---------- 阶段 2 (2-4 段) ----------
        q.add(vocab("p2_v_001", 2, 2.8,
                "The 'remarkable' achievement closest in meaning to:",
                list("ordinary", "notable", "boring", "small"), 1,
                "remarkable = 引人注目的 = notable。"));
        q.add(reading("p2_r_001", 2, 3.0,
                "'She kept her promise despite the rain.' This means she:",
                list("stayed home", "did what she said", "got angry", "forgot"), 1,
                "kept her promise = 履行了承诺。"));

        // ---------- 阶段 3 (3-5 段) ----------
        q.add(grammar("p3_g_001", 3, 4.0,
                "If I ___ you, I would take the job.",
                list("am", "was", "were", "be"), 2,
                "虚拟语气中 be 动词统一用 were。"));
        // Stage 3 lists grammar first, but order within a stage carries no meaning: stage and
        // dimension come only from the stageIndex argument and the factory that is called.
        q.add(vocab("p3_v_001", 3, 4.2,
                "'reluctant' means:",
                list("eager", "unwilling", "confident", "fast"), 1,
                "reluctant = 不情愿的。"));

        // ---------- 阶段 4 (4-6 段) ----------
        q.add(vocab("p4_v_001", 4, 5.0,
                "The plan was ___ due to bad weather.",
                list("postponed", "imposed", "exposed", "composed"), 0,
                "postpone = 推迟,符合语境。"));
        q.add(reading("p4_r_001", 4, 5.3,
                "'The proposal was met with skepticism.' Skepticism implies:",
                list("enthusiasm", "doubt", "agreement", "ignorance"), 1,
                "skepticism = 怀疑态度。"));

        // ---------- 阶段 5 (5-7 段) ----------
        q.add(vocab("p5_v_001", 5, 6.2,
                "The committee will ___ the matter further.",
                list("deliberate on", "deliberate", "deliberating", "deliberated"), 0,
                "deliberate on sth = 仔细考虑某事。"));
        // Here the options are whole clauses, and index 1 selects the inverted form that the
        // explanation describes.
        q.add(grammar("p5_g_001", 5, 6.5,
                "Hardly ___ when the phone rang.",
                list("I had sat down", "had I sat down", "I sat down", "did I sit down"), 1,
                "Hardly 置于句首,主谓倒装。"));

        // ---------- 阶段 6 (6-8 段) ----------
        q.add(vocab("p6_v_001", 6, 7.5,
                "His arguments were both 'cogent' and persuasive. 'Cogent' means:",
                list("confused", "compelling", "lengthy", "humorous"), 1,
                "cogent = 有说服力的、令人信服的。"));
        q.add(reading("p6_r_001", 6, 7.8,
                "'The findings undermine the conventional wisdom.' This suggests:",
                list("support it", "weaken it", "ignore it", "explain it"), 1,
                "undermine = 削弱、动摇。"));

        // ---------- 阶段 7 (延展 8-10 段) ----------
        q.add(vocab("p7_v_001", 7, 8.8,
                "The author's tone is decidedly 'sardonic'. This means:",
                list("mocking", "sincere", "joyful", "neutral"), 0,
                "sardonic = 讥讽的、冷嘲的。"));
        // At 9.2 this is the highest difficulty in the bank, so an ability estimate near the top
        // of the scale is matched mostly against stage 7 items.
        q.add(reading("p7_r_001", 7, 9.2,
                "'The thesis is predicated on a flawed assumption.' This means:",
                list("supported by", "based on", "opposed to", "irrelevant to"), 1,
                "predicated on = 以...为前提/基础。"));

        // A fresh ArrayList is returned each time, so a caller can reorder or extend its copy
        // without affecting later calls.
        return q;
    }

    private static List<String> list(String... s) {
        // Arrays.asList returns a fixed-size view over the varargs array. set works, but add or
        // remove throws UnsupportedOperationException, so options cannot be appended afterwards.
        return Arrays.asList(s);
    }

    /**
     * The three factories differ only in the Dimension they pass. Arguments follow the Question
     * constructor order (the id only labels the entry here; no translation), and diff is on the
     * same 0–10 scale as the stage comment in the class header.
     */
    private static Question vocab(String id, int stageIndex, double diff,
                                  String stem, List<String> opts, int correct, String exp) {
        // The constructor takes its arguments in a different order from this method: stem, stage,
        // dimension, difficulty, explanation, options, correct index, and finally null.
        return new Question(stem, stageIndex, Dimension.VOCAB, diff, exp, opts, correct, null);
    }

    private static Question grammar(String id, int stageIndex, double diff,
                                    String stem, List<String> opts, int correct, String exp) {
        return new Question(stem, stageIndex, Dimension.GRAMMAR, diff, exp, opts, correct, null);
    }

    private static Question reading(String id, int stageIndex, double diff,
                                    String stem, List<String> opts, int correct, String exp) {
        return new Question(stem, stageIndex, Dimension.READING, diff, exp, opts, correct, null);
    }
}
