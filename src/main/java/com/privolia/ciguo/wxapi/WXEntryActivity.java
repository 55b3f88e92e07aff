package com.privolia.ciguo.wxapi;

import com.tormevex.wxsdk.ui.base.activity.BaseWXEntryActivity;

/**
 * WeChat calls the app back here (login and share replies); BaseWXEntryActivity relays them.
 */
public class WXEntryActivity extends BaseWXEntryActivity {
}
