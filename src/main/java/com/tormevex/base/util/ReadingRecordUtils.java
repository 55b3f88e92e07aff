/*
 * Records a spoken sentence through a speech-evaluation engine, scores it against a reference
 * text, and plays back or releases the recording. initSettings sets up the cloud engine that the
 * other calls use. startReadingRecord then configures a sentence evaluation and passes volume
 * updates, plus the filtered score JSON and the recording path, to a ScoreCallback. The other
 * static methods hand stop, playback, pause and recycle to the shared STRecorder and SkEgnManager
 * instances, so every Activity works on one engine state.
 */
package com.tormevex.base.util;

import android.app.Activity;
import android.os.Handler;

import com.stkouyu.STRecorder;
import com.stkouyu.SkEgnManager;
import com.stkouyu.listener.OnInitEngineListener;
import com.stkouyu.listener.OnRecorderListener;
import com.stkouyu.setting.EngineSetting;
import com.stkouyu.setting.RecordSetting;

import org.json.JSONObject;

public class ReadingRecordUtils {

    /**
     * Instance-level holder; the static recording methods take their callback as a parameter
     * instead.
     */
    private ScoreCallback callback;

    public void setScoreCallback(ScoreCallback callback) {
        this.callback = callback;
    }

    public interface ScoreCallback {
        void onScoreResult(String path, String result);
        void setVolume(int vol);
    }

    // Removes the per-word details from the "result" object of a score response.
    public static String filterWordsField(String result) throws Exception {
        // Example: {"result":{"overall":80,"words":[...]}} becomes {"result":{"overall":80}}, and
        // input without "result" is returned re-serialized but otherwise unchanged; text that is
        // not a JSON object throws.
        JSONObject jsonObject = new JSONObject(result);
        if (jsonObject.has("result")) {
            JSONObject resultObj = jsonObject.getJSONObject("result");
            if (resultObj.has("words")) {
                resultObj.remove("words");
            }
            jsonObject.put("result", resultObj);
        }
        return jsonObject.toString();
    }


    public static void pausePlay() {
        STRecorder.getInstance().pause();
    }

    public static void playback(Handler handler) {
        STRecorder.getInstance().playback(handler);
    }

    public static void recycle(Activity context) {
        SkEgnManager.getInstance(context).recycle();
    }

    public static void replayVoiceRecord(Activity context) {
        SkEgnManager.getInstance(context).playback();
    }

    public static void startReadingRecord(Activity context, String text, String dict_dialect, ScoreCallback scoreCallback) {
       RecordSetting recordSetting = new RecordSetting();
        // Turning on sound intensity is what feeds volume values to onRecording.
        recordSetting.setNeedSoundIntensity(true);
        recordSetting.setCoreType("sent.eval");
        recordSetting.setRefText(text);
        recordSetting.setDict_dialect(dict_dialect);
        // Sets up the recorder singleton for mp3 output before the engine starts recording.
        STRecorder.getInstance(context, "mp3");
        OnRecorderListener recordListener = new OnRecorderListener() {

            @Override
            public void onRecording(int timeLen, int volume) {
                // Each recording update passes its volume straight to the caller.
                scoreCallback.setVolume(volume);

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onStartRecordFail(String errorInfo) {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onScore(String json) {
                String resultJson;
                try {
                    // A parse failure is rethrown unchecked from inside the listener, so
                    // onScoreResult is not called.
                    resultJson = filterWordsField(json);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }

                // The path is read from the engine when the score arrives and is paired with the
                // filtered JSON.
                scoreCallback.onScoreResult(getLastRecordPath(context), resultJson);

            }

            @Override
            public void onRecordEnd() {

            }

            @Override
            public void onTick(long tick, double db) {

            }
        };
        SkEgnManager.getInstance(context).startRecord(recordSetting, recordListener);
    }

    public static void stopPlayVoiceRecord(Activity context) {
        SkEgnManager.getInstance(context).stopPlay();
    }

    public static void stopRecord(Activity context) {
        SkEgnManager.getInstance(context).stopRecord();
    }

    public static void initSettings(Activity context, String usrid) {
        EngineSetting engineSetting =  EngineSetting.getInstance(context);
        engineSetting.setVADEnabled(true);
        engineSetting.setOnInitEngineListener(new OnInitEngineListener() {
            @Override
            public void onStartInitEngine() {

            }

            @Override
            public void onInitEngineSuccess() {

            }

            @Override
            public void onInitEngineFailed(String throwable) {

            }
        });
        // The cloud engine is set up only while no engine type exists, so repeated calls do not
        // set it up again.
        if (SkEgnManager.getInstance(context).getCurrentEngineType() == null) {
            SkEgnManager.getInstance(context).initCloudEngine("YOUR_APP_KEY",
                    "YOUR_SECRET_KEY",
                    usrid, engineSetting);
        }
    }

    public static String getLastRecordPath(Activity context) {
        return SkEgnManager.getInstance(context).getLastRecordPath();
    }

}
