/*
 * Sends form fields and files to the server as one multipart POST and returns the response body as
 * text. The relative url is resolved through SuperDataMan.serverUrl, null or blank field values
 * are skipped, and each existing file becomes a part named file plus its array index. A new
 * HttpClient with a 100000 timeout is made per call and its connection manager is shut down in the
 * finally block, whether the call returns or throws.
 */
package com.tormevex.base.util;

import com.tormevex.base.http.HttpClientUtils;
import com.tormevex.base.http.SuperDataMan;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;

public class FileUploadUtil {
    /**
     * Returns the body for status 200 or 206, an empty string if such a response has no entity,
     * and null for any other status; network errors propagate. file must not be null, but null
     * entries are skipped.
     */
    public static String uploadSubmit(String url, Map<String, String> params,
                                      File[] file) throws Exception {

        HttpPost httpRequest = new HttpPost(SuperDataMan.serverUrl(url));

        MultipartEntity entity = new MultipartEntity();

        // 创建请求参数
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null
                        && entry.getValue().trim().length() > 0) {
                    StringBody sb = new StringBody(entry.getValue());
                    entity.addPart(entry.getKey(), sb);
                }
            }
        }

        // The part name uses the array index, not a count of added parts, so skipped files leave
        // gaps: for {null, a} the only file part is file1.
        for (int i = 0; i < file.length; i++) {
            File f = file[i];
            if (f != null && f.exists()) {
                FileBody fb = new FileBody(f);
                entity.addPart("file" + i, fb);
            }
        }

        httpRequest.setEntity(entity);
        HttpClient httpclient = new DefaultHttpClient();
        HttpClientUtils.setTimeout(httpclient, 100000);
        try {
        HttpResponse httpResponse = httpclient.execute(httpRequest);
        int statusCode = httpResponse.getStatusLine().getStatusCode();
        StringBuffer sb = new StringBuffer();
        if (statusCode == HttpStatus.SC_OK || statusCode == HttpStatus.SC_PARTIAL_CONTENT) {
            HttpEntity he = httpResponse.getEntity();
            if (he != null) {
                InputStream is = he.getContent();
                // Decoded with the platform default charset; readLine drops line terminators, so a
                // two-line body comes back joined as one line.
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                String line;
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
            }
        } else {
            return null;
        }

        // Releases the request's connection once the body has been read.
        httpRequest.abort();
        return sb.toString();
        } finally {
            // Runs on every path, including the early null return and thrown errors, closing this
            // client's connections.
            httpclient.getConnectionManager().shutdown();
        }
    }
}
