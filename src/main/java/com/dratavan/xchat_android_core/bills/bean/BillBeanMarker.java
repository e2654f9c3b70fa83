/*
 * Empty final class with no fields or methods; it only declares a type.
 */
package com.dratavan.xchat_android_core.bills.bean;

public final class BillBeanMarker {
}
