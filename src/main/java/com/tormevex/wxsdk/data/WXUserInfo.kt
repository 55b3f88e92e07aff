/*
 * Holds a user profile parsed from JSON by Gson, mapping keys such as headimgurl to camelCase
 * properties, and made Parcelable so it can pass between Android components.
 */
package com.tormevex.wxsdk.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel read and write code for each constructor property, in declaration
 * order.
 */
@Parcelize
data class WXUserInfo(
        @SerializedName("openid") val openId: String,
        @SerializedName("nickname") val nickName: String,
        val sex: Int,
        val language: String,
        val city: String,
        val province: String,
        val country: String,
        @SerializedName("headimgurl") val headImgUrl: String,
        val privilege: List<String>,
        @SerializedName("unionid") val unionId: String
) : Parcelable
