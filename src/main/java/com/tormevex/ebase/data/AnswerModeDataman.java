/*
 * Stores per-article answer-mode settings in app preferences through SuperDataMan. It keeps one
 * JSON list of article ids, plus one JSON record per id under a key built from that id. Public
 * methods take Long ids and convert them to strings before delegating to private versions. An
 * entry is created through save, which appends the id to the list and writes a default record. The
 * setters run save first when the id is absent, so the read that follows finds a stored record.
 */
package com.tormevex.ebase.data;

import com.tormevex.base.ETMan;
import com.tormevex.base.http.SuperDataMan;

import java.util.ArrayList;
import java.util.List;

/**
 * 答案模式管理类
 */
public class AnswerModeDataman {

    /**
     * Lazily created single instance; the class holds no other state, since all data lives in
     * preferences.
     */
    private static AnswerModeDataman answerModeDataman;

    /**
     * 获取所有的文章ID
     *
     * @return List<String>
     */
    private List<String> getAllBookId() {
        // Defaults to an empty JSON array, so a fresh install yields an empty list rather than
        // null.
        String bookIdString = SuperDataMan.getPref("book_acswer_mode_id", "[]");
        // Gson deserializes a raw List into a mutable list, so saveBookId can append to the result
        // directly.
        return ETMan.getMananger().getGson().fromJson(bookIdString, List.class);
    }

    /**
     * 获取所有的(文章模式信息)
     *
     * @return List<AnswerModeActicle>
     */
    private List<AnswerModeActicle> getAllBookMode() {
        List<String> allBookId = getAllBookId();
        List<AnswerModeActicle> list = new ArrayList<>();

        // Reads each id's record in list order, so the result has one entry per stored id, repeats
        // included.
        for (int i = 0; i < allBookId.size(); i++) {
            String bookIdString = SuperDataMan.getPref("book_acswer_mode_acticle_" + allBookId.get(i), "[]");
            list.add(ETMan.getMananger().getGson().fromJson(bookIdString, AnswerModeActicle.class));
        }
        return list;
    }

    /**
     * 获取某个文章ID的AnswerModeActicle对象
     *
     * @param bookId 根据文章ID 查询文章的模式信息
     */
    private AnswerModeActicle getBookMode(String bookId) {
        // The "null" default makes Gson return null when no record exists, so an unknown id reads
        // back as null instead of an empty object.
        String bookIdString = SuperDataMan.getPref("book_acswer_mode_acticle_" + bookId, "null");
        return ETMan.getMananger().getGson().fromJson(bookIdString, AnswerModeActicle.class);
    }

    /**
     * 获取单例
     */
    public static AnswerModeDataman getManager() {
        // The check and the creation both sit inside the class lock, so concurrent first calls
        // create a single instance.
        synchronized (AnswerModeDataman.class) {
            if (answerModeDataman == null) {
                answerModeDataman = new AnswerModeDataman();
            }
        }
        return answerModeDataman;
    }

    /**
     * 关闭所有文章的答案模式
     */
    public void closeAll() {
        operateAll(false);
    }

    /**
     * 开启所有文章的答案模式
     */
    public void openAll() {
        operateAll(true);
    }

    /**
     * 关闭、开启所有文章的 答案模式
     *
     * @param isGo
     */
    private void operateAll(Boolean isGo) {
        // Only ids already in the id list are touched; articles that were never saved get no
        // record.
        List<AnswerModeActicle> allBookMode = getAllBookMode();
        for (int i = 0; i < allBookMode.size(); i++) {
            // Both flags receive the same value; for example, openAll sets goToIs and alertIs to
            // true on every stored record.
            allBookMode.get(i).setGoToIs(isGo);
            allBookMode.get(i).setAlertIs(isGo);
        }
        saveBookModeAll(allBookMode);
    }

    /***
     * 保存文章模式信息对象
     *
     * @param articleModes
     */
    private void saveBookModeAll(List<AnswerModeActicle> articleModes) {
        for (int i = 0; i < articleModes.size(); i++) {
            saveBookMode(articleModes.get(i));
        }
    }

    /**
     * 判断是否第一次进入App
     *
     * @return 是否第一次进入APP
     */
    public boolean directJojnFrist() {
        // Reads the flag and then clears it, so only the first call returns true. It also stops
        // the Long setSingle from forcing goTo through this key.
        boolean frist = SuperDataMan.getPref("book_acswer_model_frist_app", true);
        SuperDataMan.savePref("book_acswer_model_frist_app", false);
        return frist;
    }

    /**
     * 从全部跳转到文章详情或者搜索页面  是否再提示
     */
    public boolean getAllAlert() {
        return SuperDataMan.getPref("book_acswer_model_all_alert", true);
    }

    /**
     * 从全部跳转到文章详情或者搜索页面  是否再提示
     *
     * @param alart
     */
    public void setAllAlert(boolean alart) {
        SuperDataMan.savePref("book_acswer_model_all_alert", alart);
    }

