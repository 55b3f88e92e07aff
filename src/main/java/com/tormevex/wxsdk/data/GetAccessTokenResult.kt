package com.tormevex.wxsdk.data

import com.google.gson.annotations.SerializedName

/**
 * Answer of sns/oauth2/access_token. On failure WeChat sends only errcode and errmsg, so the token
 * fields are then null.
 */
data class GetAccessTokenResult(
        @SerializedName("access_token") val accessToken: String?,
        @SerializedName("expires_in") val expiresIn: Int,
        @SerializedName("refresh_token") val refreshToken: String?,
        @SerializedName("openid") val openId: String?,
        val scope: String?,
        @SerializedName("unionid") val unionId: String?,
        @SerializedName("errcode") val errCode: Int,
        @SerializedName("errmsg") val errMsg: String?
)
