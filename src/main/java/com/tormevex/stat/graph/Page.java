/*
 * Tracks one page's active time within a Session and reports its lifecycle events through
 * Stats.doStatistics. Start, pause, resume and end move a running mark, fakeStartTime, and fold
 * each elapsed span into dura, which page_end then reports. Every event takes a fresh step from
 * the shared Session counter and stamps the session id. Login type, nickname and open id are added
 * only when the Session holds non-empty values. Ending with no open mark adds nothing to dura.
 */
package com.tormevex.stat.graph;

import android.text.TextUtils;

import com.tormevex.stat.Stats;

import java.util.HashMap;
import java.util.Map;

public class Page {

    private Session session;
    private long startTime;
    private long endTime;
    /**
     * Milliseconds of active time summed over closed spans; it is only ever added to, so only a
     * new Page, as Session builds after an end, starts again from zero.
     */
    private long dura;
    /**
     * Start of the span being timed, or zero while paused.
     */
    private long fakeStartTime;
    private String pageId;

    public Page(String pageId, Session session) {
        this.pageId = pageId;
        this.session = session;
    }

    // Adds the time elapsed since the last start/resume mark to the accumulated duration.
    private void resetDuraTime() {
        long now = System.currentTimeMillis();
        // A zero mark means no start or resume is open (none yet, or paused since), so this call
        // adds about nothing.
        if (fakeStartTime == 0) {
            fakeStartTime = System.currentTimeMillis();
        }
        dura += (now - fakeStartTime);

        // Moving the mark keeps a span from being counted twice. For example, resumed at 1000 and
        // paused at 4000 adds 3000, and a later pause or end without a resume adds about nothing.
        fakeStartTime = now;
    }

    /**
     * Writes the timing and session fields into the caller's own map, so the caller sees them
     * afterwards, and a null map throws NullPointerException.
     */
    public void doPageEnd(String xtype, String xvalue, Map<String, Object> extra) {
        long now = System.currentTimeMillis(); endTime = now;

        // The open span is folded in before dura is written below. With start at 2000, pause at
        // 5000, resume at 9000 and end at 10000, dura becomes 3000 + 1000 = 4000.
        resetDuraTime();

        extra.put("startTime", String.valueOf(startTime));
        extra.put("endTime", String.valueOf(endTime));
        extra.put("sessionId", session.getSessionId());
        extra.put("dura", String.valueOf(dura));
        // Each event takes the next step from the Session, so steps order events across every page
        // of that session.
        extra.put("step", String.valueOf(session.getAndIncre()));

        extra.put("xtype", xtype);
        extra.put("xvalue", xvalue);
        // Optional user fields are left out entirely when null or empty, since TextUtils.isEmpty
        // treats both as empty.
        if (!TextUtils.isEmpty(session.getLoginType())) {
            extra.put("loginType", session.getLoginType());
        }
        if (!TextUtils.isEmpty(session.getNickName())) {
            extra.put("nickName", session.getNickName());
        }
        if (!TextUtils.isEmpty(session.getOpenId())) {
            extra.put("openId", session.getOpenId());
        }

        Stats.doStatistics("page_end", pageId, extra);
    }

    /**
     * Sends empty xtype and xvalue with a fresh map.
     */
    public void doPageEnd() {
        doPageEnd("", "", new HashMap<String, Object>());
    }

    /**
     * Reports a page_action with the page's current timing, copying extra first so the caller's
     * map stays unchanged. The dura sent holds only spans already folded in by a pause or end, not
     * the one still running.
     */
    public void doStatics(String xtype, String xvalue, Map<String, Object> extra) {
        Map<String, Object> map = new HashMap<>();
        map.putAll(extra);
        map.put("startTime", String.valueOf(startTime));
        map.put("endTime", String.valueOf(endTime));
        map.put("sessionId", session.getSessionId());
        map.put("dura", String.valueOf(dura));
        map.put("step", String.valueOf(session.getAndIncre()));

        map.put("xtype", xtype);
        map.put("xvalue", xvalue);
        if (!TextUtils.isEmpty(session.getLoginType())) {
            map.put("loginType", session.getLoginType());
        }
        if (!TextUtils.isEmpty(session.getNickName())) {
            map.put("nickName", session.getNickName());
        }
        if (!TextUtils.isEmpty(session.getOpenId())) {
            map.put("openId", session.getOpenId());
        }

        Stats.doStatistics("page_action", pageId, map);
    }

    /**
     * Folds the open span into dura, then zeroes the mark so a second pause adds nothing and the
     * time until resume is not counted.
     */
    public void doPagePause() { resetDuraTime(); fakeStartTime = 0; }

    /**
     * Only reopens the mark; the paused interval before it is skipped.
     */
    public void doPageResume() { fakeStartTime = System.currentTimeMillis(); }

    /**
     * Restarts the page clock at now and reports page_stop; unlike end, it neither updates dura
     * nor sends it, xtype or xvalue.
     */
    public void doPageStop() {
        fakeStartTime = startTime = System.currentTimeMillis();
        Map<String, Object> extra = new HashMap<>();
        extra.put("startTime", String.valueOf(startTime));
        extra.put("endTime", String.valueOf(endTime));
        extra.put("sessionId", session.getSessionId());
        extra.put("step", String.valueOf(session.getAndIncre()));
        if (!TextUtils.isEmpty(session.getLoginType())) {
            extra.put("loginType", session.getLoginType());
        }
        if (!TextUtils.isEmpty(session.getNickName())) {
            extra.put("nickName", session.getNickName());
        }
        if (!TextUtils.isEmpty(session.getOpenId())) {
            extra.put("openId", session.getOpenId());
        }
        Stats.doStatistics("page_stop", pageId, extra);
    }

    /**
     * Resets startTime and the mark to now, then reports page_start into the caller's map; the
     * endTime sent is the last end time, or zero before any end.
     */
    public void doPageStart(String xtype, String xvalue, Map<String, Object> extra){
        long now = System.currentTimeMillis();
        startTime = now;
        fakeStartTime = now;

        extra.put("startTime", String.valueOf(startTime));
        extra.put("endTime", String.valueOf(endTime));
        extra.put("sessionId", session.getSessionId());
        extra.put("step", String.valueOf(session.getAndIncre()));
        extra.put("xtype", xtype);
        extra.put("xvalue", xvalue);
        if (!TextUtils.isEmpty(session.getLoginType())) {
            extra.put("loginType", session.getLoginType());
        }
        if (!TextUtils.isEmpty(session.getNickName())) {
            extra.put("nickName", session.getNickName());
        }
        if (!TextUtils.isEmpty(session.getOpenId())) {
            extra.put("openId", session.getOpenId());
        }
        Stats.doStatistics("page_start", pageId, extra);
    }

    public void doPageStart(){
        doPageStart("","",new HashMap<String,Object>());
    }

    public long getEndTime() {
        return endTime;
    }

    public String getPageId() {
        return pageId;
    }

    public Session getSession() {
        return session;
    }

    public long getStartTime() {
        return startTime;
    }
}
