/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.dratavan.xchat_android_core.search.model;

public final class SearchPlaceholder {
}
