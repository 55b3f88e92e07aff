/*
 * Holds a plain name and code pair, set through the public fields or the two-argument constructor.
 */
package com.privolia.ciguo.expose;

public class DramaTab {
    public String name;
    public String code;

    public DramaTab() {
    }

    public DramaTab(String name, String code) {
        this.name = name;
        this.code = code;
    }
}
