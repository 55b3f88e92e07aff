/*
 * Gives Media3 data sources that serve the HLS content key from the device while fetching every
 * other URI over HTTP. Each source the factory creates wraps a fresh DefaultHttpDataSource. open
 * picks the mode from the URI, and read, getUri and close follow that mode until the next open. In
 * key mode the 16 key bytes come from NativeCrypto, are handed out in chunks, and are zeroed on
 * close.
 */
package com.privolia.ciguo;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.TransferListener;

import com.tormevex.base.util.NativeCrypto;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * HLS 解密 DataSource。
 * - .key URI（ciguo://key）：返回 NativeCrypto 取得的 16 字节明文 key
 * - 其他 URI：透传给 DefaultHttpDataSource
 */
public class EncryptedHlsDataSourceFactory implements DataSource.Factory {

    /**
     * Compared against the whole URI string, so the key URI in a playlist must match it exactly.
     */
    public static final String KEY_URI = "ciguo://key";

    public final Context appContext;
    public final DataSource.Factory upstreamFactory;

    public EncryptedHlsDataSourceFactory(Context context) {
        // The application context is the one later passed to NativeCrypto when a key is requested.
        this.appContext = context.getApplicationContext();
        this.upstreamFactory = new DefaultHttpDataSource.Factory();
    }

    @NonNull
    @Override
    public DataSource createDataSource() {
        DataSource upstream = upstreamFactory.createDataSource();
        return new EncryptedHlsDataSource(appContext, upstream);
    }

    /**
     * Runs in one of two modes chosen by each open; keyMode, keyBytes and keyPosition hold the
     * state of the current key read.
     */
    public static class EncryptedHlsDataSource implements DataSource {
        public final Context context;
        public final DataSource upstream;

        public boolean keyMode = false;
        public byte[] keyBytes = null;
        public int keyPosition = 0;
        public Uri uri;

        public EncryptedHlsDataSource(@NonNull Context context, @NonNull DataSource upstream) {
            this.context = context;
            this.upstream = upstream;
        }

        @Override
        public long open(@NonNull DataSpec dataSpec) throws IOException {
            uri = dataSpec.uri;
            // Key mode never opens upstream; the key is fetched fresh on each open of the key URI.
            if (KEY_URI.equals(uri.toString())) {
                keyMode = true;
                keyPosition = 0;
                keyBytes = NativeCrypto.getVideoKey(context);
                // HLS AES-128 needs a 16-byte key, so a missing key or one of any other length
                // fails the open with an IOException.
                if (keyBytes == null || keyBytes.length != 16) {
                    throw new IOException("video key unavailable (so/sign check failed)");
                }
                // Returning the length tells the reader the whole resource is 16 bytes long.
                return keyBytes.length;
            }
            keyMode = false;
            return upstream.open(dataSpec);
        }

        @Override
        public int read(@NonNull byte[] buffer, int offset, int length) throws IOException {
            if (keyMode) {
                if (keyPosition >= keyBytes.length) return -1;
                // Copies at most what remains; for example, with length 10 the first read returns
                // 10 bytes, the second 6, and the third -1 for end of input.
                int readLen = Math.min(length, keyBytes.length - keyPosition);
                System.arraycopy(keyBytes, keyPosition, buffer, offset, readLen);
                keyPosition += readLen;
                return readLen;
            }
            return upstream.read(buffer, offset, length);
        }

        @Nullable
        @Override
        public Uri getUri() {
            return keyMode ? uri : upstream.getUri();
        }

        @NonNull
        @Override
        public Map<String, List<String>> getResponseHeaders() {
            // Uses the interface default in both modes rather than the upstream's headers.
            return DataSource.super.getResponseHeaders();
        }

        @Override
        public void addTransferListener(@NonNull TransferListener transferListener) {
            // Listeners are attached only to upstream, so reads in key mode are not reported to
            // them.
            upstream.addTransferListener(transferListener);
        }

        @Override
        public void close() throws IOException {
            // In key mode upstream was never opened, so it is not closed; the key array is zeroed
            // and dropped instead.
            if (keyMode) {
                if (keyBytes != null) {
                    java.util.Arrays.fill(keyBytes, (byte) 0);
                    keyBytes = null;
                }
                keyMode = false;
                return;
            }
            upstream.close();
        }
    }
}
