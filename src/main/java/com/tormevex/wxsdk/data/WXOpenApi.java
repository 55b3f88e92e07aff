/*
 * Declares Retrofit GET calls to the WeChat OAuth2 endpoints. getAccessToken exchanges an
 * authorization code, app ID and secret for a token, and getUserInfo fetches profile data using an
 * access token and openid. Each method takes a Kotlin Continuation, so callers use it as a suspend
 * function.
 */
package com.tormevex.wxsdk.data;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WXOpenApi {
    @GET("sns/oauth2/access_token")
    @Nullable
    Object getAccessToken(
        @Query("appid") @NotNull String appid,
        @Query("secret") @NotNull String secret,
        @Query("code") @NotNull String code,
        @Query("grant_type") @NotNull String grantType,
        @NotNull Continuation<? super GetAccessTokenResult> continuation
    );

    @GET("sns/userinfo")
    @Nullable
    Object getUserInfo(
        @Query("access_token") @NotNull String access_token,
        @Query("openid") @NotNull String openid,
        @NotNull Continuation<? super WXUserInfo> continuation
    );
}
