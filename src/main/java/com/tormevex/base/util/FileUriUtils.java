/*
 * Turns a File into a Uri, using a content Uri from the app's FileProvider on newer platforms and
 * a plain file Uri otherwise.
 */
package com.tormevex.base.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUriUtils {
    public static Uri getUriForFile(Context context, File file) {
        Uri mapFileUri;

        // Strictly above M means API 24 and up; the authority is the package name plus
        // .fileprovider and must match the app's declared provider.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            mapFileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } else {
            mapFileUri = Uri.fromFile(file);
        }

        return mapFileUri;
    }

}
