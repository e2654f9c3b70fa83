/*
 * Declares no members; being final, it cannot be subclassed.
 */
package com.dratavan.xchat_android_core.auth.exception;

public final class AuthExceptionConstants {
}
