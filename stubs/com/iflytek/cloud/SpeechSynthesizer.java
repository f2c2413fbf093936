/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud), a cloud speech service with the
 * microphone and speaker, which no reachable registry serves.
 * There is no speaker: startSpeaking writes the text and the voice settings to the log (tag
 * SpeechSynthesizer) and reports begin and completion to its listener.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private static SpeechSynthesizer last;
    private final Map<String, String> parameters = new HashMap<String, String>();

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener initListener) {
        last = new SpeechSynthesizer();
        if (initListener != null) {
            initListener.onInit(ErrorCode.SUCCESS);
        }
        return last;
    }

    public static SpeechSynthesizer getSynthesizer() {
        return last;
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        Log.i("SpeechSynthesizer", "voice=" + parameters.get(SpeechConstant.VOICE_NAME)
                + " speed=" + parameters.get(SpeechConstant.SPEED)
                + " volume=" + parameters.get(SpeechConstant.VOLUME) + ": " + text);
        if (listener != null) {
            listener.onSpeakBegin();
            listener.onCompleted(null);
        }
        return ErrorCode.SUCCESS;
    }

    public boolean destroy() {
        return true;
    }
}
