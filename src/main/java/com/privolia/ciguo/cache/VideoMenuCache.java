/*
 * Keeps one static video menu for the whole process; it is null until setMenu is called.
 */
package com.privolia.ciguo.cache;

import com.privolia.ciguo.expose.EngVideoMenu;

// 全局缓存：视频菜单
public class VideoMenuCache {
    public static EngVideoMenu menu;

    public static void setMenu(EngVideoMenu m) {
        menu = m;
    }
    public static EngVideoMenu getMenu() {
        return menu;
    }
}
