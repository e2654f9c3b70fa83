/*
 * Serializable data record holding an id, a uid, a diamond amount, two pairs of account and name
 * strings, several flags, and a nested RateVoInfo. Four flags are var, so callers can change them
 * after construction, while the rest stay fixed.
 */
package com.dratavan.xchat_android_core.withdraw.bean

import java.io.Serializable

/**
 * The var flags take part in the generated equals and hashCode, so changing them while an instance
 * sits in a hash-based set or map changes its hash.
 */
data class WithdrawInfo(val id: Int = 0,
                        val uid: Long = 0L,
                        val diamondNum: Double = 0.toDouble(),
                        val alipayAccount: String = "",
                        val aliAccount: String = "",
                        val alipayAccountName: String = "",
                        val aliName: String = "",
                        val isNotBoundPhone: Boolean = false,
                        val hasIdCard: Boolean = false,
                        var used: Boolean = false,
                        val rateVo: RateVoInfo = RateVoInfo(),
                        var isEmpty: Boolean = false,
                        var isBindAlipay: Boolean = false,
                        var isBindPaymentPwd: Boolean = false) : Serializable {

    override fun toString(): String {
        // Every property appears in declaration order, and rateVo prints through RateVoInfo's own
        // toString.
        return "WithdrawInfo(id=$id, uid=$uid, diamondNum=$diamondNum, alipayAccount=$alipayAccount, aliAccount=$aliAccount, alipayAccountName=$alipayAccountName, aliName=$aliName, isNotBoundPhone=$isNotBoundPhone, hasIdCard=$hasIdCard, used=$used, rateVo=$rateVo, isEmpty=$isEmpty, isBindAlipay=$isBindAlipay, isBindPaymentPwd=$isBindPaymentPwd)"
    }
}
