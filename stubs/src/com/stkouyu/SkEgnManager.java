// Stand-in for the SkEgn cloud speech-evaluation SDK (com.stkouyu), which no Maven registry serves.
// There is no evaluation service here: initialising the cloud engine fails through OnInitEngineListener,
// the engine type stays null, and a record request fails through OnRecorderListener.onStartRecordFail.
package com.stkouyu;

import android.content.Context;

import com.stkouyu.listener.OnInitEngineListener;
import com.stkouyu.listener.OnRecorderListener;
import com.stkouyu.setting.EngineSetting;
import com.stkouyu.setting.RecordSetting;

public class SkEgnManager {

    static final String ERROR_NO_SERVICE = "speech evaluation service not available";
    static final String ERROR_NOT_INITIALISED = "engine not initialised";

    private static SkEgnManager instance;

    /** Name of the engine in use; null while no engine is initialised. */
    private String currentEngineType;
    private String lastRecordPath;

    private SkEgnManager() {
    }

    public static synchronized SkEgnManager getInstance(Context context) {
        if (instance == null) {
            instance = new SkEgnManager();
        }
        return instance;
    }

    public String getCurrentEngineType() {
        return currentEngineType;
    }

    public void initCloudEngine(String appKey, String secretKey, String userId, EngineSetting setting) {
        OnInitEngineListener listener = setting == null ? null : setting.getOnInitEngineListener();
        if (listener != null) {
            listener.onStartInitEngine();
            listener.onInitEngineFailed(ERROR_NO_SERVICE);
        }
    }

    public void startRecord(RecordSetting setting, OnRecorderListener listener) {
        if (listener != null) {
            listener.onStartRecordFail(currentEngineType == null ? ERROR_NOT_INITIALISED : ERROR_NO_SERVICE);
        }
    }

    public void stopRecord() {
    }

    /** Plays the last recording, if there is one. */
    public void playback() {
        STRecorder.getInstance().playFile(lastRecordPath, null);
    }

    public void stopPlay() {
        STRecorder.getInstance().pause();
    }

    public void recycle() {
        STRecorder.getInstance().pause();
        currentEngineType = null;
    }

    /** Path of the last recording; null while nothing has been recorded. */
    public String getLastRecordPath() {
        return lastRecordPath;
    }
}
