/*
 * Forwards the String stored under one key from each Preferences snapshot, with a nullable default
 * for absent keys.
 */
package com.tormevex.umeng.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ReadStringCollector(
    private val collector: FlowCollector<String?>, 
    private val key: Preferences.Key<String>, 
    private val defaultValue: String?
) : FlowCollector<Preferences> {
    /**
     * With a null defaultValue, a missing key emits null, so downstream must handle String? rather
     * than String.
     */
    override suspend fun emit(value: Preferences) {
        collector.emit(value[key] ?: defaultValue)
    }
}
