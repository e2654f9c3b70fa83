/*
 * Declares a final class that has no members of its own.
 */
package com.dratavan.xchat_android_core.manager;

public final class PlaceholderManager {
}
