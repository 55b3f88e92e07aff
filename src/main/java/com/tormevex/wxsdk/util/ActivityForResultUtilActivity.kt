/*
 * Starts the Intent carried in its extras through a StartActivityForResult launcher and hands the
 * result to a callback once the activity is really destroyed. The caller's hash code from
 * EXTRA_ACTIVITY_HASH_CODE selects the callback in activityResultCallbackMap, and onCreate takes
 * the callback out of the map. The calls run in this order: onCreate registers the launcher and
 * posts the launch, then storeResult keeps the result and sets hasPendingResult, then onResume
 * sees the flag and posts finish, and then onDestroy invokes the callback. On a configuration
 * change the callback goes back into the map so the new instance can take it.
 */
package com.tormevex.wxsdk.util

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat

class ActivityForResultUtilActivity : AppCompatActivity() {
    /**
     * Shadows the Activity intent property: it holds the wrapped target intent, not the one that
     * started this activity.
     */
    private var intent: Intent? = null
    var resultCallback: ActivityResultCallback<ActivityResult>? = null
        private set
    var activityResult: ActivityResult? = null
    var activityHashCode: Int = 0
    var activityResultLauncher: ActivityResultLauncher<Intent>? = null
        private set
    /**
     * Set by storeResult and cleared in onResume, so the finish is posted only once.
     */
    var hasPendingResult: Boolean = false

    fun finishWithoutAnim() {
        // Posted so finish runs after the current lifecycle callback has returned.
        window.decorView.post { finishActivity(this) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent = IntentCompat.getParcelableExtra(getIntent(), EXTRA_ACTIVITY_INTENT, Intent::class.java)
        // Falls back to 0 when the extra is absent.
        activityHashCode = getIntent().getIntExtra(EXTRA_ACTIVITY_HASH_CODE, 0)

        // With no wrapped intent nothing is launched, and resultCallback stays null, so onDestroy
        // delivers nothing.
        if (intent == null) {
            finishWithoutAnim()
            return
        }
        // If no entry exists for this hash code, the callback is null and any result is dropped.
        resultCallback = activityResultCallbackMap[activityHashCode]
        activityResultCallbackMap.remove(activityHashCode)

        // Registered during onCreate because the Activity Result API requires registration before
        // the activity is started.
        activityResultLauncher = registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback { storeResult(this, it) }
        )
        // Posted so the launch runs after onCreate returns. After recreation the registry
        // delivers the pending result to the launcher registered above.
        if (savedInstanceState == null) {
            window.decorView.post { launchIntent(this) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A rotation or similar recreation must not deliver the result yet.
        if (isChangingConfigurations) {
            // The recreated instance takes the callback back out of the map.
            resultCallback?.let { activityResultCallbackMap[activityHashCode] = it }
            return
        }
        // The callback runs only on a real destroy after storeResult has run; a destroy before any
        // result arrives never invokes it.
        resultCallback?.let { callback ->
            activityResult?.let {
                callback.onActivityResult(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (hasPendingResult) {
            hasPendingResult = false
            // Deferred so the finish happens after onResume completes.
            window.decorView.post { finishWithoutAnimDelegate(this) }
        }
    }

    @Suppress("CompanionObjectInExtension")
    companion object {

        const val EXTRA_ACTIVITY_INTENT: String = "extra_activity_intent"
        const val EXTRA_ACTIVITY_HASH_CODE: String = "extra_activity_hash_code"

        val activityResultCallbackMap: MutableMap<Int, ActivityResultCallback<ActivityResult>> =
            mutableMapOf()

        private fun finishWithoutAnimDelegate(activity: ActivityForResultUtilActivity) {
            activity.finishWithoutAnim()
        }

        private fun launchIntent(activity: ActivityForResultUtilActivity) {
            activity.activityResultLauncher?.let {
                // The wrapped intent is non-null here because onCreate returns early when it is
                // missing.
                activity.activityResultLauncher?.launch(activity.intent!!)
            }
        }

        private fun storeResult(activity: ActivityForResultUtilActivity, result: ActivityResult?) {
            // A null result becomes result code 0, which equals Activity.RESULT_CANCELED, with no
            // data.
            activity.activityResult = result ?: ActivityResult(0, null)
            activity.hasPendingResult = true
        }

        private fun finishActivity(activity: ActivityForResultUtilActivity) {
            activity.finish()
        }
    }
}
