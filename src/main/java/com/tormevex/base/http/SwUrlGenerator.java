/*
 * Builds the query parameters for a request URL from the device and network details held by
 * ClientMetadata, using the parameter-building methods it inherits from AdUrlGenerator.
 */
package com.tormevex.base.http;

import android.content.Context;
import android.text.TextUtils;

public class SwUrlGenerator extends AdUrlGenerator {
    private String mSequenceNumber;

    public SwUrlGenerator(Context context) {
        super(context);
    }

    /**
     * Adds the "mg" parameter only when a sequence number is set; null or empty adds nothing.
     */
    private void setSequenceNumber() {
        if(!TextUtils.isEmpty(this.mSequenceNumber)) {
            this.addParam("mg", this.mSequenceNumber);
        }

    }

    @Override
    public void setSdkVersion(String sdkVersion) {
        this.addParam("nsv", sdkVersion);
    }

    @Override
    public void generateParams() {
        // Runs first so the URL base is in place before the setters below add their parameters.
        this.initUrlString();
        ClientMetadata metadata = ClientMetadata.getInstance(this.mContext);
        this.setDeviceInfo(new String[]{metadata.getDeviceManufacturer(), metadata.getDeviceModel(), metadata.getDeviceProduct()});
        this.setAUid(metadata.getAuid());
        this.setOrientation(metadata.getOrientationString());
        this.setDensity(metadata.getDensity());
        String networkOperator = metadata.getNetworkOperator();
        // The same operator string feeds both the MCC setter and the MNC setter.
        this.setMccCode(networkOperator);
        this.setMncCode(networkOperator);
        this.setIsoCountryCode(metadata.getIsoCountryCode());
        this.setCarrierName(metadata.getNetworkOperatorName());
        this.setDetailNetworkType(metadata.getActiveDetailNetworkType());
        this.setAppVersion(metadata.getAppVersion());
        this.setSequenceNumber();
        this.setWifi();
        this.setImei(metadata.getImeiStr());
    }
}
