// Stand-in for the SkEgn cloud speech-evaluation SDK (com.stkouyu), which no Maven registry serves.
// Events of one recording-and-scoring run.
package com.stkouyu.listener;

public interface OnRecorderListener {

    void onStart();

    void onStartRecordFail(String errorInfo);

    void onRecording(int timeLen, int volume);

    void onTick(long tick, double db);

    void onPause();

    void onRecordEnd();

    /** The evaluation result as JSON. */
    void onScore(String json);
}
