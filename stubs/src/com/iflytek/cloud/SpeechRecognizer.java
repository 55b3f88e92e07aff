// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud, not served by any registry). Cloud speech
// recognition cannot run here: the recognizer starts, hears nothing and ends each session through the
// SDK's own error path with a "no result" SpeechError.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    /** Silence before any speech that ends a session, in ms, unless "vad_bos" is set. */
    private static final long DEFAULT_VAD_BOS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<String, String>();
    private RecognizerListener listener;
    private Runnable pendingEnd;

    private SpeechRecognizer() {
    }

    /** Returns a ready recognizer; the InitListener is told 0 (ready) on the main thread. */
    public static SpeechRecognizer createRecognizer(Context context, final InitListener initListener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (initListener != null) {
            recognizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(0);
                }
            });
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        if (key == null) {
            return false;
        }
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    /**
     * Starts a session and returns 0. With no speech the session ends after the front-silence time
     * ("vad_bos") or at stopListening, with onError(ERROR_NO_RESULT).
     */
    public int startListening(RecognizerListener recognizerListener) {
        cancelPending();
        listener = recognizerListener;
        if (listener == null) {
            return SpeechError.ERROR_NO_RESULT;
        }
        final RecognizerListener session = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == session) {
                    session.onBeginOfSpeech();
                }
            }
        });
        pendingEnd = new Runnable() {
            @Override
            public void run() {
                endSession(session);
            }
        };
        handler.postDelayed(pendingEnd, vadBos());
        return 0;
    }

    /** Ends the current session now; its listener gets the "no result" error. */
    public void stopListening() {
        final RecognizerListener session = listener;
        if (session == null) {
            return;
        }
        cancelPending();
        handler.post(new Runnable() {
            @Override
            public void run() {
                endSession(session);
            }
        });
    }

    public boolean destroy() {
        cancelPending();
        listener = null;
        return true;
    }

    private void endSession(RecognizerListener session) {
        if (listener != session) {
            return;
        }
        listener = null;
        pendingEnd = null;
        session.onError(new SpeechError(SpeechError.ERROR_NO_RESULT, "\u6ca1\u6709\u8bc6\u522b\u7ed3\u679c"));
    }

    private void cancelPending() {
        if (pendingEnd != null) {
            handler.removeCallbacks(pendingEnd);
            pendingEnd = null;
        }
    }

    private long vadBos() {
        try {
            String v = params.get("vad_bos");
            return v == null ? DEFAULT_VAD_BOS : Long.parseLong(v);
        } catch (NumberFormatException e) {
            return DEFAULT_VAD_BOS;
        }
    }
}
