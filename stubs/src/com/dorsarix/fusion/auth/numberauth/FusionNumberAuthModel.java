// Stand-in for the one-tap carrier sign-in SDK (com.dorsarix.fusion.auth; not served by any registry). Carrier
// sign-in is a device/carrier service that cannot run here: token authentication always reports failure,
// which sends the app down its own fallback path (phone-number login).
package com.dorsarix.fusion.auth.numberauth;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/** The one-tap page's settings: switch-login and click handlers plus the page look (Builder). */
public class FusionNumberAuthModel {

    public interface UiClickListener {
        void onClick(String code, Context context, String payload);
    }

    private DorsarixFusionSwitchLogin switchLoginBack;
    private UiClickListener uiClickListener;
    private final Builder builder = new Builder();

    public void setSwitchLoginBack(DorsarixFusionSwitchLogin switchLogin) {
        this.switchLoginBack = switchLogin;
    }

    public void setUiClickListener(UiClickListener listener) {
        this.uiClickListener = listener;
    }

    public Builder getBuilder() {
        return builder;
    }

    /** Records each page setting under its name. */
    public static class Builder {
        private final Map<String, Object> settings = new LinkedHashMap<String, Object>();

        private Builder put(String name, Object value) {
            settings.put(name, value);
            return this;
        }

        public Builder setLogoHidden(boolean v) { return put("logoHidden", v); }
        public Builder setLogoImgPath(String v) { return put("logoImgPath", v); }
        public Builder setLogoWidth(int v) { return put("logoWidth", v); }
        public Builder setLogoHeight(int v) { return put("logoHeight", v); }
        public Builder setLogoOffsetY(int v) { return put("logoOffsetY", v); }
        public Builder setNumberColor(int v) { return put("numberColor", v); }
        public Builder setNumberSizeDp(int v) { return put("numberSizeDp", v); }
        public Builder setNumFieldOffsetY(int v) { return put("numFieldOffsetY", v); }
        public Builder setSloganText(String v) { return put("sloganText", v); }
        public Builder setSloganTextColor(int v) { return put("sloganTextColor", v); }
        public Builder setSloganTextSizeDp(int v) { return put("sloganTextSizeDp", v); }
        public Builder setSloganOffsetY(int v) { return put("sloganOffsetY", v); }
        public Builder setLogBtnText(String v) { return put("logBtnText", v); }
        public Builder setLogBtnTextColor(int v) { return put("logBtnTextColor", v); }
        public Builder setLogBtnTextSizeDp(int v) { return put("logBtnTextSizeDp", v); }
        public Builder setLogBtnOffsetY(int v) { return put("logBtnOffsetY", v); }
        public Builder hiddenLoginText(boolean v) { return put("hiddenLoginText", v); }
        public Builder setSwitchAccHidden(boolean v) { return put("switchAccHidden", v); }
        public Builder setNavText(String v) { return put("navText", v); }
        public Builder setNavTextColor(int v) { return put("navTextColor", v); }
        public Builder setPrivacyBefore(String v) { return put("privacyBefore", v); }
        public Builder setAppPrivacyOne(String name, String url) { return put("appPrivacyOne", new String[]{name, url}); }
        public Builder setAppPrivacyTwo(String name, String url) { return put("appPrivacyTwo", new String[]{name, url}); }
        public Builder setPrivacyOperatorIndex(int v) { return put("privacyOperatorIndex", v); }
        public Builder setPrivacyConectTexts(String[] v) { return put("privacyConectTexts", v); }
        public Builder setPrivacyEnd(String v) { return put("privacyEnd", v); }
        public Builder setAppPrivacyColor(int base, int protocol) { return put("appPrivacyColor", new int[]{base, protocol}); }
        public Builder setPrivacyAlertIsNeedShow(boolean v) { return put("privacyAlertIsNeedShow", v); }
        public Builder setPrivacyAlertIsNeedAutoLogin(boolean v) { return put("privacyAlertIsNeedAutoLogin", v); }
        public Builder setPrivacyAlertBefore(String v) { return put("privacyAlertBefore", v); }
        public Builder setPrivacyAlertEnd(String v) { return put("privacyAlertEnd", v); }
        public Builder setPrivacyAlertContentBaseColor(int v) { return put("privacyAlertContentBaseColor", v); }
        public Builder setPrivacyAlertOneColor(int v) { return put("privacyAlertOneColor", v); }
        public Builder setPrivacyAlertTwoColor(int v) { return put("privacyAlertTwoColor", v); }
        public Builder setPrivacyAlertOperatorColor(int v) { return put("privacyAlertOperatorColor", v); }
        public Builder setDialogBottom(boolean v) { return put("dialogBottom", v); }
        public Builder setProtocolAction(String v) { return put("protocolAction", v); }
        public Builder setPackageName(String v) { return put("packageName", v); }
    }
}
