/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud), a cloud speech service with the
 * microphone and speaker, which no reachable registry serves.
 * A result holds the recognised words as {"ws":[{"cw":[{"w":"..."}]},...]}.
 */
package com.iflytek.cloud;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    /** The result of hearing the given text, one word entry a character. */
    static RecognizerResult heard(String text) {
        JSONArray ws = new JSONArray();
        try {
            for (int i = 0; i < text.length(); i++) {
                JSONObject w = new JSONObject().put("w", String.valueOf(text.charAt(i)));
                ws.put(new JSONObject().put("cw", new JSONArray().put(w)));
            }
            return new RecognizerResult(new JSONObject().put("ws", ws).toString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String getResultString() {
        return resultString;
    }
}
