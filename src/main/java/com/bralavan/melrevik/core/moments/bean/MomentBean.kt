/*
 * Holds one feed post (a "moment") on top of the poster's BaseUserInfo, with its media, counters,
 * topics, gifts, CP partner and room fields. The type code picks which is* predicate answers true,
 * using the companion constants. Equality and hashing rest on dynamicId alone, so collections
 * treat two copies of the same post as one. The send-gift state only moves forward, through
 * updateSendGift.
 */
package com.bralavan.melrevik.core.moments.bean

import com.dratavan.xchat_android_core.user.bean.BaseUserInfo

/**
 * Although declared as a data class, the equals and hashCode below override the generated ones, so
 * two beans with the same dynamicId are equal even when their counts, comments or flags differ.
 */
data class MomentBean(
    var type: Int = 0          // 动态类型【0：纯文本/文本+图片；1：语音；2:图片；3:视频；4：语音相关；5:音频专辑】
    , var dynamicResList: MutableList<MomentMedia> = mutableListOf()        //动态资源集合
    , var content: String = ""               // 文字
    , var likeCount: Int = 0            // 点赞数
    , var isLike: Boolean = false       // 是否被我点赞
    , val dynamicId: Long = 0
    , var commentCount: Int = 0
    , var commentList: MutableList<Comment> = mutableListOf()
    , var publishTime: Long = 0
    , var publishType: Int = 0
    , var publishTimeStr: String = "" // 时间字符串
    , val status: Int = 0
    , var topStatus: Int = 0  // 是否置顶  0：否；1：是
    , var giftSendUserCount: Int = 0  // 动态收到赠送礼物个数 (大于0表示动态收到过礼物)
    , var sendGiftStatus: Int = 0     // 自己对这条动态送礼 0:无送礼 1：已经送礼
    , var goodStatus: Boolean = false  // 是否是动态精选
    , var topicList: MutableList<Topic> = mutableListOf()
    , var followList: MutableList<Topic> = mutableListOf()
    , var publishList: MutableList<Topic> = mutableListOf()
    , var giftSendList: MutableList<MomentGiftSend> = mutableListOf() //动态收到的礼物列表
    , var topGiftList: MutableList<MomentTopGift> = mutableListOf()
    , var isFansLike: Boolean = false
    , var cpUid: Long = 0  // 如果在CP关系中，该属性才有数据；否则为0
    , var cpNick: String = ""  // 如果在CP关系中，该属性才有数据；否则为""
    , var cpAvatar: String = ""  // 如果在CP关系中，该属性才有数据；否则为""
    , var cpGender: Int = 0  // 如果在CP关系中，该属性才有数据；否则为0
    , var roomTagDesc:String = ""
    , var inRoomId: Long = 0 //如果正在房间中,否则为0
    , val isFirstDynamic:Boolean = false //是否是用户的第一条动态
    , var roomStatusPic:String = "" //当前状态房间的图片
    , var roomStatusDesc:String = "" //当前状态房间的描述
    , var confession: ConfessionBean? = null
    , var showStatus: Int = MomentPrivacyType.PUBLIC.value //动态的权限
    , val ttlStr: String = ""
    , val dynamicAvatarFlag: Boolean = false //是否有个性头像
    , val cpDynamicAvatarFlag: Boolean = false //CP动态头像是否存在
    , var confessionList: MutableList<MomentBean>? = null //告白图墙列表
    , val aitRelationUid:Long = 0
    , val aitRelationId:Long = 0
    , val aitRelationType:Int = 0
    , val myTopStatus: Boolean = false //我设置的置顶
    , var svgaUrl: String = ""
    , var mp4Url: String = ""
    , var relationMp4Url: String = ""
    , var relationSvgaUrl: String = ""
) : BaseUserInfo() {

    /**
     * cp头像是否存在
     */
    fun cpHasDynamicAvatar(): Boolean {
        return cpDynamicAvatarFlag
    }

    // 第一张 jpg/png 图片作为分享封面，没有则用头像
    fun getShareCover(): String {
        // Falls back to the avatar inherited from BaseUserInfo. With an empty dynamicResList, or
        // no entry that passes the check, the avatar is returned.
        var cover = avatar

        for (media in dynamicResList) {
            // Takes the first entry that has a non-blank resUrl and passes isJpgOrPng. For
            // example, if the list is [entry with a blank url, jpg entry, png entry], the jpg's
            // url is returned and the loop stops.
            if (!media?.resUrl.isNullOrBlank() && media.isJpgOrPng()) {
                cover = media.resUrl
                break
            }
        }
        return cover
    }

    fun hasDynamicAvatar():Boolean{
        return  dynamicAvatarFlag
    }

    fun hasSendGift(): Boolean {
        // Only the exact value STATUS_SEND_GIFT (1) counts as sent.
        return sendGiftStatus == STATUS_SEND_GIFT
    }

    fun updateSendGift() {
        // Only moves STATUS_NO_SEND_GIFT to STATUS_SEND_GIFT; any other value is left as it is, and
        // there is no step back here.
        if(sendGiftStatus == STATUS_NO_SEND_GIFT){
            sendGiftStatus = STATUS_SEND_GIFT
        }
    }

    override fun equals(other: Any?): Boolean {
        // Compares only dynamicId. Every other field is ignored, as is the inherited user info.
        return (other is MomentBean)
                && (dynamicId == other.dynamicId)
    }

    fun isAudio(): Boolean {
        return type == TYPE_AUDIO
    }

    fun isAudioAlbum(): Boolean {
        return type == TYPE_AUDIO_ALBUM
    }

    fun isVideo(): Boolean {
        return type == TYPE_SHARE_VIDEO
    }

    fun isVoice(): Boolean {
        return type == TYPE_VOICE
    }

    fun isTopping(): Boolean {
        return topStatus == 1
    }

    fun isPublishBySystem(): Boolean {
        // Requires both publishType 1 and TYPE_ONLY_TEXT (0). A system post of any other type
        // returns false.
        return publishType == 1 && type == TYPE_ONLY_TEXT
    }

    fun isQuality(): Boolean {
        return goodStatus == true
    }

    //审核中
    fun isChecking(): Boolean {
        // Any status other than 1 counts as under review, so both 0 and 2 return true.
        return status != 1
    }

    //类型为文本/图片
    fun isTextOrImageItem(): Boolean {
        // Covers codes 0 and 2 only. A post with media under another code, such as
        // TYPE_LOCAL_VIDEO (7), returns false.
        return type == TYPE_ONLY_TEXT || type == TYPE_IMAGE
    }

    fun isLocalVideo():Boolean{
        return type == TYPE_LOCAL_VIDEO
    }

    fun isRecording(): Boolean {
        return type == TYPE_RECORDING
    }

    /**告白动态**/
    fun isConfession():Boolean{
        return type == TYPE_CONFESSION
    }

    /**判断告白权限为private**/
    fun isPrivateForMe():Boolean{
        // Compares showStatus with the literal 3, while isPrivateForCP reads its value from
        // MomentPrivacyType.
        return showStatus == 3
    }

    /**判断告白权限为CP可见**/
    fun isPrivateForCP():Boolean{
        return showStatus == MomentPrivacyType.CP.value
    }

    override fun hashCode(): Int {
        // Matches equals: both are derived from dynamicId alone, so equal beans always hash alike.
        return dynamicId.hashCode()
    }

    companion object {
        const val STATUS_NO_SEND_GIFT = 0   //对这条加载的加载送礼状态
        const val STATUS_SEND_GIFT = 1   //对这条加载的加载送礼状态

        /**
         * The codes run from 0 to 8. Codes 6, 7 and 8 are not listed in the comment on the type
         * field.
         */
        const val TYPE_ONLY_TEXT = 0           //只有文字 或者 文字+图片
        const val TYPE_IMAGE = 2           //文字+图片
        const val TYPE_AUDIO_ALBUM = 5           //音频专辑
        const val TYPE_VOICE = 4           //语聊房专题：图片+语音
        const val TYPE_AUDIO = 1           //文字+语音
        const val TYPE_SHARE_VIDEO = 3           // 分享视频
        const val TYPE_LOCAL_VIDEO = 7           // 本地视频
        const val TYPE_RECORDING = 6
        const val TYPE_CONFESSION = 8           // 告白

    }
}
