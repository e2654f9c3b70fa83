/*
 * Declares an empty result class with no fields or methods.
 */
package com.dratavan.xchat_android_core.bills.result;

public class BillListResult {
}
