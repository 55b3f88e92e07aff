/*
 * Holds one article record as a plain data bean: scalar fields for text, media links, counts and
 * timestamps, plus lists of nested word, sentence, question and guide beans. Every field carries
 * Gson's @Expose, so a Gson built to skip fields without that annotation still reads and writes
 * all of them. The getter and setter pairs let other code fill or read the object directly. The
 * class and its nested beans implement Serializable, so a whole instance can go through Java
 * serialization as long as every object it references is serializable too. toBookChapter derives a
 * BookChapter from just the sound link and the title.
 */
package com.tormevex.ebase.data;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * There is no explicit constructor, so the implicit no-arg one is used; fields absent from the
 * source data stay null, or 0 for the int and long fields.
 */
public class ChosenOriginalActicle implements Serializable {
    @Expose
    private String articleAppreciates;
    @Expose
    private String bigImgUrl;
    @Expose
    private String id;
    @Expose
    private String smallImgUrl;
    @Expose
    private String title;
    @Expose
    private String subtitle;
    @Expose
    private String content;
    @Expose
    private String question;
    @Expose
    private String wordLine;
    @Expose
    private String contentGuided;
    @Expose
    private String importantWords;
    @Expose
    private String importantSentence;
    /**
     * Primitive counters like this one read as 0 when the value is absent, so a real 0 cannot be
     * told apart from a missing value.
     */
    @Expose
    private int wordNum;
    @Expose
    private String soundUrl;
    @Expose
    private int viewNum;
    @Expose
    private String typeLabel;
    @Expose
    private int readTime;
    @Expose
    private String difficulty;
    /**
     * This is a nested object of a type defined elsewhere; Java serialization of this instance
     * throws NotSerializableException if that object's class is not Serializable.
     */
    @Expose
    private FindChosenActicle randomChapterSelected;
    /**
     * Both timestamps are kept as raw long values with no conversion in this class, so how they
     * are read is up to callers.
     */
    @Expose
    private long gmtCreate;
    @Expose
    private long gmtModified;
    @Expose
    private FindBookActivleMenu.SourceBean engBookSimpleVo;
    /**
     * The four lists are stored and returned by reference, so a caller that changes a list
     * obtained from a getter changes this object's contents; each list is null until JSON or a
     * setter supplies one.
     */
    @Expose
    private List<ImportantWordsBean> importantWordsBeans;
    @Expose
    private List<ImportantSentenceBean> importantSentenceBeans;
    @Expose
    private List<QuestionBean> questionBeans;
    @Expose
    private List<ContentGuidedBean> contentGuidedBeans;


    /**
     * A title and info pair for guided content; it has the same shape as the two OthersourceBean
     * types below but is a separate class, so a list of one cannot be assigned where another is
     * declared.
     */
    public static class ContentGuidedBean implements Serializable {
        @Expose
        private String title;
        @Expose
        private String info;

        public String getInfo() {
            return info;
        }

