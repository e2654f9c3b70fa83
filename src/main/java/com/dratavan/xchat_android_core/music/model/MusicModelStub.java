/*
 * Declares an empty final class that holds no state or behavior.
 */
package com.dratavan.xchat_android_core.music.model;

public final class MusicModelStub {
}
