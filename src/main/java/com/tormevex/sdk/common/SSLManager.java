/*
 * Shows a dialog when a WebView reports an SSL certificate error, and reads a certificate's digest
 * by reflection. showCertError builds the dialog with cancel, certificate and proceed buttons plus
 * a key listener. Each of these is handled by a listener object that receives this manager, which
 * gives those listeners access to the public isCancel flag and the dialogs field.
 */
package com.tormevex.sdk.common;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;

import com.tormevex.sdk.other.CertErrorStrings;
import com.tormevex.sdk.other.SslCancelClickListener;
import com.tormevex.sdk.other.SslProceedClickListener;
import com.tormevex.sdk.other.SslCertificateDialogListener;
import com.tormevex.sdk.other.SslKeyCancelListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.cert.X509Certificate;

public class SSLManager {
    public boolean isCancel;

    /**
     * Reads the certificate's SHA1 digest through hidden fields and methods.
     */
    public CharSequence invokeHideMethod(SslCertificate sslCertificate, Context pActivity ) {
        // Any step can fail, for example if the private field or method is missing or
        // inaccessible, or if the invoked call throws. In every such case the catch falls through
        // to return an empty string.
        try {
            Class<?> sslCertificateClass = Class.forName(SslCertificate.class.getName());
            Field field = sslCertificateClass.getDeclaredField("mX509Certificate");
            field.setAccessible(true);
            Object obj = field.get(sslCertificate);
            // The method is looked up on the runtime class of the passed certificate, while the
            // field was looked up on SslCertificate itself.
            Class<?> certificateClass = Class.forName(sslCertificate.getClass().getName());
            Method method = certificateClass.getDeclaredMethod("getDigest", new Class [] {X509Certificate.class,String.class}   );
            method.setAccessible(true);
            return (String) method.invoke(sslCertificate,obj, "SHA1");
        } catch (Exception e) { }
        return "" ;
    }
    
    /**
     * Holds the most recently shown dialog; each showCertError call replaces it.
     */
    public AlertDialog dialogs;
    


    @SuppressLint("NewApi")
    public void showCertError(SslErrorHandler handler, SslError error,
                       Context mActivity) {
        CertErrorStrings errorStrings = CertErrorStrings.getInstance(mActivity);

        error.getCertificate();
        final SslError _error = error;
        
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity,5);
        builder.setTitle(errorStrings.titleText);
        builder.setMessage(errorStrings.messageText);
        builder.setNegativeButton(errorStrings.cancelText, new SslCancelClickListener(this, handler, mActivity));
        
        builder.setOnKeyListener(new SslKeyCancelListener(this, handler, mActivity));
        
        builder.setNeutralButton(
                errorStrings.certificateText,
                new SslCertificateDialogListener(this, mActivity,
                        errorStrings, _error)).setPositiveButton( 
                errorStrings.proceedText, new SslProceedClickListener(this, handler));
        
        // Kept in the public field so that code holding this manager can reach the dialog after it
        // is shown.
        dialogs = builder.create();
        // Touches outside the dialog do not close it, which leaves the buttons and the key
        // listener as the ways to respond.
        dialogs.setCanceledOnTouchOutside(false);
        dialogs.show();
    }


}
