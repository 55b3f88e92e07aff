package com.tormevex.sdk.other;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

import java.lang.ref.WeakReference;

/**
 * Loads an ad image from its URL into an ImageView. The view keeps the URL as its tag, so a view
 * reused for another ad does not get the earlier image.
 */
public class ImageLoader2 {

    public static void load(final String url, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        imageView.setTag(url);
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(null);
            return;
        }
        final WeakReference<ImageView> viewRef = new WeakReference<ImageView>(imageView);
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                try {
                    HttpResponse response = HttpRequestTask.execute(new HttpGet(url));
                    if (response.getStatusLine().getStatusCode() != 200) {
                        return null;
                    }
                    byte[] data = HttpRequestTask.readAll(response.getEntity().getContent());
                    return BitmapFactory.decodeByteArray(data, 0, data.length);
                } catch (Exception e) {
                    AdLogger.log("Failed to load image " + url, e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                ImageView view = viewRef.get();
                if (view != null && bitmap != null && url.equals(view.getTag())) {
                    view.setImageBitmap(bitmap);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
