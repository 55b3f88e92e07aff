/*
 * Lets any FragmentActivity get an activity result, either through a callback or by suspending,
 * without registering a launcher itself. launchActivityForResult stores the callback in
 * ActivityForResultUtilActivity's map under the caller's hashCode, then starts that activity with
 * the target intent wrapped as an extra. awaitActivityResult builds such a callback and suspends
 * until it fires.
 */
package com.tormevex.wxsdk.util

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Suppress("ReplaceJavaStaticMethodWithKotlinAnalog")
suspend inline fun awaitActivityResult(
    activity: FragmentActivity,
    intent: Intent
): ActivityResult = suspendCoroutine {
    activity.launchActivityForResult(intent, object : ActivityResultCallback<ActivityResult> {
        fun deliverResult(result: ActivityResult) {
            it.resume(result)
        }

        override fun onActivityResult(o: ActivityResult) {
            deliverResult(o)
        }
    })
}

fun FragmentActivity.launchActivityForResult(
    intent: Intent,
    activityResultCallback: ActivityResultCallback<ActivityResult>
): Job {
    // Runs in lifecycleScope on the main thread and is cancelled if the caller is destroyed first.
    return lifecycleScope.launch {
        val wrapperIntent = Intent(this@launchActivityForResult, ActivityForResultUtilActivity::class.java).apply {
            putExtra(ActivityForResultUtilActivity.EXTRA_ACTIVITY_INTENT, intent)
            // The caller's hashCode is the key, so a second call before the helper reads the map
            // replaces the earlier callback.
            putExtra(ActivityForResultUtilActivity.EXTRA_ACTIVITY_HASH_CODE, this@launchActivityForResult.hashCode())
        }
        // Stored before startActivity so the helper's onCreate finds it.
        ActivityForResultUtilActivity.activityResultCallbackMap[this@launchActivityForResult.hashCode()] =
            activityResultCallback
        this@launchActivityForResult.startActivity(wrapperIntent)
        // Zero for both animations suppresses the transition into the helper activity.
        this@launchActivityForResult.overridePendingTransition(0, 0)
    }
}
