package com.privolia.ciguo;

import com.privolia.ciguo.expose.SelectionQuestion;

/**
 * One question of the after-class quiz (WordQuizActivity), built from a SelectionQuestion of the
 * episode's exam. Fields, as the quiz screen reads them:
 * a type, b word, c phonetic, d definition (or the original line), e example (English),
 * f example (Chinese), g the four options, h the right option indexes, i the line with its blank,
 * j the listening line, k its translation, l the text to spell, m the source question.
 */
public class QuizQuestion {

    public enum Type {
        WORD_CHOICE,
        WORD_AUDIO_CHOICE,
        WORD_SPELLING,
        CLOZE_SINGLE,
        CLOZE_MULTI,
        LISTEN_CHOICE,
        LISTEN_SPELLING
    }

    public Type a;
    public String b;
    public String c;
    public String d;
    public String e;
    public String f;
    public String[] g;
    public int[] h;
    public String i;
    public String j;
    public String k;
    public String l;
    public SelectionQuestion m;

    /** Word question: choose the meaning of the word; the word itself is the spelling answer. */
    public static QuizQuestion wordChoice(SelectionQuestion src, String word, String phonetic, String[] options, int rightIndex,
                                          String definition, String exampleEn, String exampleZh) {
        QuizQuestion q = new QuizQuestion();
        q.a = Type.WORD_CHOICE;
        q.m = src;
        q.b = word;
        q.c = phonetic;
        q.g = options;
        q.h = new int[]{rightIndex};
        q.d = definition;
        q.e = exampleEn;
        q.f = exampleZh;
        q.l = word;
        return q;
    }

    /** Cloze question: pick the option that fills the blank of the line. */
    public static QuizQuestion cloze(SelectionQuestion src, String displayLine, String[] options, int rightIndex,
                                     String sourceEn, String sourceZh) {
        QuizQuestion q = new QuizQuestion();
        q.a = Type.CLOZE_SINGLE;
        q.m = src;
        q.i = displayLine;
        q.g = options;
        q.h = new int[]{rightIndex};
        q.d = sourceEn;
        q.f = sourceZh;
        q.j = sourceEn;
        q.k = sourceZh;
        return q;
    }

    /** Listening choice: hear the line and pick the right option. */
    public static QuizQuestion listenChoice(SelectionQuestion src, String line, String lineZh, String[] options, int rightIndex) {
        QuizQuestion q = new QuizQuestion();
        q.a = Type.LISTEN_CHOICE;
        q.m = src;
        q.j = line;
        q.k = lineZh;
        q.g = options;
        q.h = new int[]{rightIndex};
        q.d = line;
        q.f = lineZh;
        return q;
    }

    /** Listening practice: hear the line and spell the missing word. */
    public static QuizQuestion listenSpelling(SelectionQuestion src, String line, String lineZh, String displayLine, String answer,
                                              String[] options, int rightIndex) {
        QuizQuestion q = new QuizQuestion();
        q.a = Type.LISTEN_SPELLING;
        q.m = src;
        q.j = line;
        q.k = lineZh;
        q.i = displayLine;
        q.l = answer;
        q.g = options;
        q.h = new int[]{rightIndex};
        q.d = line;
        q.f = lineZh;
        return q;
    }
}
