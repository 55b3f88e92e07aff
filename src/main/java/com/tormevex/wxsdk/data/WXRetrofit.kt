package com.tormevex.wxsdk.data

import com.tormevex.base.http.SuperDataMan
import com.tormevex.wxsdk.util.getGson
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Base address of the WeChat open API that WXOpenApi's paths belong to (the stand-in server's when
 * "ciguo.server" is set, see SuperDataMan.serverUrl).
 */
const val WX_OPEN_API_BASE_URL = "https://api.weixin.qq.com/"

private val retrofitHolder = lazy {
    Retrofit.Builder()
        .baseUrl(SuperDataMan.serverUrl(WX_OPEN_API_BASE_URL))
        .addConverterFactory(GsonConverterFactory())
        .build()
}

/**
 * The shared Retrofit for WXOpenApi; answers are read with the wxsdk Gson.
 */
fun getRetrofit(): Retrofit = retrofitHolder.value

/**
 * Reads each JSON answer body into the method's return type with getGson().
 */
private class GsonConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> = Converter<ResponseBody, Any?> { body ->
        body.use { getGson().fromJson<Any?>(it.charStream(), type) }
    }
}
