/*
 * Declares a final class with no fields or methods of its own.
 */
package com.dratavan.xchat_android_core.manager;

public final class EmptyManager {
}
