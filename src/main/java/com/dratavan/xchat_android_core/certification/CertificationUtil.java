/*
 * Declares a final class with no members.
 */
package com.dratavan.xchat_android_core.certification;

public final class CertificationUtil {
}
