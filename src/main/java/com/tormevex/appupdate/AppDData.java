/*
 * Tracks one download's URL, title, file name, byte progress, status and retry count. The volatile
 * fields let one thread update progress and status while another reads them. The change methods
 * move the status between the four constants, and the is methods test it. isCompleted also counts
 * the download as finished once received bytes reach a nonzero content length.
 */
package com.tormevex.appupdate;

public class AppDData {
    public final int APP_STATUS_WAITING = 0;
    public final int APP_STATUS_RECEIVING = 1;
    public final int APP_STATUS_COMPLETED = 2;
    public final int APP_STATUS_EXCEPTION = 3;

    public final int RETRY_TIMES = 10;

    /**
     * Starts at 0 and only rises through increRetry; retry() compares it against RETRY_TIMES.
     */
    private volatile int retryTimes;
    private final String resolvedUrl;
    private String title;
    private String fileName;

    private volatile int receivedBytes = 0;
    /**
     * Stays 0 until setContentLength is called, and isCompleted ignores the byte comparison while
     * it is 0.
     */
    private volatile int contentLength = 0;

    private volatile int status = APP_STATUS_WAITING;

    public AppDData(String resolvedUrl, String title) {
        this.resolvedUrl = resolvedUrl;
        this.title = title;
    }

    public int getReceivedBytes() {
        return receivedBytes;
    }

    public int getContentLength() {
        return contentLength;
    }

    public String getResolvedUrl() {
        return resolvedUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }

    public void changeDownloading() {
        this.status = APP_STATUS_RECEIVING;
    }

    public void changeException() {
        this.status = APP_STATUS_EXCEPTION;
    }

    public void changeCompleted() {
        this.status = APP_STATUS_COMPLETED;
    }

    public void changeWaiting() {
        this.status = APP_STATUS_WAITING;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isCompleted() {
        // The literal 2 matches APP_STATUS_COMPLETED; for example, contentLength 500 and
        // receivedBytes 500 give true even while status is still RECEIVING.
        return 2 == status || (contentLength != 0 && contentLength <= receivedBytes);
    }

    public boolean isException() {
        return APP_STATUS_EXCEPTION == status;
    }

    public boolean isWait() {
        return status == APP_STATUS_WAITING;
    }

    public boolean isDownloading() {
        return APP_STATUS_RECEIVING == status;
    }

    public void setReceivedBytes(int receivedBytes) {
        this.receivedBytes = receivedBytes;
    }

    public void setContentLength(int contentLength) {
        this.contentLength = contentLength;
    }

    public void increRetry() {
        this.retryTimes++;
    }

    public boolean retry() {
        // The comparison is inclusive, so after ten increments (retryTimes 10) this is still true,
        // and the eleventh makes it false.
        return retryTimes <= RETRY_TIMES;
    }
}
