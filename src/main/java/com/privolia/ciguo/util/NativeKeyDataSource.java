package com.privolia.ciguo.util;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.TransferListener;

import com.tormevex.base.util.NativeCrypto;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

/**
 * 视频解密 DataSource：通过 so 取 key，直接作为内容交给 ExoPlayer，不写磁盘。
 * 请求 nativekey scheme 时返回 key 内容，其他 scheme 走 upstream（HTTP）。
 */
@UnstableApi
public class NativeKeyDataSource implements DataSource {

    /**
     * URIs with this scheme are answered from the key in memory; every other scheme is passed to
     * the upstream source unchanged.
     */
    public static final String SCHEME = "nativekey";

    public final Context appContext;
    public final DataSource upstream;
    public boolean usingNativeKey;
    public byte[] nativeKey;
    public int keyOffset;
    @Nullable
    public DataSpec dataSpec;

    public NativeKeyDataSource(Context context, DataSource upstream) {
        // Holds the application context so a long-lived source does not keep an Activity alive.
        this.appContext = context.getApplicationContext();
        this.upstream = upstream;
    }

    @Override
    public void addTransferListener(@NonNull TransferListener transferListener) {
        upstream.addTransferListener(transferListener);
    }

    @Override
    public long open(@NonNull DataSpec dataSpec) throws IOException {
        this.dataSpec = dataSpec;
        if (SCHEME.equals(dataSpec.uri.getScheme())) {
            byte[] key = NativeCrypto.getVideoKey(appContext);
            // A null or empty key fails the open with an IOException, so the player reports a load
            // error instead of receiving zero bytes.
            if (key == null || key.length == 0) {
                throw new IOException("native key unavailable (so failed or sig check failed)");
            }
            // This flag selects the read and close path until close() runs.
            usingNativeKey = true;
            nativeKey = key;
            keyOffset = 0;
            // The full key length is reported as the length of this open.
            return key.length;
        }
        usingNativeKey = false;
        return upstream.open(dataSpec);
    }

    @Override
    public int read(@NonNull byte[] buffer, int offset, int length) throws IOException {
        if (usingNativeKey) {
            if (nativeKey == null) return -1;
            int available = nativeKey.length - keyOffset;
            // Returns -1 once every key byte has been delivered. For a 16-byte key read with
            // length 10, the calls return 10, then 6, then -1.
            if (available <= 0) return -1;
            int toRead = Math.min(length, available);
            System.arraycopy(nativeKey, keyOffset, buffer, offset, toRead);
            keyOffset += toRead;
            return toRead;
        }
        return upstream.read(buffer, offset, length);
    }

    @Override
    @Nullable
    public Uri getUri() {
        return dataSpec != null ? dataSpec.uri : null;
    }

    @Override
    public void close() throws IOException {
        // The key path never opened upstream, so upstream is not closed. The key bytes are zeroed
        // before the reference is dropped.
        if (usingNativeKey) {
            if (nativeKey != null) {
                Arrays.fill(nativeKey, (byte) 0);
                nativeKey = null;
            }
            keyOffset = 0;
            usingNativeKey = false;
        } else {
            upstream.close();
        }
        // After close, getUri() returns null until the next open.
        dataSpec = null;
    }

    /** 工厂：nativekey 走本 DataSource，其他 scheme 走 HTTP。 */
    @UnstableApi
    public static class Factory implements DataSource.Factory {

        public final Context appContext;
        public final DefaultHttpDataSource.Factory httpFactory;

        public Factory(Context context) {
            this.appContext = context.getApplicationContext();
            this.httpFactory = new DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true)
                .setConnectTimeoutMs(15_000)
                .setReadTimeoutMs(15_000);
        }

        @NonNull
        @Override
        public DataSource createDataSource() {
            // Each call wraps a new HTTP source, so key and HTTP state are never shared between
            // instances.
            return new NativeKeyDataSource(appContext, httpFactory.createDataSource());
        }
    }
}
