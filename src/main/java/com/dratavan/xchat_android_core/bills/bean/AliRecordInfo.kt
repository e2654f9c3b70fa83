/*
 * Groups withdrawal records with an amount, and every field has a default, so it can be built with
 * no arguments.
 */
package com.dratavan.xchat_android_core.bills.bean

data class AliRecordInfo(val withdrawList: MutableList<AliWithdrawInfo> = mutableListOf(),
                         val amount: Long = 0)