        public String getTitle() {
            return title;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public String getArticleAppreciates() {
        return articleAppreciates;
    }

    public String getBigImgUrl() {
        return bigImgUrl;
    }

    public String getContent() {
        return content;
    }

    public String getContentGuided() {
        return contentGuided;
    }

    /**
     * Returns the stored list itself, not a copy, and returns null if none was set.
     */
    public List<ContentGuidedBean> getContentGuidedBeans() {
        return contentGuidedBeans;
    }

    public String getDifficulty() {

        return difficulty;
    }

    public FindBookActivleMenu.SourceBean getEngBookSimpleVo() {
        return engBookSimpleVo;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public long getGmtModified() {

        return gmtModified;
    }

    public String getId() {
        return id;
    }

    public String getImportantSentence() {
        return importantSentence;
    }

    public List<ImportantSentenceBean> getImportantSentenceBeans() {

        return importantSentenceBeans;
    }

    public String getImportantWords() {
        return importantWords;
    }

    public List<ImportantWordsBean> getImportantWordsBeans() {

        return importantWordsBeans;
    }

    public String getQuestion() {
        return question;
    }

    public List<QuestionBean> getQuestionBeans() {

        return questionBeans;
    }

    public FindChosenActicle getRandomChapterSelected() {

        return randomChapterSelected;
    }

    public int getReadTime() {
        return readTime;
    }

    public String getSmallImgUrl() {
        return smallImgUrl;
    }

    public String getSoundUrl() {

        return soundUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {

        return title;
    }

    public String getTypeLabel() {
        return typeLabel;
    }

    public int getViewNum() {

        return viewNum;
    }

    public String getWordLine() {
        return wordLine;
    }

    public int getWordNum() {
        return wordNum;
    }

    public void setArticleAppreciates(String articleAppreciates) {

        this.articleAppreciates = articleAppreciates;
    }

    public void setBigImgUrl(String bigImgUrl) {

        this.bigImgUrl = bigImgUrl;
    }

    public void setContent(String content) {

        this.content = content;
    }

    public void setContentGuided(String contentGuided) {

        this.contentGuided = contentGuided;
    }

    /**
     * Keeps the given reference, so later changes to that list show through getContentGuidedBeans.
     */
    public void setContentGuidedBeans(List<ContentGuidedBean> contentGuidedBeans) {

        this.contentGuidedBeans = contentGuidedBeans;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public void setEngBookSimpleVo(FindBookActivleMenu.SourceBean engBookSimpleVo) {
        this.engBookSimpleVo = engBookSimpleVo;
    }

    public void setGmtCreate(long gmtCreate) {

        this.gmtCreate = gmtCreate;
    }

    public void setGmtModified(long gmtModified) {

        this.gmtModified = gmtModified;
    }

    public void setId(String id) {

        this.id = id;
    }

    public void setImportantSentence(String importantSentence) {
        this.importantSentence = importantSentence;
    }

    public void setImportantSentenceBeans(List<ImportantSentenceBean> importantSentenceBeans) {
        this.importantSentenceBeans = importantSentenceBeans;
    }

    public void setImportantWords(String importantWords) {
        this.importantWords = importantWords;
    }

    public void setImportantWordsBeans(List<ImportantWordsBean> importantWordsBeans) {

        this.importantWordsBeans = importantWordsBeans;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionBeans(List<QuestionBean> questionBeans) {

        this.questionBeans = questionBeans;
    }

    public void setRandomChapterSelected(FindChosenActicle randomChapterSelected) {
        this.randomChapterSelected = randomChapterSelected;
    }

    public void setReadTime(int readTime) {
        this.readTime = readTime;
    }

    public void setSmallImgUrl(String smallImgUrl) {
        this.smallImgUrl = smallImgUrl;
    }

    public void setSoundUrl(String soundUrl) {
        this.soundUrl = soundUrl;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {

        this.title = title;
    }

    public void setTypeLabel(String typeLabel) {
        this.typeLabel = typeLabel;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public void setWordLine(String wordLine) {

        this.wordLine = wordLine;
    }

    public void setWordNum(int wordNum) {
        this.wordNum = wordNum;
    }

    /**
     * Builds a new BookChapter on every call, copying soundUrl into its audio link and title into
     * its name; no other field is carried over, and null values go to the setters unchanged. For
     * example, an article titled "Unit 1" with a null soundUrl gives a chapter named "Unit 1" with
     * a null audio link.
     */
    public BookChapter toBookChapter() {
        BookChapter bookChapter = new BookChapter();
        bookChapter.setAudioUrl(soundUrl);
        bookChapter.setName(title);
        return bookChapter;
    }

    /**
     * One highlighted sentence with its own list of title and info notes.
     */
    public static class ImportantSentenceBean implements Serializable {
        @Expose
        private String sentence;
        @Expose
        private List<OthersourceBean> othersource;

        public List<OthersourceBean> getOthersource() {

            return othersource;
        }

        public String getSentence() {

            return sentence;
        }

        public void setOthersource(List<OthersourceBean> othersource) {

            this.othersource = othersource;
        }

        public void setSentence(String sentence) {

            this.sentence = sentence;
        }

        /**
         * This class is distinct from ImportantWordsBean.OthersourceBean despite the identical
         * fields; Gson fills whichever type the enclosing list declares.
         */
        public static class OthersourceBean implements Serializable {
            @Expose
            private String title;
            @Expose
            private String info;

            public String getInfo() {
                return info;
            }

            public String getTitle() {
                return title;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

    /**
     * One key word with its translation, phonetic text and a list of notes.
     */
    public static class ImportantWordsBean implements Serializable {
        @Expose
        private String word;
        @Expose
        private String translate;
        @Expose
        private String phonogram;
        /**
         * Here OthersourceBean resolves to the class nested just below, not to the one inside
         * ImportantSentenceBean.
         */
        @Expose
        private List<OthersourceBean> othersource;

        public static class OthersourceBean implements Serializable {
            @Expose
            private String title;
            @Expose
            private String info;

            public String getInfo() {
                return info;
            }

            public String getTitle() {
                return title;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Returns the list reference, which is null if neither JSON nor setOthersource provided
         * one.
         */
        public List<OthersourceBean> getOthersource() {

            return othersource;
        }

        public String getPhonogram() {
            return phonogram;
        }

        public String getTranslate() {
            return translate;
        }

        public String getWord() {
            return word;
        }

        public void setOthersource(List<OthersourceBean> othersource) {
            this.othersource = othersource;
        }

        public void setPhonogram(String phonogram) {
            this.phonogram = phonogram;
        }

        public void setTranslate(String translate) {
            this.translate = translate;
        }

        public void setWord(String word) {

            this.word = word;
        }
    }

    /**
     * Wraps a single question string; questionBeans holds these, separately from the outer class's
     * plain question field.
     */
    public static class QuestionBean implements Serializable {
        @Expose
        private String question;

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }
    }
}
