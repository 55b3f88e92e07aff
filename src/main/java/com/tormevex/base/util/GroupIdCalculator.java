/*
 * Places a device in one of groupCount buckets numbered from 1 by hashing a string built from
 * client metadata and the MAC address. getMac reads the MAC from AdUrlGenerator. If that value is
 * empty, it runs SwUrlGenerator's setup and reads the MAC again.
 */
package com.tormevex.base.util;

import android.content.Context;
import android.text.TextUtils;

import com.tormevex.base.http.AdUrlGenerator;
import com.tormevex.base.http.ClientMetadata;
import com.tormevex.base.http.SwUrlGenerator;

public class GroupIdCalculator {
    /**
     * Public and mutable, so changing it moves devices into different groups.
     */
    public static int groupCount = 4;

    public static int getGroupId(Context context) {
        try {
            ClientMetadata mClientMetadata = ClientMetadata.getInstance(context);
            StringBuffer sb = new StringBuffer();
            String mac = getMac(context);
            String auid = mClientMetadata.getAuid();
            String deviceManufacturer = mClientMetadata.getDeviceManufacturer();
            String deviceModel = mClientMetadata.getDeviceModel();
            String deviceProduct = mClientMetadata.getDeviceProduct();
            // A null part is appended as the text "null", so it still yields a stable hash.
            sb.append(auid).append(mac).append(deviceManufacturer)
                    .append(deviceModel).append(deviceProduct);
            // hashCode % 4 lies in -3..3, abs gives 0..3, so ids run 1..4. For example, hash -7
            // gives -3, then 3, then group 4.
            int groupId = (Math.abs(sb.toString().hashCode() % groupCount)) + 1;
            return groupId;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a groupCount of zero, falls back to group 1.
            return 1;
        }
    }


    public static String getMac(Context context) {
        String mMacAddress = AdUrlGenerator.getMac();
        if (TextUtils.isEmpty(mMacAddress)) {
            SwUrlGenerator swUrlGenerator = new SwUrlGenerator(context);
            swUrlGenerator.initUrlString();

            /**
             * 先获取wifi信息，再去读取mac
             */
            swUrlGenerator.setWifi();

            // Whatever the second read returns is passed through without another check.
            return AdUrlGenerator.getMac();

        }
        return mMacAddress;
    }
}
