/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud), a cloud speech service with the
 * microphone and speaker, which no reachable registry serves.
 * There is no microphone: what is heard on one press is the text of the system property
 * xfapp.heard, read when listening starts. On stopListening that text is handed to the listener
 * as the last result; when nothing is given, the listener gets error 10118 (nothing heard).
 */
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    public static final String HEARD = "xfapp.heard";

    private final Map<String, String> parameters = new HashMap<String, String>();
    private RecognizerListener listener;
    private String heard;

    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        if (initListener != null) {
            initListener.onInit(ErrorCode.SUCCESS);
        }
        return new SpeechRecognizer();
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    public int updateLexicon(String lexiconName, String lexiconContents, LexiconListener lexiconListener) {
        if (lexiconListener != null) {
            lexiconListener.onLexiconUpdated(lexiconName, null);
        }
        return ErrorCode.SUCCESS;
    }

    public int startListening(RecognizerListener listener) {
        this.listener = listener;
        heard = System.getProperty(HEARD, "");
        listener.onBeginOfSpeech();
        return ErrorCode.SUCCESS;
    }

    public void stopListening() {
        if (listener == null) {
            return;
        }
        RecognizerListener current = listener;
        listener = null;
        if (heard.isEmpty()) {
            current.onError(new SpeechError(ErrorCode.MSP_ERROR_NO_DATA));
            return;
        }
        current.onEndOfSpeech();
        current.onResult(RecognizerResult.heard(heard), true);
    }
}
