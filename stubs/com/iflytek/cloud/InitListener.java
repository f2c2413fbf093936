/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud), a cloud speech service with the
 * microphone and speaker, which no reachable registry serves.
 */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
