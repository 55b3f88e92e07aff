/*
 * Extracts the Long under one key from each Preferences snapshot and emits it to the wrapped
 * collector.
 */
package com.tormevex.umeng.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ReadLongCollector(
    private val collector: FlowCollector<Long>, 
    private val key: Preferences.Key<Long>, 
    private val defaultValue: Long
) : FlowCollector<Preferences> {
    /**
     * Every snapshot produces an emission, even when the value under this key has not changed.
     */
    override suspend fun emit(value: Preferences) {
        collector.emit(value[key] ?: defaultValue)
    }
}
