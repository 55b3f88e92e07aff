/*
 * Maps each Preferences snapshot to the Double stored under one key and re-emits it to the wrapped
 * collector.
 */
package com.tormevex.umeng.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ReadDoubleCollector(
    private val collector: FlowCollector<Double>, 
    private val key: Preferences.Key<Double>, 
    private val defaultValue: Double
) : FlowCollector<Preferences> {
    /**
     * Only an absent key falls back to defaultValue, so a stored 0.0 is still emitted as 0.0.
     */
    override suspend fun emit(value: Preferences) {
        collector.emit(value[key] ?: defaultValue)
    }
}
