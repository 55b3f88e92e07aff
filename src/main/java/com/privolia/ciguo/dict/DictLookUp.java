/*
 * Looks words up in a local dictionary through LocalDictParser, asking for up to 20 results, and
 * turns them into WordQuery or WordBook objects. lookUpEntry prefers an exact spelling match and
 * falls back to a case-insensitive one; toWordQuery joins that entry's translations and labels its
 * phonetics. lookUpWordBooks maps every result to a word plus the part of its raw interpretation
 * between a literal backslash-n and "$#@".
 */
package com.privolia.ciguo.dict;

import android.text.TextUtils;

import com.youdao.dict.common.model.YDLocalDictEntity;
import com.youdao.dict.queryserver.local.LocalDictParser;
import com.youdao.dict.queryserver.local.SYDDictResult;

import java.util.ArrayList;
import java.util.List;

public class DictLookUp {

    /**
     * Returns null when no entry or no translations exist. Each translation is followed by ";\n",
     * so ["n. book", "v. reserve"] becomes "n. book;\nv. reserve;\n". The UK phonetic also serves
     * as the pronunciation; the US one does not.
     */
    public static WordQuery toWordQuery(String word) {
        YDLocalDictEntity entity = lookUpEntry(word);
        if (entity != null && entity.translations != null) {
            WordQuery wordQuery = new WordQuery();
            List<String> list = entity.translations;
            StringBuilder sb = new StringBuilder("");
            for (int i = 0; i < list.size(); i++) {
                sb.append(list.get(i)).append(";\n");
            }
            String usPhonetic = entity.phoneticUS;
            String ukPhonetic = entity.phoneticUK;

            if (!TextUtils.isEmpty(ukPhonetic)) {
                wordQuery.setPronunciation("英/" + ukPhonetic + "/");
                wordQuery.setUkPhonetic("英/" + ukPhonetic + "/");
            }
            if (!TextUtils.isEmpty(usPhonetic)) {
                wordQuery.setUsPhonetic("美/" + usPhonetic + "/");
            }
            wordQuery.setWord(word);
            wordQuery.setTranslation(sb.toString());

            return wordQuery;
        }
        return null;
    }

    /**
     * 根据单词查询有道单词本字段
     */
    public static List<WordBook> lookUpWordBooks(String query) {
        List<WordBook> wordBooks = new ArrayList<WordBook>();
        // An empty or null query yields an empty list before the dictionary is consulted.
        if (TextUtils.isEmpty(query)) {
            return new ArrayList<WordBook>();
        }
        List<SYDDictResult> dictResultList = lookUpResults(query);
        for (SYDDictResult resultItem : dictResultList) {
            String word = resultItem.getStrWord();
            String means = resultItem.getStrInterp();
            WordBook wordBook = new WordBook();
            wordBook.setWord(word);
            means = extractInterpretation(means);
            wordBook.setMeans(means);
            wordBooks.add(wordBook);
        }
        return wordBooks;
    }

    /**
     * 截取本地词典解释中 \n 与 $#@ 之间的部分
     */
    public static String extractInterpretation(String means) {
        String interpretation = "";
        try {
            // "\\n" is a two-character literal (a backslash, then n), not a newline. For
            // "x\\nfoo$#@y" the start is 1 and the end is 6, so substring(3, 6) gives "foo". A
            // null input, or "$#@" coming before the marker, throws inside the try and leaves "".
            int startMarkerPosition = means.indexOf("\\n");
            int endMarkerPosition = means.indexOf("$#@");
            if (startMarkerPosition >= 0 && endMarkerPosition >= 0) {
                return means.substring(startMarkerPosition + "\\n".length(), endMarkerPosition);
            }
        } catch (Exception e) {
            ;
        }
        return interpretation;
    }

    public static List<SYDDictResult> lookUpResults(String word) {
        List<SYDDictResult> resultList;
        if (TextUtils.isEmpty(word)) {
            return new ArrayList<SYDDictResult>();
        }
        // A null from the parser becomes an empty list, so callers can always iterate the result.
        resultList = LocalDictParser.lookUpDict(word, 20 + 0);
        if (resultList == null) {
            return new ArrayList<SYDDictResult>();
        }
        return resultList;
    }

    /**
     * 查询单个单词的
     */
    public static YDLocalDictEntity lookUpEntry(String word) {
        if (TextUtils.isEmpty(word)) {
            return null;
        }
        List<SYDDictResult> resultList = LocalDictParser.lookUpDict(word, 20 + 0);
        if (resultList == null) {
            return null;
        }
        YDLocalDictEntity probableLocalDictEntity = null;
        // An exact match returns at once; case-insensitive matches overwrite each other, so the
        // last one in result order is returned when no exact match exists.
        for (SYDDictResult item : resultList) {
            if (word.equals(item.getStrWord())) {
                return YDLocalDictEntity.parseFromRaw(item);
            }
            if (word.toLowerCase().equals(item.getStrWord().toLowerCase())) {
                probableLocalDictEntity = YDLocalDictEntity.parseFromRaw(item);
            }
        }
        return probableLocalDictEntity;
    }
}
