/*
 * Converts between JSON and Kotlin objects through one lazily built Gson that every helper shares;
 * the typed collection helpers fall back to an empty collection when Gson yields null.
 */
package com.tormevex.wxsdk.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken

/**
 * Only T::class.java is passed, so any type arguments of T are lost; the TypeToken helpers below
 * keep them.
 */
inline fun <reified T> String.fromJson2(): T {
    return getGson().fromJson(this, T::class.java)
}

inline fun <reified T> String.fromJsonValue(): T {
    return getGson().fromJson(this, T::class.java)
}

fun getGson(): Gson {
    return gsonHolder.value
}

private fun buildGson(): Gson =
    GsonBuilder()
        .setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER)
        .create()

private val gsonHolder = lazy { buildGson() }

fun Any.toJsonString(): String {
    return getGson().toJson(this)
}

inline fun <reified T> String.fromJsonList(): List<T> {
    // Because T is reified, the anonymous TypeToken captures the real element type; Gson returns
    // null for empty input.
    return getGson().fromJson<List<T>>(this, object : TypeToken<List<T>>() {}.type) ?: emptyList()
}

fun List<*>.toJson(): String {
    return getGson().toJson(this)
}

fun Map<*, *>.toJson(): String {
    return getGson().toJson(this)
}

fun String.fromJsonMap(): Map<String, Any> {
    return getGson().fromJson<Map<String, Any>>(this, object : TypeToken<Map<String, Any>>() {}.type) ?: emptyMap()
}

inline fun <reified T> String.fromJsonArrayList(): List<T> {
    return getGson().fromJson<MutableList<T>>(this, object : TypeToken<MutableList<T>>() {}.type) ?: ArrayList()
}

fun String.fromJsonLinkedMap(): Map<String, Any> {
    return getGson().fromJson<MutableMap<String, Any>>(this, object : TypeToken<MutableMap<String, Any>>() {}.type) ?: LinkedHashMap()
}
