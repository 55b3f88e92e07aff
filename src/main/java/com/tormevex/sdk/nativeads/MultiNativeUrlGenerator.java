/*
 * Builds the request URL for a multi-native ad request and returns it encrypted. The with* methods
 * only store values on the instance, so they must be called before generateUrlString, which reads
 * them. generateUrlString then runs through the base-class setters for ad unit, keywords, device,
 * network and app details, and afterwards adds the multi-native specific parameters. Sequence
 * number, assets and creative ids are added only when non-empty, while the request count and style
 * names are always added with whatever they hold, including null if their with* method was never
 * called.
 */
package com.tormevex.sdk.nativeads;

import android.content.Context;
import android.text.TextUtils;

import com.tormevex.sdk.other.BaseUrlGenerator;
import com.tormevex.sdk.other.DeviceInfoProvider;
import com.tormevex.sdk.other.StringUtils;
import com.tormevex.sdk.other.TimeUtils;

public class MultiNativeUrlGenerator extends BaseUrlGenerator {
	private String mRequestAdNum;
	private String mSequenceNumber;
	private String mStyleNames;
	private String mDesiredAssets;
	private String creativeIds;

	public MultiNativeUrlGenerator(Context context) {
		super(context);
	}

	@Override
	public String generateUrlString(String serverHostname) {
		initUrlString(serverHostname, "/gorgon/request.s");
		setAdUnitId(mAdUnitId);
		setKeywords(mKeywords);

		DeviceInfoProvider deviceInfo = DeviceInfoProvider.getInstance(mContext);
		setSdkVersion(deviceInfo.getSdkVersion());
		setDeviceInfo(deviceInfo.getDeviceManufacturer(), deviceInfo.getDeviceModel(), deviceInfo.getDeviceProduct());
		setUdid(deviceInfo.getUdid());
		setAUid(deviceInfo.getAUid());
		setDoNotTrack(deviceInfo.getDoNotTrack());
		setTimezone(TimeUtils.getTimezone());
		setOrientation(deviceInfo.getOrientation());
		setDensity(deviceInfo.getDensity());
		// MCC and MNC are both derived from the same network operator string
		String networkOperator = deviceInfo.getNetworkOperator();
		// The same operator string goes to both setters, so each must pick out its own part of it.
		setMccCode(networkOperator);
		setMncCode(networkOperator);
		setIsoCountryCode(deviceInfo.getIsoCountryCode());
		setCarrierName(deviceInfo.getCarrierName());
		setNetworkType(deviceInfo.getNetworkType());
		setDetailNetworkType(deviceInfo.getDetailNetworkType());
		setAppVersion(deviceInfo.getAppVersion());
		setDesiredAssets();
		setPackage(deviceInfo.getPackageName());
		setSequenceNumber();
		setCreativeIds();
		setWifi();
		setImei(deviceInfo.getImei());
		setMultiNative();
		setRequesteNum();
		setStyleName();

		// The full query string is assembled first and only the finished string is encrypted, so
		// every addParam call must happen before this line.
		return encrypt(getFinalUrlString());
	}

	@Override
	public BaseUrlGenerator withAdUnitId(String adUnitId) {
		// Delegates to the covariant variant so callers that chain through the base type still set
		// this generator's ad unit id.
		return withAdUnitIdValue(adUnitId);
	}

	private void setSequenceNumber() {
		if (!TextUtils.isEmpty(mSequenceNumber)) {
			addParam("MAGIC_NO", mSequenceNumber);
		}
	}

	private void setDesiredAssets() {
		// The null test comes first, so StringUtils.isEmpty is only ever called on a non-null
		// value.
		if (((mDesiredAssets != null) && (!StringUtils.isEmpty(mDesiredAssets)))) {
			addParam("assets", mDesiredAssets);
		}
	}

	/**
	 * A null requestParameters leaves keywords, location and assets as they were, rather than
	 * clearing them.
	 */
	public MultiNativeUrlGenerator withRequest(RequestParameters requestParameters) {

		if (requestParameters != null) {
			mKeywords = requestParameters.getKeywords();
			mLocation = requestParameters.getLocation();
			mDesiredAssets = requestParameters.getDesiredAssets();
		}

		return this;
	}

	private void setMultiNative() {
        // The flag is always 1, which marks every URL from this class as a multi-native request.
        addParam("mulna", "1");
	}

	public MultiNativeUrlGenerator withAdUnitIdValue(String adUnitId) {
        this.mAdUnitId = adUnitId;
        return this;
	}

	public MultiNativeUrlGenerator withRequestAdNumber(int num) {
		// Stored as a string, so 3 becomes "3" and is sent under the ran key.
		mRequestAdNum = String.valueOf(num);
		return this;
	}
	private void setRequesteNum() {
        addParam("ran",mRequestAdNum);
	}

	public MultiNativeUrlGenerator withSequenceNumber(int num) {
		mSequenceNumber = String.valueOf(num);
		return this;
	}

	private void setStyleName() {
        addParam("sn",mStyleNames);
	}

	public MultiNativeUrlGenerator withStyleName(
			TataNativeMultiAdRenderer multiAdRenders) {
		// The renderer's toString output becomes the sn value, so a non-null renderer is required
		// here.
		mStyleNames = multiAdRenders.toString();
		return this;
	}

	public MultiNativeUrlGenerator withCreativeIds(String ids) {
		creativeIds = ids;
		return this;
	}

	private void setCreativeIds() {
		// TextUtils.isEmpty treats both null and "" as absent, so no empty cids parameter is ever
		// sent.
		if(!TextUtils.isEmpty(creativeIds)){
			addParam("cids",creativeIds);
		}
	}

	@Override
	public void setSdkVersion(String version) {
		// Overrides the base setter so the SDK version goes out under the nsv key.
		addParam("nsv", version);
	}
}
