/*
 * Wraps a FlowCollector so a Preferences flow can be collected as the Int stored under a single
 * key.
 */
package com.tormevex.umeng.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ReadIntCollector(
    private val collector: FlowCollector<Int>, 
    private val key: Preferences.Key<Int>, 
    private val defaultValue: Int
) : FlowCollector<Preferences> {
    /**
     * If the key is absent, for example because it was never written, defaultValue is emitted
     * instead.
     */
    override suspend fun emit(value: Preferences) {
        collector.emit(value[key] ?: defaultValue)
    }
}
