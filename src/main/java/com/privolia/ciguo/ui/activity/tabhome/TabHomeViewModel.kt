/*
 * Uploads the push device token together with the user's open id, in a coroutine tied to this view
 * model's scope, and keeps at most one upload job running.
 */
package com.privolia.ciguo.ui.activity.tabhome

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privolia.ciguo.db.PushDeviceTokenRepository
import com.privolia.ciguo.db.UserInfoRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class TabHomeViewModel @Inject constructor(
    private val userInfoRepo: UserInfoRepository,
    private val deviceTokenRepo: PushDeviceTokenRepository,
) : ViewModel() {
    private var pushJob: Job? = null
    fun sendPushDeviceToken(deviceToken: String) {
        // Cancelling the earlier job lets a newer token replace an upload that is still running.
        pushJob?.cancel()
        pushJob = viewModelScope.launch {
            // 上报失败时忽略异常
            runCatching {
                val userInfo = userInfoRepo.getOpenId()
                deviceTokenRepo.sendPushDeviceToken(userInfo, deviceToken)
            }
        }
    }
}
