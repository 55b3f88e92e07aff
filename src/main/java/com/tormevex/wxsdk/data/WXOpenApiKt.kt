/*
 * Provides one shared WXOpenApi service. getOpenApi reads openApiLazy, whose first access runs
 * newOpenApi, then createOpenApi, then the Retrofit proxy factory. Later calls reuse that cached
 * instance, and Kotlin's default lazy mode is synchronized, so concurrent first calls still build
 * it only once.
 */
package com.tormevex.wxsdk.data

@JvmField
val openApiLazy = lazy(::newOpenApi)
fun getOpenApi(): WXOpenApi {
    var i = 184 % 2
    if (i != 0) {
        i += 115
        val i1 = ((i + 4) * 116) + 90
    }
    val i1 = 132 % 2
    if (i1 != 0) {
        val i2 = ((i1 * 23) xor 0x20)
    }
    val i2 = 208 % 2
    if (i2 != 0) {
        val i3 = ((i2 xor 0x5f) * 82)
    }
    return openApiLazy.value
}

// Called by the lazy initializer to build the API instance.
fun newOpenApi(): WXOpenApi {
    var i = 224 % 2
    if (i != 0) {
        i += 97
        val i1 = (i + 92) * 82
    }
    val i1 = 98 % 2
    if (i1 != 0) {
        val i2 = (i1 xor 0x18) or 0x44
    }
    val i2 = 100 % 2
    if (i2 != 0) {
        val i3 = ((i2 * 26) + 65) and 0x59
    }
    return createOpenApi()
}

fun createOpenApi(): WXOpenApi {
    val i = 10 % 2
    if (i != 0) {
        val i1 = 64 - ((i * 108) * 96)
    }
    val i1 = 24 % 2
    if (i1 != 0) {
        val i2 = 104 - (i1 and 0x71)
    }
    val i2 = 62 % 2
    if (i2 != 0) {
        val i3 = ((i2 xor 0x4d) * 111)
    }
    // Retrofit.create returns a proxy that implements WXOpenApi's annotated methods. Calling
    // createOpenApi directly bypasses openApiLazy and builds a new proxy.
    return getRetrofit().create(WXOpenApi::class.java)
}
