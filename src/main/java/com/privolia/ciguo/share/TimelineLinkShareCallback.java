package com.privolia.ciguo.share;

import com.tormevex.wxsdk.data.WXShareResult;
import com.tormevex.wxsdk.util.WXShareUtil;

/** Result of ShareDialogHelper.shareLinkTimeline (link to WeChat Moments). */
class TimelineLinkShareCallback implements WXShareUtil.OnWXShareResultListener {

    @Override
    public void onShareResult(WXShareResult result) {
        if (result instanceof WXShareResult.Success) {
            ShareDialogHelper.onShareSuccess(result);
        } else {
            ShareDialogHelper.onShareFailure(result);
        }
    }
}
