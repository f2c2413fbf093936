/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud), a cloud speech service with the
 * microphone and speaker, which no reachable registry serves.
 */
package com.iflytek.cloud;

public class SpeechConstant {
    public static final String DOMAIN = "domain";
    public static final String LANGUAGE = "language";
    public static final String ACCENT = "accent";
    public static final String ASR_PTT = "asr_ptt";
    public static final String VAD_BOS = "vad_bos";
    public static final String VAD_EOS = "vad_eos";
    public static final String ENGINE_TYPE = "engine_type";
    public static final String TEXT_ENCODING = "text_encoding";
    public static final String VOICE_NAME = "voice_name";
    public static final String SPEED = "speed";
    public static final String VOLUME = "volume";
    public static final String TYPE_CLOUD = "cloud";
}
