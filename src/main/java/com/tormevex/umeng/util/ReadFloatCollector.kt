/*
 * Turns each Preferences snapshot into one Float setting and passes it on, with one emission per
 * incoming snapshot.
 */
package com.tormevex.umeng.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ReadFloatCollector(
    private val collector: FlowCollector<Float>, 
    private val key: Preferences.Key<Float>, 
    private val defaultValue: Float
) : FlowCollector<Preferences> {
    /**
     * Suspends until the wrapped collector accepts the value, so upstream emission waits on
     * downstream processing.
     */
    override suspend fun emit(value: Preferences) {
        collector.emit(value[key] ?: defaultValue)
    }
}
