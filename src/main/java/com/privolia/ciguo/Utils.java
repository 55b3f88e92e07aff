/*
 * Static helpers that format a millisecond duration as minutes and seconds and check whether every
 * article in a list is of one kind: book, listen, listen or tata menu, or video. Each list check
 * stops at the first article that fails and returns true for an empty list.
 */
package com.privolia.ciguo;

import com.tormevex.base.util.ReflectionUtil;
import com.tormevex.ebase.data.BaikeActicle;
import com.tormevex.ebase.data.TataActicle;

import java.util.List;
import java.util.Map;

public class Utils {
    /**
     * Minutes are not wrapped into hours, so 125000 ms gives "02:05" and 4000000 ms gives "66:40".
     * A span of more than one day in either direction gives "00:00". Note that ss holds the
     * minutes and mm the seconds.
     */
    public static String formatDuration(Integer ms) {
        int seconds = ms / 1000;
        if (Math.abs(seconds) > 86400)
            return "00:00";

        int s_ = seconds % 60;
        int m_ = seconds / 60;

        String ss = m_ < 10 ? "0" + m_ : m_ + "";
        String mm = s_ < 10 ? "0" + s_ : s_ + "";

        return ss + ":" + mm;
    }

    public static boolean allBook(List<TataActicle> acticles) {
        for (TataActicle acticle : acticles) {
            if (!acticle.isBook())
                return false;
        }
        return true;
    }

    public static boolean allListen(List<TataActicle> acticles) {
        for (TataActicle acticle : acticles) {
            if (!acticle.isListen())
                return false;
        }
        return true;
    }

    public static boolean allListenOrTataMenu(List<TataActicle> acticles) {
        for (TataActicle acticle : acticles) {
            if (acticle.isListenMenu() || acticle.isTataMenu()) {
                continue;
            } else {
                return false;
            }
        }
        return true;
    }

    public static boolean isVideoArticle(TataActicle acticle) {
        if (acticle.isBike()) {
            try {
                // Only bike articles are tested. The target map is filled into a BaikeActicle by
                // reflection, and any exception there counts as not video.
                BaikeActicle ba = (BaikeActicle) ReflectionUtil.fillObjectByReflect(BaikeActicle.class, (Map) acticle.getTarget());
                return ba.isVideoType();
            } catch (Exception e) {

            }
        }
        return false;
    }

    public static boolean allVideo(List<TataActicle> acticles) {
        for (TataActicle acticle : acticles) {
            if (!isVideoArticle(acticle))
                return false;
        }
        return true;
    }
}
