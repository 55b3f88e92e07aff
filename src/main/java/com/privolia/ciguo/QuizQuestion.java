package com.privolia.ciguo;

import com.privolia.ciguo.expose.SelectionQuestion;

/**
 * One question of the after-class quiz (WordQuizActivity), built from a SelectionQuestion of the
 * episode's exam. Fields, as the quiz screen reads them: definition holds the definition (or the
 * original line), options the four options, rightIndexes the right option indexes, blankLine the
 * line with its blank, listenLine the listening line, listenLineZh its translation, spellAnswer
 * the text to spell and source the source question.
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

    public Type type;
    public String word;
    public String phonetic;
    public String definition;
    public String exampleEn;
    public String exampleZh;
    public String[] options;
    public int[] rightIndexes;
    public String blankLine;
    public String listenLine;
    public String listenLineZh;
    public String spellAnswer;
    public SelectionQuestion source;

    /** Word question: choose the meaning of the word; the word itself is the spelling answer. */
    public static QuizQuestion wordChoice(SelectionQuestion src, String word, String phonetic, String[] options, int rightIndex,
                                          String definition, String exampleEn, String exampleZh) {
        QuizQuestion q = new QuizQuestion();
        q.type = Type.WORD_CHOICE;
        q.source = src;
        q.word = word;
        q.phonetic = phonetic;
        q.options = options;
        q.rightIndexes = new int[]{rightIndex};
        q.definition = definition;
        q.exampleEn = exampleEn;
        q.exampleZh = exampleZh;
        q.spellAnswer = word;
        return q;
    }

    /** Cloze question: pick the option that fills the blank of the line. */
    public static QuizQuestion cloze(SelectionQuestion src, String displayLine, String[] options, int rightIndex,
                                     String sourceEn, String sourceZh) {
        QuizQuestion q = new QuizQuestion();
        q.type = Type.CLOZE_SINGLE;
        q.source = src;
        q.blankLine = displayLine;
        q.options = options;
        q.rightIndexes = new int[]{rightIndex};
        q.definition = sourceEn;
        q.exampleZh = sourceZh;
        q.listenLine = sourceEn;
        q.listenLineZh = sourceZh;
        return q;
    }

    /** Listening choice: hear the line and pick the right option. */
    public static QuizQuestion listenChoice(SelectionQuestion src, String line, String lineZh, String[] options, int rightIndex) {
        QuizQuestion q = new QuizQuestion();
        q.type = Type.LISTEN_CHOICE;
        q.source = src;
        q.listenLine = line;
        q.listenLineZh = lineZh;
        q.options = options;
        q.rightIndexes = new int[]{rightIndex};
        q.definition = line;
        q.exampleZh = lineZh;
        return q;
    }

    /** Listening practice: hear the line and spell the missing word. */
    public static QuizQuestion listenSpelling(SelectionQuestion src, String line, String lineZh, String displayLine, String answer,
                                              String[] options, int rightIndex) {
        QuizQuestion q = new QuizQuestion();
        q.type = Type.LISTEN_SPELLING;
        q.source = src;
        q.listenLine = line;
        q.listenLineZh = lineZh;
        q.blankLine = displayLine;
        q.spellAnswer = answer;
        q.options = options;
        q.rightIndexes = new int[]{rightIndex};
        q.definition = line;
        q.exampleZh = lineZh;
        return q;
    }
}
