/*
 * Holds one visit's state: a session id, a step counter shared by every event, optional user
 * fields, and Page objects keyed by page id. Lifecycle calls look up or create the Page and
 * forward to it. Start, resume and restart also log a transition whenever the page differs from
 * the current one, then make it current. Ending a page drops it from the map, so a later call with
 * that id begins a new Page.
 */
package com.tormevex.stat.graph;

import com.tormevex.stat.StatApplication;
import com.tormevex.stat.Stats;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Session {

    /**
     * Filled lazily by getPage and emptied per page by doPageEnd.
     */
    private Map<String, Page> pages = new ConcurrentHashMap<>();
    private String sessionId;
    private volatile int step;
    /**
     * Last page started, resumed or restarted; null until the first, so the first page logs no
     * transition.
     */
    private Page currentPage;
    private String loginType;
    private String openId;
    private String nickName;

    public Session() {
        sessionId = generateSessionId();
    }

    public void doPageResume(String pageId) {

        Page page = getPage(pageId);

        // Timing reopens whether or not the page changes; only a change logs a transition.
        page.doPageResume();

        if (page != currentPage) {
            doPageTransition(currentPage, page);

            currentPage = page;

        }
    }

    public void doPageStop(String pageId) {
        getPage(pageId).doPageStop();
    }

    public void doPageStart(String pageId, String xtype, String xvalue, Map<String, Object> extra) {
        Page page = getPage(pageId);

        if (page != currentPage) {
            doPageTransition(currentPage, page);
            currentPage = page;
        }
        currentPage.doPageStart(xtype, xvalue, extra);
    }

    public void doPagePause(String pageId) {
        getPage(pageId).doPagePause();
    }

    public void doPageEnd(String pageId, String xtype, String xvalue, Map<String, Object> extra) {
        Page page = getPage(pageId);
        page.doPageEnd(xtype, xvalue, extra);
        // A later call with this id builds a new Page, which differs from currentPage if this page
        // was current, so the next start, resume or restart logs a transition between two pages
        // with the same id.
        pages.remove(pageId);
    }

    public void doPageRestart(String pageId) {
        Page page = getPage(pageId);

        if (page != currentPage) {
            doPageTransition(currentPage, page);
            currentPage = page;
        }
    }

    public void doPageTransition(Page from, Page to) {
        if (from == null || to == null) {
            return;
        }
        PageTransition pt = new PageTransition(from, to, this);
        pt.doTransition();
    }

    /**
     * Pre-increment under the lock gives each caller a distinct value starting at 1; step is
     * volatile, so getStep sees the latest value without locking.
     */
    public int getAndIncre() {
        synchronized (this) {
            return ++step;
        }
    }

    private Page getPage(String pageId) {
        Page page = pages.get(pageId);
        if (page == null) {
            page = new Page(pageId, this);
            pages.put(pageId, page);
        }
        return page;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getStep() {
        return step;
    }

    private String generateSessionId() {
        // The leading empty string makes + a string concatenation whatever type the client id has,
        // giving the client id followed by the millisecond time.
        return "" + StatApplication.getClientId() + System.currentTimeMillis();
    }

    /**
     * Passes straight to Stats, without the session fields that the Page-based overload below
     * adds.
     */
    public void doStatics(String eventId, String pageId, Map<String,Object> extra) {
        Stats.doStatistics(eventId, pageId, extra);
    }

    public void doStatics(String eventId, String pageId) {
        doStatics(eventId, pageId, new HashMap<String, Object>());
    }

    public void doStatics(String pageId, String xtype, String xvalue, Map<String,Object> extra) {
        getPage(pageId).doStatics(xtype, xvalue, extra);
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
