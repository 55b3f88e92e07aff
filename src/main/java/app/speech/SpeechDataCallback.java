/*
 * Callback interface that receives batches of audio byte buffers with their status codes, plus a
 * completion notice that can carry a SpeechError.
 */
package app.speech;

import com.iflytek.cloud.SpeechError;

import java.util.ArrayList;

public interface SpeechDataCallback {
    void onAudioBuffers(ArrayList<byte[]> buffers, int rcode, int evcode, int totalDatalen, String evinfo) throws SpeechError;

    void onCompleted(SpeechError error);
}
