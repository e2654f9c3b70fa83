/*
 * Declares an empty final class with no fields or methods.
 */
package com.bralavan.melrevik.core.moments.bean;

public final class MomentsPlaceholder {
}
