/*
 * Keeps the account, ticket and third-party user as JSON strings in the shared SP store under the
 * keys "account", "ticket" and "third_user". Save functions serialise with JsonUtils and write the
 * string, while read functions fetch the string and parse it back. A blank stored string gives a
 * default-constructed object instead. removeCache deletes all three keys, after which every read
 * returns a default object.
 */
package com.dratavan.xchat_android_core.auth

import com.google.gson.reflect.TypeToken
import com.dratavan.xchat_android_core.auth.entity.AccountInfo
import com.dratavan.xchat_android_core.auth.entity.ThirdUserInfo
import com.dratavan.xchat_android_core.auth.entity.TicketInfo
import com.dratavan.xchat_android_core.utils.sp.SP
import json.JsonUtils

fun getAccountString() = SP.getInstance().getString("account", "")

fun getTicketString() = SP.getInstance().getString("ticket", "")

fun readAccount(): AccountInfo =
        getAccountString()
                .let {
                    // Blank text, including the empty-string default passed to getString, returns
                    // a fresh AccountInfo and skips the parse.
                    if (it != null && it.isBlank()) {
                        AccountInfo()
                    } else {
                        JsonUtils.fromJson<AccountInfo>(it, object : TypeToken<AccountInfo>() {}.type)
                    }
                }

fun readThirdUser(): ThirdUserInfo =
        SP.getInstance().getString("third_user", "")
                .let {
                    if (it != null && it.isBlank()) {
                        ThirdUserInfo()
                    } else {
                        JsonUtils.fromJson<ThirdUserInfo>(it, object : TypeToken<ThirdUserInfo>() {}.type)
                    }
                }

fun readTicket(): TicketInfo =
        getTicketString()
                .let {
                    if (it != null && it.isBlank()) {
                        TicketInfo()
                    } else {
                        JsonUtils.fromJson<TicketInfo>(it, object : TypeToken<TicketInfo>() {}.type)
                    }
                }

/**
 * After this, readAccount, readTicket and readThirdUser each fall back to default objects.
 */
fun removeCache() {
    SP.getInstance().remove("ticket")
    SP.getInstance().remove("account")
    SP.getInstance().remove("third_user")
}

fun saveAccount(accountInfo: AccountInfo) = JsonUtils.toJson(accountInfo, AccountInfo::class.java).let(::saveAccountString)

/**
 * Takes JSON that is already serialised, and saveAccount also routes through here, so callers
 * holding a raw account string can store it directly.
 */
fun saveAccountString(accountString: String) {
    SP.getInstance().put("account", accountString)
}

fun saveThirdUser(thirdUserInfo: ThirdUserInfo) {
    JsonUtils.toJson(thirdUserInfo, ThirdUserInfo::class.java).let { SP.getInstance().put("third_user", it) }
}

fun saveTicket(ticketInfo: TicketInfo) = JsonUtils.toJson(ticketInfo, TicketInfo::class.java).let(::saveTicketString)

fun saveTicketString(ticketString: String) {
    SP.getInstance().put("ticket", ticketString)
}
