/*
 * Hosts a launch for result on behalf of another activity. onCreate reads the target intent and
 * the caller key from extras, takes the caller's callback out of the shared map, and launches the
 * target a frame later on a fresh start. The result is stored and flags onResume to finish without
 * animation. onDestroy hands the stored result to the callback, and puts the callback back in the
 * map across configuration changes.
 */
package com.tormevex.base.util

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat

class ActivityForResultUtilActivity : AppCompatActivity() {

    private var launcher: ActivityResultLauncher<Intent>? = null
    private var activityIntent: Intent? = null
    private var activityHashCode: Int = 0
    private var activityResultCallback: ActivityResultCallback<ActivityResult>? = null
    private var finishOnResume: Boolean = false
    private var latestActivityResult: ActivityResult? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activityIntent = IntentCompat.getParcelableExtra(intent, EXTRA_ACTIVITY_INTENT, Intent::class.java)
        activityHashCode = intent.getIntExtra(EXTRA_ACTIVITY_HASH_CODE, 0)

        val hashCode = activityHashCode
        // Without a target intent the helper closes at once and no callback is called.
        if (activityIntent == null) {
            finishWithoutAnim()
            return
        }

        // 关联发起启动的Activity的回调
        activityResultCallback = activityResultCallbackMap[hashCode]
        // After removal, only this instance holds the callback.
        activityResultCallbackMap.remove(activityHashCode)

        // 创建ActivityResultLauncher
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            latestActivityResult = result
            finishOnResume = true
        }

        // After recreation the re-registered launcher receives the pending result, so launching
        // again would start the target twice.
        if (savedInstanceState == null) {
            window.decorView.post {
                launcher?.launch(activityIntent!!)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // On recreation the entry goes back so the new instance can pick it up.
        if (isChangingConfigurations) {
            activityResultCallback?.let { activityResultCallbackMap[activityHashCode] = it }
        }

        // With no stored result, e.g. back pressed first, nothing is called and
        // awaitActivityForResult stays suspended.
        activityResultCallback?.let { callback ->
            latestActivityResult?.let { callback.onActivityResult(it) }
        }
    }

    override fun onResume() {
        super.onResume()

        if (finishOnResume) {
            finishOnResume = false
            window.decorView.post { finishWithoutAnim() }
        }
    }

    /**
     * 在下一帧结束自身。
     */
    private fun finishWithoutAnim() {
        window.decorView.post { finish() }
    }

    companion object {
        const val EXTRA_ACTIVITY_INTENT = "extra_activity_intent"
        const val EXTRA_ACTIVITY_HASH_CODE = "extra_activity_hash_code"
        val activityResultCallbackMap = mutableMapOf<Int, ActivityResultCallback<ActivityResult>>()
    }
}
