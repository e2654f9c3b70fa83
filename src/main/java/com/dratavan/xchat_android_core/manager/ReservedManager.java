/*
 * Declares a final class whose body defines no members.
 */
package com.dratavan.xchat_android_core.manager;

public final class ReservedManager {
}
