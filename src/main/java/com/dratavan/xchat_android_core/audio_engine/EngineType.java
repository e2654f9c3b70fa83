/*
 * Chooses which engine initRtcEngine builds; only TYPE_WJ gets its own branch.
 */
package com.dratavan.xchat_android_core.audio_engine;

public enum EngineType {

    TYPE_ZEGO,//即构

    TYPE_WJ
}
