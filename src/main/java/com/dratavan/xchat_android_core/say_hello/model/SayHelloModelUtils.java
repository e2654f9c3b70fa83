/*
 * Declares an empty final class with no fields or methods.
 */
package com.dratavan.xchat_android_core.say_hello.model;

public final class SayHelloModelUtils {
}
