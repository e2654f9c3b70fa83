package com.dratavan.xchat_android_core.medal.horn.model

import com.dratavan.xchat_android_core.medal.horn.bean.HornInfo
import com.dratavan.xchat_android_core.medal.horn.bean.HornTypeList

import io.reactivex.rxjava3.core.u_2

/**
 * Methods return the payload, not ServiceResult; implemented by HornModel.
 */
interface IHornModel {


    /**
     * speakerType is a String here, unlike the Int filter in getHornListData.
     */
    fun sendHorn(
        uid: Long,  //用户id
        speakerType: String,//喇叭类型：1文字2语音
        speakerContent: String, //喇叭内容
        relationType: Int   //关联类型
    ): u_2<String>


    fun getHornType(): u_2<HornTypeList>

    fun deleteHorn(speakerId: Long): u_2<String>


    fun getHornListData(
        uid: Long?,
        pageNo: Int,
        pageSize: Int,
        speakerType: Int
    ): u_2<List<HornInfo>>

}
