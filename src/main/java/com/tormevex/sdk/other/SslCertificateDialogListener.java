/*
 * Opens a second dialog showing details of the certificate behind an SSL error, labelled with
 * strings from CertErrorStrings. The message joins the issued-to name, issued-by name, validity
 * range, public key text and URL. The dialog's OK button and its Back key return control to the
 * SSLManager's main dialog through SslCertificateOkListener and SslCertificateKeyListener. Both
 * reach the manager through this object's sslManager field.
 */
package com.tormevex.sdk.other;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.http.SslCertificate;
import android.net.http.SslError;

import com.tormevex.sdk.common.SSLManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SslCertificateDialogListener implements DialogInterface.OnClickListener {
    final SslError sslError;
    final Context context;
    final CertErrorStrings strings;

    final SSLManager sslManager;


    public SslCertificateDialogListener(final SSLManager sslManager,
                                        final Context context,
                                        final CertErrorStrings strings,
                                        final SslError sslError) {
        this.sslManager = sslManager;
        this.context = context;
        this.strings = strings;
        this.sslError = sslError;
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(DialogInterface dialog, int which) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, 5);
        builder.setTitle(strings.title);
        builder.setOnKeyListener(new SslCertificateKeyListener(this));
        SslCertificate sslcert = sslError.getCertificate();
        String issuedto = strings.issuedToLabel;
        // Each label is concatenated directly with its value, so any separator or line break must
        // already be part of the label string.
        issuedto += sslcert.getIssuedTo().getCName();

        String issuedby = strings.issuedByLabel;
        issuedby += sslcert.getIssuedBy().getCName();

        Date before = sslcert.getValidNotBeforeDate();
        Date after = sslcert.getValidNotAfterDate();
        String date = strings.validityLabel;
        // Both dates use the yyyy.MM.dd pattern and are joined by a single hyphen with no spaces.
        DateFormat df = new SimpleDateFormat("yyyy.MM.dd");
        date += df.format(before);
        date += "-";
        date += df.format(after);

        String publicKey = strings.publicKeyLabel;
        // The public key text is whatever SSLManager.invokeHideMethod returns for this certificate
        // and context.
        publicKey += sslManager.invokeHideMethod(sslcert, context);

        String url = strings.urlLabel;
        url += sslError.getUrl();

        String message = issuedto + issuedby + date + publicKey + url;

        builder.setMessage(message);
        builder.setPositiveButton(strings.okText, new SslCertificateOkListener(this));
        Dialog certDialog = builder.create();

        // Touches outside the dialog do not dismiss it, so it closes through OK or through the key
        // listener.
        certDialog.setCanceledOnTouchOutside(false);
        certDialog.show();
    }
}
