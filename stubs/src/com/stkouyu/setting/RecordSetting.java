// Stand-in for the SkEgn cloud speech-evaluation SDK (com.stkouyu), which no Maven registry serves.
// Options of one evaluation: core type (e.g. "sent.eval"), reference text, dialect, volume reporting.
package com.stkouyu.setting;

public class RecordSetting {

    private boolean needSoundIntensity;
    private String coreType;
    private String refText;
    private String dictDialect;

    public RecordSetting() {
    }

    public void setNeedSoundIntensity(boolean needSoundIntensity) {
        this.needSoundIntensity = needSoundIntensity;
    }

    public void setCoreType(String coreType) {
        this.coreType = coreType;
    }

    public void setRefText(String refText) {
        this.refText = refText;
    }

    public void setDict_dialect(String dictDialect) {
        this.dictDialect = dictDialect;
    }

    public String getCoreType() {
        return coreType;
    }

    public String getRefText() {
        return refText;
    }
}
