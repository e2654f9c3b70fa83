/*
 * A final class with no fields or methods, having only the implicit public constructor.
 */
package com.dratavan.xchat_android_core.domain.model;

public final class DomainModelUtils {
}
