/*
 * Pairs a banner title and subtitle, both fixed at construction and possibly null.
 */
package com.privolia.ciguo.expose;

public class HomeBannerItem {
    public final String title;
    public final String subtitle;

    public HomeBannerItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