    /**
     * 判断是否有相关文章的模式设置信息
     *
     * @param id 文章ID
     * @return 是否存在
     */
    private boolean isHave(String id) {
        // Membership is tested against the stored id list, not the per-article record, so an id
        // counts only after saveBookId has run.
        if (getAllBookId().contains(id)) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否有相关文章的模式设置信息
     *
     * @param id 文章ID
     * @return 是否存在
     */
    public boolean isHave(Long id) {
        return isHave(String.valueOf(id));
    }

    /**
     * 单个文章的答案模式设置
     *
     * @param id    文章ID
     * @param alert 提示显示答案、结尾
     * @param goTo  跳转到答案、结尾
     */
    private void setSingle(String id, boolean alert, boolean goTo) {
        // Registers the id first, so the record written next is reachable from getAllBookMode.
        if (!isHave(id)) {
            save(id);
        }
        // The new record replaces any earlier one for this id, including the default written by
        // save.
        saveBookMode(new AnswerModeActicle(id, alert, goTo));
    }

    /**
     * 单个文章的答案模式设置
     *
     * @param id    文章ID
     * @param alert 提示显示答案、结尾
     * @param goTo  跳转到答案、结尾
     */
    public void setSingle(Long id, boolean alert, boolean goTo) {
        // Same key that directJojnFrist clears; until that method has been called, goTo is forced
        // to true.
        boolean isModel = SuperDataMan.getPref("book_acswer_model_frist_app", true);
        if (isModel) {
            goTo = true;
        }
        // While the global alert flag is still true (its default), goTo is also forced to true.
        // For example, with neither key written, setSingle(5L, false, false) stores alertIs false
        // and goToIs true.
        boolean isAlert = SuperDataMan.getPref("book_acswer_model_all_alert", true);
        if (isAlert) {
            goTo = true;
        }

        setSingle(String.valueOf(id), alert, goTo);
    }

    /**
     * 获取单个文章的答案模式设置
     *
     * @param id
     */
    private AnswerModeActicle getSingle(String id) {
        return getBookMode(id);
    }

    /**
     * 获取单个文章的答案模式设置
     *
     * @param id
     */
    public AnswerModeActicle getSingle(Long id) {
        return getSingle(String.valueOf(id));
    }

    /**
     * 从文章详情跳转到全部  是否再提示
     *
     * @param id
     * @param isAlert
     */
    private void setAlertIs(String id, boolean isAlert) {
        if (!isHave(id)) {
            save(id);
        }
        // save has just written a record if one was missing, so getSingle returns a stored object
        // here.
        AnswerModeActicle single = getSingle(id);
        // The id is set again so the record is written back under the key it was read from.
        single.setId(id);
        single.setAlertIs(isAlert);
        saveBookMode(single);
    }

    /**
     * 从文章详情跳转到全部  是否再提示
     *
     * @param id
     * @param isAlter
     */
    public void setAlertIs(Long id, boolean isAlter) {
        setAlertIs(String.valueOf(id), isAlter);
    }

    /**
     * 从全部 跳转 到文章详情
     *
     * @param id
     * @param isGoTo
     */
    private void setGoToIs(String id, boolean isGoTo) {
        if (!isHave(id)) {
            save(id);
        }
        AnswerModeActicle single = getSingle(id);
        single.setId(id);
        single.setGoToIs(isGoTo);
        saveBookMode(single);
    }

    /***
     * 从全部 跳转 到文章详情
     *
     * @param id
     * @param isGoTo
     */
    public void setGoToIs(Long id, boolean isGoTo) {
        setGoToIs(String.valueOf(id), isGoTo);
    }

    /**
     * 保存文章的Id
     *
     * @param id
     */
    private void saveBookId(String id) {
        List<String> allBookId = getAllBookId();
        // Appends without checking for duplicates; setSingle, setAlertIs, setGoToIs and isHaveSave
        // test isHave before reaching this method.
        allBookId.add(id);
        saveBookIdList(allBookId);
    }

    /**
     * 保存Id list 到本地
     *
     * @param ids
     */
    private void saveBookIdList(List<String> ids) {
        String json = ETMan.getMananger().getGson().toJson(ids);
        SuperDataMan.savePref("book_acswer_mode_id", json);
    }

    /**
     * 保存文章的默认模式信息：不提示，跳转取全部设置
     *
     * @param id 文章ID
     */
    private void saveBookMode(String id) {
        AnswerModeActicle articleMode = new AnswerModeActicle();
        articleMode.setId(id);
        // Default goToIs comes from the global key book_acswer_model_all, which is true if it was
        // never set, while alertIs always starts false.
        boolean goToAll = SuperDataMan.getPref("book_acswer_model_all", true);
        articleMode.setAlertIs(Boolean.FALSE);
        articleMode.setGoToIs(goToAll);
        saveBookMode(articleMode);
    }

    /**
     * 保存文章模式信息对象
     *
     * @param articleMode
     */
    private void saveBookMode(AnswerModeActicle articleMode) {
        String json = ETMan.getMananger().getGson().toJson(articleMode);
        // The key is the shared prefix plus the id; for example, id 42 is stored under
        // book_acswer_mode_acticle_42, the key getBookMode reads.
        SuperDataMan.savePref("book_acswer_mode_acticle_" + articleMode.getId(), json);
    }

    /**
     * 保存文章ID、并且保存设置初始化为  全部是否显示答案模式
     *
     * @param id
     */
    private void save(String id) {
        // Both writes are needed: the id list makes the entry visible to isHave and
        // getAllBookMode, and the record gives getSingle something to read.
        saveBookId(id);
        saveBookMode(id);
    }

    /**
     * 判断是否有答案模式信息，如果没有 则保存到本地; 有 就不做处理
     *
     * @param id
     */
    private void isHaveSave(String id) {
        // Same steps as save, but skipped when the id is already listed, so repeated calls leave
        // existing settings untouched.
        if (isHave(id)) {
            return;
        }
        saveBookId(id);
        saveBookMode(id);
    }

    /**
     * 判断是否有答案模式信息，如果没有 则保存到本地; 有 就不做处理
     *
     * @param id
     */
    public void isHaveSave(Long id) {
        isHaveSave(String.valueOf(id));
    }

    /**
     * 保存文章ID，并保存默认的模式信息
     *
     * @param id 文章ID
     */
    public void save(Long id) {
        // Unlike isHaveSave, this does not consult isHave, so calling it for a listed id appends
        // the id again and resets its record to the defaults.
        save(String.valueOf(id));
    }
}
