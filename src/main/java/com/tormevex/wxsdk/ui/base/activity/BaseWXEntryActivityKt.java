/*
 * Holds one public static string constant, wxEntryTag.
 */
package com.tormevex.wxsdk.ui.base.activity;

import org.jetbrains.annotations.NotNull;

public final class BaseWXEntryActivityKt {

    @NotNull
    public static final String wxEntryTag = "tttt";
}
