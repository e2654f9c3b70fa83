/*
 * Declares the horn operations that HornModel implements. Each one returns a Single of the
 * unwrapped payload type, and the request starts only when a caller subscribes.
 */
package com.dratavan.xchat_android_core.medal.horn.model

import com.dratavan.xchat_android_core.medal.horn.bean.HornInfo
import com.dratavan.xchat_android_core.medal.horn.bean.HornTypeList

import io.reactivex.rxjava3.core.Single

interface IHornModel {


    fun sendHorn(
        uid: Long,  //用户id
        speakerType: String,//喇叭类型：1文字2语音
        speakerContent: String, //喇叭内容
        relationType: Int   //关联类型
    ): Single<String>


    fun getHornType(): Single<HornTypeList>

    fun deleteHorn(speakerId: Long): Single<String>


    fun getHornListData(
        uid: Long?,
        pageNo: Int,
        pageSize: Int,
        speakerType: Int
    ): Single<List<HornInfo>>

}
