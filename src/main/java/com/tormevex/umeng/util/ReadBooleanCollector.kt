/*
 * Adapts a flow of Preferences snapshots into a flow of one Boolean setting, forwarding each
 * snapshot's value to the wrapped collector.
 */
package com.tormevex.umeng.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ReadBooleanCollector(
    private val collector: FlowCollector<Boolean>, 
    private val key: Preferences.Key<Boolean>, 
    private val defaultValue: Boolean
) : FlowCollector<Preferences> {
    /**
     * A missing key yields defaultValue, so downstream always receives a non-null Boolean.
     */
    override suspend fun emit(value: Preferences) {
        collector.emit(value[key] ?: defaultValue)
    }
}
