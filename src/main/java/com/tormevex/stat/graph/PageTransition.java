/*
 * Reports a single move between two pages as a transition event stamped with the session id and
 * the next step.
 */
package com.tormevex.stat.graph;

import com.tormevex.stat.Stats;

import java.util.HashMap;
import java.util.Map;

public class PageTransition {

    private Page from;
    private Page to;
    private Session session;
    /**
     * Set when the object is built, so the reported startTime is construction time rather than
     * when doTransition runs.
     */
    private long time = System.currentTimeMillis();
    private String id = String.valueOf(System.currentTimeMillis());

    public PageTransition(Page from, Page to, Session session) {
        this.from = from;
        this.to = to;
        this.session = session;
    }

    public void doTransition() {
        Map<String, Object> extra = new HashMap<String, Object>();
        extra.put("startTime", String.valueOf(time));
        extra.put("sessionId", session.getSessionId());
        extra.put("step", String.valueOf(session.getAndIncre()));
        if (from != null) {
            extra.put("from", from.getPageId());
        }
        extra.put("to", to.getPageId());
        // The page key joins both ids with a hyphen, so a move from "home" to "detail" is logged
        // under "home-detail".
        Stats.doStatistics("transition", from.getPageId() + "-" + to.getPageId(), extra);
    }

}
