/*
 * Holds one dictionary word with UK and US phonetics, a definition, example sentences and related
 * words; the constructor sets only the four strings, leaving both lists null.
 */
package com.privolia.ciguo.expose;

import java.util.List;

public class WordEntry {
    public String word;
    public String phoneticUk;
    public String phoneticUs;
    public String definition;
    public List<Example> examples;
    public List<Relation> relations;

    public WordEntry(String word, String phoneticUk, String phoneticUs, String definition) {
        this.word = word;
        this.phoneticUk = phoneticUk;
        this.phoneticUs = phoneticUs;
        this.definition = definition;
    }

    public static class Relation {
        public String relatedWord;
        public String relation;

        /**
         * Calling equals on the literal makes a null relation give false instead of throwing.
         */
        public boolean isSynonym() {
            return "synonym".equals(relation);
        }

        public boolean isAntonym() {
            return "antonym".equals(relation);
        }
    }

    public static class Example {
        public String en;
        public String zh;
    }
}
