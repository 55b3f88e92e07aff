package com.privolia.ciguo.share;

import com.tormevex.wxsdk.data.WXShareResult;
import com.tormevex.wxsdk.util.WXShareUtil;

/** Result of ShareTools.shareWxTimeLine (web link to WeChat Moments). */
class ShareTimelineCallback implements WXShareUtil.OnWXShareResultListener {

    @Override
    public void onShareResult(WXShareResult result) {
        if (result instanceof WXShareResult.Success) {
            ShareTools.onShareFinish(result);
        } else if (result instanceof WXShareResult.Cancel) {
            ShareTools.onShareCancel(result);
        } else {
            ShareTools.onShareFailed(result);
        }
    }
}
