package com.tormevex.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import java.io.File;
import java.util.Random;

public class WebBrowserActivity extends ETActivity {

    /**
     * One name serves both as the archive subdirectory under getFilesDir() and as the
     * SharedPreferences file name.
     */
    private static final String CACHE_PREFS_NAME = "web_offline_cache";
    private static final String KEY_PREFIX = "url_";

    private WebView mWebView;
    private TextView tvLoadError;

    // 记录交由当前WebView重新加载的跳转url
    private String pendingManualUrl = null;

    // 当前网页加载是否出错
    private boolean pageLoadFailed = false;

    /**
     * Replaced in onCreate by the "url" extra, so it can become null if the launching intent
     * carries none.
     */
    private String url = "";
    private String title = "";
    private File webCacheDir;
    private SharedPreferences cachePrefs;

    /**
     * Starts the page for a result with request code 0 and passes only the "url" extra, so the
     * title read in onCreate is null for this path.
     */
    public static void open(String url, Activity activity) {
        Intent intent = new Intent(activity, WebBrowserActivity.class);
        intent.putExtra("url", url);
        activity.startActivityForResult(intent, 0);
        activity.overridePendingTransition(R.anim.base_open_in_anim, R.anim.base_open_out_anim);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void loginBack(View view) {
        finish();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set up front, so the caller receives RESULT_OK however the page is closed.
        setResult(RESULT_OK);
        setContentView(R.layout.base_webbrowser);

        // 初始化缓存目录和SharedPreferences
        webCacheDir = new File(getFilesDir(), CACHE_PREFS_NAME);
        // Created before any load, so archive saving has a directory to write into.
        if (!webCacheDir.exists()) {
            webCacheDir.mkdirs();
        }
        cachePrefs = getSharedPreferences(CACHE_PREFS_NAME, MODE_PRIVATE);

        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");

        mWebView = (WebView) findViewById(R.id.webview);
        tvLoadError = (TextView) findViewById(R.id.error_view);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(false);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        // 设置缓存模式：默认模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        TextView titleText = (TextView) findViewById(R.id.titleText);
        if (titleText != null) {
            titleText.setText(title);
        }

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 页面加载完成后，缓存离线页面
                if (!pageLoadFailed) {
                    saveOfflineCache(url);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                System.out.println("shouldInterceptRequest:" + url);
                url.endsWith("cj_all_picture.png");

                return null;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                pageLoadFailed = true;
                // 错误处理：尝试加载缓存的离线页面
                String cachedFilePath = cachePrefs.getString(KEY_PREFIX + failingUrl, null);
                if (cachedFilePath != null && new File(cachedFilePath).exists()) {
                    // 加载缓存的文件
                    mWebView.loadUrl("file://" + cachedFilePath);
                } else {
                    // 无缓存，显示错误信息
                    String strError = "网页不见了：\n\n" + description;
                    tvLoadError.setVisibility(View.VISIBLE);
                    tvLoadError.setText(strError);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 如果url是已记录的跳转，允许加载并清除标记
                if (url != null && url.equals(pendingManualUrl)) {
                    pendingManualUrl = null;
                    return false; // 允许在当前WebView加载
                }

                // 记录该url，再次拦截到同一url时放行
                pendingManualUrl = url;

                // 由当前WebView加载，不会弹出浏览器
                view.loadUrl(url);

                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (url != null && !url.startsWith("file://")) {
                    pageLoadFailed = false;
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int progress) {
                WebBrowserActivity.this.setTitle("Loading...");
                // WebView reports 0–100, while Activity.setProgress expects 0–10000, e.g. 45
                // becomes 4500. At 100 the title switches from "Loading..." to the current URL.
                WebBrowserActivity.this.setProgress(progress * 100);
                if (progress == 100) {
                    WebBrowserActivity.this.setTitle(view.getUrl());
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String currentTitle) {
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage message) {
                // Returning false leaves console messages to the WebView's default handling.
                return false;
            }

        });

        enableCookies();

        // 加载URL，支持离线缓存
        loadUrlWithOfflineSupport(url);
    }

    /**
     * 检查是否有网络连接
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated as having no network.
        if (connectivityManager == null) return false;

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Counts as online only when an active network exists and reports itself connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * 加载URL，支持离线缓存
     */
    private void loadUrlWithOfflineSupport(String url) {
        // With a network the archive is not consulted here; the fallback then happens only through
        // onReceivedError.
        if (isNetworkAvailable()) {
            // 有网络：正常加载
            mWebView.loadUrl(url);
        } else {
            // 无网络：尝试加载缓存
            String cachedFilePath = cachePrefs.getString(KEY_PREFIX + url, null);
            if (cachedFilePath != null && new File(cachedFilePath).exists()) {
                mWebView.loadUrl("file://" + cachedFilePath);
            } else {
                // 无缓存，显示提示
                tvLoadError.setVisibility(View.VISIBLE);
                tvLoadError.setText("暂无网络且无缓存记录");
            }
        }
    }

    /**
     * 缓存离线页面
     */
    private void saveOfflineCache(String url) {
        // Archives themselves and null URLs are never saved.
        if (url == null || url.startsWith("file://")) {
            return;
        }

        // 生成缓存文件名（时间戳加随机数）
        int randomVersion = new Random().nextInt(900000) + 100000; // 生成6位随机数
        String cacheFileName = "cache_" + System.currentTimeMillis() + "_" + randomVersion + ".mht";
        File cacheFile = new File(webCacheDir, cacheFileName);

        // 删除旧的缓存文件
        String oldCachePath = cachePrefs.getString(KEY_PREFIX + url, null);
        if (oldCachePath != null) {
            File oldFile = new File(oldCachePath);
            if (oldFile.exists()) {
                oldFile.delete();
            }
        }

        // 使用WebView的saveWebArchive方法保存页面
        mWebView.saveWebArchive(cacheFile.getAbsolutePath(), true, new android.webkit.ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (value != null) {
                    // 保存成功，更新SharedPreferences
                    cachePrefs.edit().putString(KEY_PREFIX + url, value).apply();
                }
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent calls return the newest request.
        setIntent(intent);

        // 获取新的 URL
        String newUrl = intent.getStringExtra("url");
        String newTitle = intent.getStringExtra("title");

        // 如果是不同的 URL，重新加载页面
        if (newUrl != null && !newUrl.equals(url)) {
            url = newUrl;
            // Unlike onCreate, a missing title becomes "" here.
            title = newTitle != null ? newTitle : "";

            // 更新标题
            TextView titleText = (TextView) findViewById(R.id.titleText);
            if (titleText != null) {
                titleText.setText(title);
            }

            // 隐藏错误提示
            if (tvLoadError != null) {
                // Clears an error message left over from the previous page before loading the new
                // URL.
                tvLoadError.setVisibility(View.GONE);
            }

            // 加载新的 URL
            loadUrlWithOfflineSupport(url);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void enableCookies() {
    }
}
