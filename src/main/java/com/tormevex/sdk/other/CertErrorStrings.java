package com.tormevex.sdk.other;

import android.content.Context;

import com.tormevex.base.R;

/**
 * Texts of the SSL certificate error dialogs.
 */
public class CertErrorStrings {
    public final String titleText;
    public final String messageText;
    public final String cancelText;
    public final String certificateText;
    public final String proceedText;
    public final String title;
    public final String issuedToLabel;
    public final String issuedByLabel;
    public final String validityLabel;
    public final String publicKeyLabel;
    public final String urlLabel;
    public final String okText;

    private CertErrorStrings(Context context) {
        titleText = context.getString(R.string.sdk_ssl_title);
        messageText = context.getString(R.string.sdk_ssl_message);
        cancelText = context.getString(R.string.sdk_ssl_cancel);
        certificateText = context.getString(R.string.sdk_ssl_certificate);
        proceedText = context.getString(R.string.sdk_ssl_proceed);
        title = context.getString(R.string.sdk_ssl_certificate_title);
        issuedToLabel = context.getString(R.string.sdk_ssl_issued_to);
        issuedByLabel = context.getString(R.string.sdk_ssl_issued_by);
        validityLabel = context.getString(R.string.sdk_ssl_validity);
        publicKeyLabel = context.getString(R.string.sdk_ssl_public_key);
        urlLabel = context.getString(R.string.sdk_ssl_url);
        okText = context.getString(R.string.sdk_ok);
    }

    public static CertErrorStrings getInstance(Context context) {
        return new CertErrorStrings(context);
    }
}
