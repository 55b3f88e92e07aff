/*
 * Wraps one Preferences DataStore, stored under the name umeng_settings, in suspend functions that
 * read or write a single typed value by key. Each reader takes one snapshot of the store's data
 * flow and falls back to the caller's default when the key is absent. Each writer changes one
 * entry inside an edit transaction. Every accessor reaches the store through getSettingsStore,
 * which reads the global application on first use, so that must be set before any read or write.
 */
package com.tormevex.umeng.util

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import com.tormevex.umeng.application
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The delegate keeps one DataStore per process for this name, so every accessor below shares the
 * same file and cache.
 */
val Application.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "umeng_settings"
)

/**
 * A function object lets lazy take this as its initializer; application is read only when the lazy
 * value is first requested.
 */
object DataStoreInitializer : () -> DataStore<Preferences> {
    override fun invoke(): DataStore<Preferences> {
        return application.dataStore
    }
}

/**
 * lazy with no mode argument is synchronized, so concurrent first accesses still run the
 * initializer once.
 */
val lazyDataStore: Lazy<DataStore<Preferences>> = lazy(DataStoreInitializer)

/**
 * These two go to the delegate on each call rather than through the lazy holder, but get back the
 * same instance.
 */
fun getDefaultDataStore() = getApplicationDataStore()

fun getApplicationDataStore() = application.dataStore

/**
 * 获取设置数据存储
 * 使用懒加载模式，在首次访问时才创建DataStore实例
 */
fun getSettingsStore(): DataStore<Preferences> {
    return lazyDataStore.value
}

/**
 * 简化的boolean读写函数
 */
suspend fun readBoolean(key: String, default: Boolean = false): Boolean {
    val prefKey = androidx.datastore.preferences.core.booleanPreferencesKey(key)
    // first() stops collecting after the current snapshot, so the call returns once instead of
    // following later changes; readBoolean("x") on a store without "x" returns false.
    return getSettingsStore().data.map { preferences ->
        preferences[prefKey] ?: default
    }.first()
}

suspend fun writeBoolean(key: String, value: Boolean) {
    val prefKey = androidx.datastore.preferences.core.booleanPreferencesKey(key)
    // edit runs the block as one transaction and suspends until the change is written, so a later
    // read sees it.
    getSettingsStore().edit { preferences ->
        preferences[prefKey] = value
    }
}

/**
 * 简化的double读写函数
 */
suspend fun readDouble(key: String, default: Double = 0.0): Double {
    val prefKey = androidx.datastore.preferences.core.doublePreferencesKey(key)
    return getSettingsStore().data.map { preferences ->
        preferences[prefKey] ?: default
    }.first()
}

suspend fun writeDouble(key: String, value: Double) {
    val prefKey = androidx.datastore.preferences.core.doublePreferencesKey(key)
    getSettingsStore().edit { preferences ->
        preferences[prefKey] = value
    }
}

/**
 * 简化的float读写函数
 */
suspend fun readFloat(key: String, default: Float = 0f): Float {
    val prefKey = androidx.datastore.preferences.core.floatPreferencesKey(key)
    return getSettingsStore().data.map { preferences ->
        preferences[prefKey] ?: default
    }.first()
}

suspend fun writeFloat(key: String, value: Float) {
    val prefKey = androidx.datastore.preferences.core.floatPreferencesKey(key)
    getSettingsStore().edit { preferences ->
        preferences[prefKey] = value
    }
}

/**
 * 简化的int读写函数
 */
suspend fun readInt(key: String, default: Int = 0): Int {
    val prefKey = androidx.datastore.preferences.core.intPreferencesKey(key)
    return getSettingsStore().data.map { preferences ->
        preferences[prefKey] ?: default
    }.first()
}

suspend fun writeInt(key: String, value: Int) {
    val prefKey = androidx.datastore.preferences.core.intPreferencesKey(key)
    getSettingsStore().edit { preferences ->
        preferences[prefKey] = value
    }
}

/**
 * 简化的long读写函数
 */
suspend fun readLong(key: String, default: Long = 0L): Long {
    val prefKey = androidx.datastore.preferences.core.longPreferencesKey(key)
    return getSettingsStore().data.map { preferences ->
        preferences[prefKey] ?: default
    }.first()
}

suspend fun writeLong(key: String, value: Long) {
    val prefKey = androidx.datastore.preferences.core.longPreferencesKey(key)
    getSettingsStore().edit { preferences ->
        preferences[prefKey] = value
    }
}

/**
 * 简化的string读写函数
 */
suspend fun readString(key: String, default: String = ""): String {
    val prefKey = androidx.datastore.preferences.core.stringPreferencesKey(key)
    return getSettingsStore().data.map { preferences ->
        preferences[prefKey] ?: default
    }.first()
}

suspend fun writeString(key: String, value: String) {
    val prefKey = androidx.datastore.preferences.core.stringPreferencesKey(key)
    getSettingsStore().edit { preferences ->
        preferences[prefKey] = value
    }
}

/**
 * With a null default an absent key returns null, so callers can tell a missing entry from the
 * empty string readString would give.
 */
suspend fun readStringOrNull(key: String, default: String? = null): String? {
    val prefKey = androidx.datastore.preferences.core.stringPreferencesKey(key)
    return getSettingsStore().data.map { preferences ->
        preferences[prefKey] ?: default
    }.first()
}

/**
 * 读取字符串集合
 */
suspend fun readStringSet(key: String, default: Set<String> = emptySet()): Set<String> {
    val prefKey = androidx.datastore.preferences.core.stringSetPreferencesKey(key)
    return getSettingsStore().data.map { preferences ->
        preferences[prefKey] ?: default
    }.first()
}

/**
 * 写入字符串集合
 */
suspend fun writeStringSet(key: String, value: Set<String>) {
    val prefKey = androidx.datastore.preferences.core.stringSetPreferencesKey(key)
    // The whole set passed in is stored, so adding one item means reading the set, enlarging it
    // and writing it back.
    getSettingsStore().edit { preferences ->
        preferences[prefKey] = value
    }
}
