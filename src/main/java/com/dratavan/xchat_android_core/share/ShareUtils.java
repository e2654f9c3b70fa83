/*
 * A final class that declares no members, so it carries no behavior.
 */
package com.dratavan.xchat_android_core.share;

public final class ShareUtils {
}
