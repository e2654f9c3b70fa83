/*
 * A final class that declares no constants or other members.
 */
package com.dratavan.xchat_android_core.audio_engine;

public final class AudioEngineConstants {
}
