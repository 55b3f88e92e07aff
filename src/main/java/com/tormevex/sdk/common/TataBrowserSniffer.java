package com.tormevex.sdk.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.JavascriptInterface;

import com.tormevex.sdk.other.BrowserEventReporter;

@SuppressLint("JavascriptInterface")
public class TataBrowserSniffer {

    private int seq = 0;

    private Context context;
    private String url;
    private String title;
    private String creativeId;
    private String adUniteId;
    private String bidId;

    public static final String SNIFFER_FORM_DATA = "formdata";
    public static final String SNIFFER_HOVER_TIME = "hovertime";


    public void setBidId(String bidId) {
        this.bidId = bidId;
    }

    public void setFinishLoadTime(long finishLoadTime) {
        this.finishLoadTime = finishLoadTime;
    }

    public void setStartLoadTime(long startLoadTime) {
        this.startLoadTime = startLoadTime;
    }

    public void setStartOpenTime(long startOpenTime) {
        this.startOpenTime = startOpenTime;
    }

    public void setStartProgressTime(long startProgressTime) {
        this.startProgressTime = startProgressTime;
    }

    private long startLoadTime;
    private long finishLoadTime;
    private long startOpenTime;
    private long startProgressTime;

    public TataBrowserSniffer(String url, String title, String creativeId, String adUniteId, String bidId, Context context) {
        this.context = context;
        this.url = url;
        this.title = title;
        this.creativeId = creativeId;
        this.adUniteId = adUniteId;
        this.bidId = bidId;
    }


    @JavascriptInterface
    public void submit(String formData) {
        submit(SNIFFER_FORM_DATA, formData);
    }

    public void submitHoverTime() {
        submit(SNIFFER_HOVER_TIME, "");
    }

    /**
     * Callable from page JavaScript as well as Java. A zero timestamp means that phase was never
     * recorded, and any duration that depends on it is reported as 0.
     */
    @JavascriptInterface
    public  void submit(String type, String data){
        BrowserEventReporter reporter =new BrowserEventReporter();

        long currentTime = System.currentTimeMillis();
        long loadOpenTime = 0, loadTime = 0, progressTime = 0;
        // Example: start 1000, finish 1500, now 4000 gives loadTime 500 and loadOpenTime 2500.
        if(finishLoadTime != 0) {
            loadOpenTime = currentTime - finishLoadTime;
            loadTime = finishLoadTime - startLoadTime;
        }
        progressTime = startProgressTime - startOpenTime;
        // Without this, an unset start would make loadTime equal the raw finish timestamp.
        if(startLoadTime == 0){
            loadTime = 0;
        }
        if(startProgressTime == 0 || startOpenTime ==0){
            progressTime = 0;
        }
        try {
            // seq advances even if the report throws. Failures are swallowed so a page call never
            // sees an exception.
            reporter.report(context, url , title , seq++, data , loadOpenTime, loadTime, progressTime, adUniteId,creativeId,bidId);
        }catch (Exception ex) {
        }
    }

}
