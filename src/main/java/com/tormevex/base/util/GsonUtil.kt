/*
 * Extension functions that turn JSON strings into typed objects, lists and maps, and turn objects
 * back into JSON, all through one shared Gson instance built lazily on first use. The variants
 * that take Class arguments build the target generic Type at runtime with
 * TypeToken.getParameterized. The reified inline variants capture it with an anonymous TypeToken
 * subclass instead. The collection readers substitute an empty collection when Gson yields null,
 * as it does for empty input or the literal null.
 */
@file:JvmName("GsonUtil")

package com.tormevex.base.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken

/**
 * LAZILY_PARSED_NUMBER makes numbers read into untyped targets such as Map<String, Any> come back
 * as LazilyParsedNumber instead of Double, so "1" is not widened to 1.0.
 */
val gson: Gson by lazy {
    GsonBuilder()
        .setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER)
        .create()
}

fun <T> String.fromJson(clazz: Class<T>): T {
    return gson.fromJson(this, clazz)
}

fun <T> String.fromJsonOrNull(clazz: Class<T>): T? {
    // JsonSyntaxException extends JsonParseException, so malformed text such as "{" yields null
    // here, while any other exception still propagates.
    return try { gson.fromJson(this, clazz) } catch (e: JsonParseException) { null }
}

inline fun <reified T> String.fromJson(): T {
    return gson.fromJson(this, T::class.java)
}

inline fun <reified T> String.fromJsonOrNull(): T? {
    return try { gson.fromJson(this, T::class.java) } catch (e: JsonParseException) { null }
}

fun <T> String.toListFromJson(clazz: Class<T>): List<T> {
    // An erased Class cannot carry an element type, so the List<clazz> type is assembled at
    // runtime for Gson to bind each element.
    return gson.fromJson(this, TypeToken.getParameterized(List::class.java, clazz).type) ?: emptyList()
}

fun <T> String.toMutableListFromJson(clazz: Class<T>): MutableList<T> {
    return gson.fromJson<MutableList<T>>(this, TypeToken.getParameterized(MutableList::class.java, clazz).type)
        ?: mutableListOf()
}

inline fun <reified T> String.toListFromJson(): List<T> {
    // Because T is reified, the anonymous subclass is regenerated at each call site with the
    // concrete element type, so elements are bound to T rather than left as untyped maps.
    return gson.fromJson<List<T>>(this, object : TypeToken<List<T>>() {}.type) ?: emptyList()
}

inline fun <reified T> String.toMutableListFromJson(): MutableList<T> {
    return gson.fromJson<MutableList<T>>(this, object : TypeToken<MutableList<T>>() {}.type)
        ?: mutableListOf()
}

inline fun <reified K, reified V> String.toTypeMapFromJson(): Map<K, V> {
    return gson.fromJson<Map<K, V>>(this, object : TypeToken<Map<K, V>>() {}.type)
        ?: emptyMap()
}

inline fun <reified K, reified V> String.toTypeMutableMapFromJson(): MutableMap<K, V> {
    return gson.fromJson<MutableMap<K, V>>(this, object : TypeToken<MutableMap<K, V>>() {}.type)
        ?: mutableMapOf()
}

fun <K, V> String.toTypeMapFromJson(
    keyClazz: Class<K>,
    valueClazz: Class<V>,
): Map<K, V> {
    return gson.fromJson<Map<K, V>>(this, TypeToken.getParameterized(Map::class.java, keyClazz, valueClazz).type)
        ?: emptyMap()
}

fun <K, V> String.toTypeMutableMapFromJson(
    keyClazz: Class<K>,
    valueClazz: Class<V>,
): MutableMap<K, V> {
    return gson.fromJson<MutableMap<K, V>>(this, TypeToken.getParameterized(MutableMap::class.java, keyClazz, valueClazz).type)
        ?: mutableMapOf()
}

fun String.toMapFromJson(): Map<String, Any> {
    // Values stay untyped: nested objects come back as maps, arrays as lists, and numbers follow
    // the gson number policy above.
    return gson.fromJson<Map<String, Any>>(this, object : TypeToken<Map<String, Any>>() {}.type)
        ?: emptyMap()
}

fun String.toMutableMapFromJson(): MutableMap<String, Any> {
    return gson.fromJson<MutableMap<String, Any>>(this, object : TypeToken<MutableMap<String, Any>>() {}.type)
        ?: mutableMapOf()
}

fun Any.toJson(): String {
    return gson.toJson(this)
}

fun List<*>.toJson(): String {
    return gson.toJson(this)
}

fun Map<*, *>.toJson(): String {
    return gson.toJson(this)
}
