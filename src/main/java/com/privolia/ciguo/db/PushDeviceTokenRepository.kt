/*
 * Forwards a push device token upload to the remote data source after logging the open id and the
 * token, and discards the Boolean result.
 */
package com.privolia.ciguo.db

import android.util.Log
import javax.inject.Inject

class PushDeviceTokenRepository @Inject constructor(
    private val remotePushDeviceTokenDataSource: RemotePushDeviceTokenDataSource
) {

    suspend fun sendPushDeviceToken(openId: String, deviceToken: String) {
        Log.d("deviceToken", "PushDeviceTokenRepository sendPushDeviceToken: openId=$openId, deviceToken=$deviceToken")
        remotePushDeviceTokenDataSource.sendPushDeviceToken(openId, deviceToken)
    }
}
