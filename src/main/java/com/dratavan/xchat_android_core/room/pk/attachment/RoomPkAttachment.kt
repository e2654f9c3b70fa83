/*
 * Holds the payload of a custom IM attachment for room PK events. It decodes the JSON into one of
 * four bean fields, chosen by the second code. The first code defaults to 80, so callers can pass
 * only the second one. parseData turns the JSON object back into a string, maps it into the
 * matching bean and leaves the other fields null.
 */
package com.dratavan.xchat_android_core.room.pk.attachment

import com.alibaba.fastjson.JSONObject
import com.dratavan.xchat_android_core.im.custom.CustomAttachment
import com.dratavan.xchat_android_core.room.pk.bean.PkBoxInfo
import com.dratavan.xchat_android_core.room.pk.bean.PkDataInfo
import com.dratavan.xchat_android_core.room.pk.bean.PkInviteRecordInfo
import com.dratavan.xchat_android_core.room.pk.bean.PkMsgInfo
import json.JsonUtils

/**
 * Because only first has a default, JvmOverloads gives Java callers a constructor taking only
 * second and one taking both codes.
 */
class RoomPkAttachment @JvmOverloads constructor(first: Int = 80, second: Int) : CustomAttachment(first, second) {

    var pkInviteRecordInfo : PkInviteRecordInfo? = null
    var pkDataInfo : PkDataInfo? = null
    var pkMsgInfo : PkMsgInfo? = null
    var pkBoxInfo : PkBoxInfo? = null

    /**
     * Any code other than 801 to 808 or 833 matches no branch, so all four fields stay null.
     */
    override fun parseData(data: JSONObject) {
        when (second) {
            801 -> {
                pkInviteRecordInfo = JsonUtils.fromJson(data.toJSONString(), PkInviteRecordInfo::class.java)
            }
            802 -> {
                pkDataInfo = JsonUtils.fromJson(data.toJSONString(), PkDataInfo::class.java)
            }
            // Codes 804 to 808 all fill pkMsgInfo, so the filled field cannot tell these codes
            // apart; only second can.
            804 -> {
                pkMsgInfo = JsonUtils.fromJson(data.toJSONString(), PkMsgInfo::class.java)
            }
            805 -> {
                pkMsgInfo = JsonUtils.fromJson(data.toJSONString(), PkMsgInfo::class.java)
            }
            806 -> {
                pkMsgInfo = JsonUtils.fromJson(data.toJSONString(), PkMsgInfo::class.java)
            }
            807 -> {
                pkMsgInfo = JsonUtils.fromJson(data.toJSONString(), PkMsgInfo::class.java)
            }
            808 -> {
                pkMsgInfo = JsonUtils.fromJson(data.toJSONString(), PkMsgInfo::class.java)
            }
            // Both box codes decode a PkBoxInfo and then set its boxType: 803 marks it as a
            // regular PK and 833 as a team battle. isRoomPk and isTeamBattle read this value
            // later.
            803 -> {
                pkBoxInfo = JsonUtils.fromJson(data.toJSONString(), PkBoxInfo::class.java)
                pkBoxInfo?.let { if (second == 803) it.setRoomPkType() }
                if (second == 833){
                    pkBoxInfo?.setTeamBattle()
                }
            }
            833 -> {
                pkBoxInfo = JsonUtils.fromJson(data.toJSONString(), PkBoxInfo::class.java)
                pkBoxInfo?.let { if (second == 803) it.setRoomPkType() }
                if (second == 833){
                    pkBoxInfo?.setTeamBattle()
                }
            }
            else -> {
            }
        }
    }

}
