/*
 * Starts a given Intent for a result by way of ActivityForResultUtilActivity. The callback is
 * parked in that class's shared map under the caller's hashCode, and the helper is started with
 * the target intent and that key as extras. awaitActivityForResult wraps this in a suspending call
 * that resumes with the result the helper delivers.
 */
package com.tormevex.base.util

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

// 挂起等待结果；若目标Activity关闭时没有结果，则不会恢复
suspend fun FragmentActivity.awaitActivityForResult(intent: Intent): ActivityResult =
        suspendCoroutine { continuation ->
            launchActivityForResult(intent) { activityResult ->
                continuation.resume(activityResult)
            }
        }

// 启动Activity，在onResume调用结束自身的逻辑后直接返回
fun FragmentActivity.launchActivityForResult(
        intent: Intent,
        activityResultCallback: ActivityResultCallback<ActivityResult>
): Job = lifecycleScope.launch {
    // The callback must be stored before startActivity so the helper's onCreate can find it; a
    // second launch from the same caller before that replaces it.
    ActivityForResultUtilActivity.activityResultCallbackMap[this@launchActivityForResult.hashCode()] = activityResultCallback

    startActivity(Intent(this@launchActivityForResult, ActivityForResultUtilActivity::class.java).apply {
        putExtra(ActivityForResultUtilActivity.EXTRA_ACTIVITY_INTENT, intent)
        putExtra(ActivityForResultUtilActivity.EXTRA_ACTIVITY_HASH_CODE, this@launchActivityForResult.hashCode())
    })
    // Zero for both animations suppresses the transition into the helper.
    overridePendingTransition(0, 0)
}
