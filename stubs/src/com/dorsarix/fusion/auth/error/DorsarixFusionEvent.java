// Stand-in for the one-tap carrier sign-in SDK (com.dorsarix.fusion.auth; not served by any registry). Carrier
// sign-in is a device/carrier service that cannot run here: token authentication always reports failure,
// which sends the app down its own fallback path (phone-number login).
package com.dorsarix.fusion.auth.error;

public class DorsarixFusionEvent {
    private final String errorCode;
    private final String errorMsg;
    private final String carrierFailedResultData;

    public DorsarixFusionEvent(String errorCode, String errorMsg, String carrierFailedResultData) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.carrierFailedResultData = carrierFailedResultData;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getCarrierFailedResultData() {
        return carrierFailedResultData;
    }
}
