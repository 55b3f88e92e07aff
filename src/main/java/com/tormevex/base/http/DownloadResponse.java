package com.tormevex.base.http;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

/**
 * A finished HTTP response held in memory: status code, body bytes and the content headers.
 */
public class DownloadResponse {
    private final byte[] bytes;
    private final int statusCode;
    private final long contentLength;
    private final String contentType;
    private final String contentEncoding;

    public DownloadResponse(HttpResponse httpResponse, byte[] bytes) {
        this.bytes = bytes == null ? new byte[0] : bytes;
        this.statusCode = httpResponse.getStatusLine().getStatusCode();
        this.contentLength = this.bytes.length;
        Header type = httpResponse.getFirstHeader("Content-Type");
        this.contentType = type == null ? null : type.getValue();
        Header encoding = httpResponse.getFirstHeader("Content-Encoding");
        this.contentEncoding = encoding == null ? null : encoding.getValue();
    }

    public byte[] getByteArray() {
        return bytes;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public long getContentLength() {
        return contentLength;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContentEncoding() {
        return contentEncoding;
    }
}
