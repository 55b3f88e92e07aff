/*
 * Holds one dictionary lookup result: the word with its UK and US phonetics, pinyin,
 * pronunciation, translation, example, explanation, id and update time, plus the lemma, source
 * text and query text of the lookup. When Gson is set to require @Expose, only the annotated
 * fields are read or written, so lemma, sourceText and queryText are never serialized. The
 * phonetic getters turn a bracket-only value into an empty string, and getPhonetic builds on them.
 * Audio URLs are built from the current word each time they are requested.
 */
package com.privolia.ciguo.dict;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;

/**
 * 单词查询结果
 */
public class WordQuery {

  @Expose
  private String word;

  @Expose
  private String usPhonetic;
  @Expose
  private String ukPhonetic;

  @Expose
  private String example;

  @Expose
  private String pinyin;

  @Expose
  private String pronunciation;

  @Expose
  private String translation;

  /**
   * Boxed, so it stays null when the source data has no id.
   */
  @Expose
  private Long wordId;

  @Expose
  private Long updateTime;

  @Expose
  private String explanation;

  public WordQuery() {
  }

  public String getWord() {
    return word;
  }

  public String getExample() {
    return example;
  }

  // 获取还原后的单词
  public String lemma;
  public String getLemma() {
    return lemma;
  }
  public void setLemma(String lemma) {
    this.lemma = lemma;
  }

  // 单词原文
  public String sourceText;
  public String getSourceText() {
    return sourceText;
  }
  public void setSourceText(String sourceText) {
    this.sourceText = sourceText;
  }

  // 单词查询的文本
  public String queryText;
  public String getQueryText() {
    return queryText;
  }
  public void setQueryText(String queryText) {
    this.queryText = queryText;
  }

  /**
   * 音标，英标为空时使用美标
   */
  public String getPhonetic() {
    // Uses the cleaned getters, so a UK value of "英[]" falls back to the US one; when both are
    // missing the result is the US value, either "" or null.
    if (TextUtils.isEmpty(getUkPhonetic())) {
      return getUsPhonetic();
    }
    return getUkPhonetic();
  }

  /**
   * 英标
   */
  public String getUkPhonetic() {
    // 空音标清洗为空字符串
    if("英[]".equalsIgnoreCase(ukPhonetic)) {
      return "";
    }else {
      return ukPhonetic;
    }
  }

  /**
   * 美标
   */
  public String getUsPhonetic() {
    // 空音标清洗为空字符串
    if("美[]".equalsIgnoreCase(usPhonetic)) {
      return "";
    }else {
      return usPhonetic;
    }
  }

  /**
   * 获取单词的拼音
   */
  public String getPinyin() {
    return pinyin;
  }

  /**
   * 获取translation
   */
  public String getTranslation() {
    return this.translation;
  }

  /**
   * 获取pronunciation
   */
  public String getPronunciation() {
    return this.pronunciation;
  }

  public Long getWordId(){
    return wordId;
  }

  public Long getUpdateTime(){
    return updateTime;
  }

  public String getUkAudioUrl() {

    // Type 2 is used here for UK audio and type 1 below for US. The word goes into the query
    // URL-encoded, so a null word becomes the text "null".
    return "https://dict.youdao.com/dictvoice?audio="
        + Uri.encode(word)
        + "&type=" + 2;
  }

  public String getUsAudioUrl() {
    return "https://dict.youdao.com/dictvoice?audio="
        + Uri.encode(word)
        + "&type=" + 1;
  }

  public void setWord(String word) {
    this.word = word;
  }

  public void setUkPhonetic(String ukPhonetic) {
    this.ukPhonetic = ukPhonetic;
  }

  public void setUsPhonetic(String usPhonetic) {
    this.usPhonetic = usPhonetic;
  }

  public void setPinyin(String pinyin) {
    this.pinyin = pinyin;
  }

  public void setTranslation(String translation) {
    this.translation = translation;
  }
  public void setPronunciation(String pronunciation) {
    this.pronunciation = pronunciation;
  }

  public void setExample(String example) {
    this.example = example;
  }

  public void setWordId(Long wordId) {
    this.wordId = wordId;
  }

  public void setUpdateTime(Long updateTime ){
    this.updateTime = updateTime;
  }
  public void setExplanation(String explanation) {
    this.explanation = explanation;
  }

  /**
   * Case-insensitive, so "Apple" against "apple" gives false. A null own word or a null argument
   * also gives false, while an argument whose word is null gives true.
   */
  public boolean differsFrom(WordQuery otherQuery) {
    if (null != word && null != otherQuery) {
      return !word.equalsIgnoreCase(otherQuery.getWord());
    }
    return false;
  }
}
