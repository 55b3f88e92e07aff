// Stand-in for the SkEgn cloud speech-evaluation SDK (com.stkouyu), which no Maven registry serves.
// Progress of engine initialisation.
package com.stkouyu.listener;

public interface OnInitEngineListener {

    void onStartInitEngine();

    void onInitEngineSuccess();

    void onInitEngineFailed(String throwable);
}
