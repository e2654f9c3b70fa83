/*
 * Declares an empty final class with no members.
 */
package com.dratavan.xchat_android_core.radish.signin;

public final class SignInUtils {
}
