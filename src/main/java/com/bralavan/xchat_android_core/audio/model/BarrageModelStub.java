/*
 * Declares an empty final class with no fields or methods.
 */
package com.bralavan.xchat_android_core.audio.model;

public final class BarrageModelStub {
}
