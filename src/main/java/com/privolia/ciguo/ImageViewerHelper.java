/*
 * Sets up the global Universal Image Loader singleton with app-wide defaults: no memory cache, a
 * disk cache, RGB_565 decoding, resetting views before loading, and debug logs. initImageLoader
 * has to run before any display call on that singleton.
 */
package com.privolia.ciguo;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 图片加载初始化器
 * 功能与作用：该类为整个软件提供图片显示时的缓存策略
 */
public class ImageViewerHelper {
    /**
     * 函数作用：初始化 ImageLoader
     * @param context 上下文对象
     */
    public static void initImageLoader(Context context) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(false) // 不缓存到内存
                .cacheOnDisk(true) // 缓存到磁盘
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(true) // 加载前重置View
                .build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(options)
                .writeDebugLogs() // 输出调试日志
                .build();

        ImageLoader.getInstance().init(config);
    }
}
