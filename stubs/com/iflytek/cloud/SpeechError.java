/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud), a cloud speech service with the
 * microphone and speaker, which no reachable registry serves.
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int errorCode;

    public SpeechError(int errorCode) {
        super("speech error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
