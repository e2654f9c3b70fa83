/*
 * Empty final class with no fields, constructors or methods.
 */
package com.dratavan.xchat_android_core.audio;

public final class AudioStubSecond {
}
