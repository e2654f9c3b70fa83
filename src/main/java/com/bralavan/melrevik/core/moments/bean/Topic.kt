/*
 * Topic is a parcelable data holder for one topic record, with small predicates that read its type
 * codes and a factory for a sentinel "all topics" entry. writeToParcel and
 * Creator.createFromParcel must agree on field order, because the constructor is called
 * positionally with values read back in sequence. The @JvmOverloads constructor lets Java callers
 * pass any leading subset of the properties and take defaults for the rest. equals, hashCode and
 * toString are written out by hand over all twenty-two properties, so a new property has to be
 * added to each of them and to both parcel methods.
 */
package com.bralavan.melrevik.core.moments.bean

import android.os.Parcel
import android.os.Parcelable
import com.solnobex.android.asmr.app.AppContextHolder
import com.dratavan.xchat_android_core.R

/**
 *  话题
 */
data class Topic @JvmOverloads constructor(  //话期ID
        var topicId: Long = 0,  //话题名称
        var topicName: String = "",  //话题类型 1.推荐 2.CP话题 3.随机话题
        val topicType: Int = 0,  //话题浏览量
        val browseNum: Int = 0,  //创建时间
        val createTime: Long = 0,  //话题动态数
        val dynamicNum: Int = 0,  //是否关注 0.未关注 1.已关注 2:对方关注我 3:互相关注
        val follow: Int = 0,  //活动 0:否 1:是
        val topicActivity: Int = 0,  //话题背景
        val topicBackground: String = "",  //话题banner图
        val topicBanner: String = "",  //话题banner内容可为房间号/H5链接
        val topicBannerContent: String = "",  //1:房间  2:H5
        val topicBannerType: Int = 0,  // 话题介绍
        val topicContent: String = "",  //推荐文案
        val topicCopywriter: String = "",  //h5链接
        val topicLink: String = "",  //true 活动中  false 已结束
        val topicStatus: Boolean = false,  //热门话题 0:否 1:是
        val showTag: String = "",  //是否是cp发布0:不是 1:是
        val cpPublish: Int = 0,  //默认类型 1:文字 2:图片 3:文字+图片 4:语音
        val defaultDynamicType: Int = 0,  //用户ID
        var uid: Long = 0,
        var relationUid: Long = 0,
        /**
        从哪个Activity/Btn进入话题详情页面
         */
        var aitRelationType: Int = 0
) : Parcelable {
    /**
     * Compares every constructor property, in declaration order. Two topics are equal only when
     * all of them match, including the mutable uid, relationUid and aitRelationType.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Topic) return false
        if (topicId != other.topicId) return false
        if (topicName != other.topicName) return false
        if (topicType != other.topicType) return false
        if (browseNum != other.browseNum) return false
        if (createTime != other.createTime) return false
        if (dynamicNum != other.dynamicNum) return false
        if (follow != other.follow) return false
        if (topicActivity != other.topicActivity) return false
        if (topicBackground != other.topicBackground) return false
        if (topicBanner != other.topicBanner) return false
        if (topicBannerContent != other.topicBannerContent) return false
        if (topicBannerType != other.topicBannerType) return false
        if (topicContent != other.topicContent) return false
        if (topicCopywriter != other.topicCopywriter) return false
        if (topicLink != other.topicLink) return false
        if (topicStatus != other.topicStatus) return false
        if (showTag != other.showTag) return false
        if (cpPublish != other.cpPublish) return false
        if (defaultDynamicType != other.defaultDynamicType) return false
        if (uid != other.uid) return false
        if (relationUid != other.relationUid) return false
        if (aitRelationType != other.aitRelationType) return false
        return true
    }

    /**
     * Folds the same properties that equals compares, using multiplier 31, so equal topics always
     * hash alike. Int properties are added directly and topicStatus contributes 1 or 0. Changing a
     * var such as topicId changes the hash, so a topic stored in a hash set or map as a key should
     * not be mutated.
     */
    override fun hashCode(): Int {
        var result = topicId.hashCode()
        result = 31 * result + topicName.hashCode()
        result = 31 * result + topicType
        result = 31 * result + browseNum
        result = 31 * result + createTime.hashCode()
        result = 31 * result + dynamicNum
        result = 31 * result + follow
        result = 31 * result + topicActivity
        result = 31 * result + topicBackground.hashCode()
        result = 31 * result + topicBanner.hashCode()
        result = 31 * result + topicBannerContent.hashCode()
        result = 31 * result + topicBannerType
        result = 31 * result + topicContent.hashCode()
        result = 31 * result + topicCopywriter.hashCode()
        result = 31 * result + topicLink.hashCode()
        result = 31 * result + (if (topicStatus) 1 else 0)
        result = 31 * result + showTag.hashCode()
        result = 31 * result + cpPublish
        result = 31 * result + defaultDynamicType
        result = 31 * result + uid.hashCode()
        result = 31 * result + relationUid.hashCode()
        result = 31 * result + aitRelationType
        return result
    }

    /**
     * 是否是CP话题
     */
    fun isCpTopic(): Boolean {
        return topicType == TYPE_TOPIC_CP
    }

    /**
     * 是否是语音话题
     */
    fun isVoiceTopic(): Boolean {
        // Only defaultDynamicType 4 counts as a voice topic.
        return defaultDynamicType == 4
    }

    /**
     * 是否是分享话题
     */
    fun isShareTopic(): Boolean {
        // True for defaultDynamicType 1, 3 or 5. Type 4 (voice) and type 2 return false.
        return defaultDynamicType == 1 ||
                defaultDynamicType == 3 ||
                defaultDynamicType == 5
    }

    /**
     * Example: a topicName of "Music" gives "# Music". An empty name gives "# ".
     */
    fun getTopicNameFormat(): String {
        return "# $topicName"
    }

    /**
     * Only a follow value of 1 returns true. The values 0, 2 and 3 all return false.
     */
    fun isFollow(): Boolean {
        return follow == 1
    }

    /**
     * 是否是全部话题item
     */
    fun isTopicMoreItem(): Boolean {
        // Matches the sentinel made by createTopicMoreItem by its id alone, whatever the name.
        return topicId == TOPIC_ID_ALL
    }

    /**
     * Returns 0 because no property is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the read order in Creator.createFromParcel. Reordering either method
     * without the other shifts every later value into the wrong property. topicStatus is written
     * as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(topicId)
        out.writeString(topicName)
        out.writeInt(topicType)
        out.writeInt(browseNum)
        out.writeLong(createTime)
        out.writeInt(dynamicNum)
        out.writeInt(follow)
        out.writeInt(topicActivity)
        out.writeString(topicBackground)
        out.writeString(topicBanner)
        out.writeString(topicBannerContent)
        out.writeInt(topicBannerType)
        out.writeString(topicContent)
        out.writeString(topicCopywriter)
        out.writeString(topicLink)
        out.writeInt(if (topicStatus) 1 else 0)
        out.writeString(showTag)
        out.writeInt(cpPublish)
        out.writeInt(defaultDynamicType)
        out.writeLong(uid)
        out.writeLong(relationUid)
        out.writeInt(aitRelationType)
    }

    /**
     * Lists every property in declaration order.
     */
    override fun toString(): String {
        return "Topic(topicId=$topicId, topicName=$topicName, topicType=$topicType, browseNum=$browseNum, createTime=$createTime, dynamicNum=$dynamicNum, follow=$follow, topicActivity=$topicActivity, topicBackground=$topicBackground, topicBanner=$topicBanner, topicBannerContent=$topicBannerContent, topicBannerType=$topicBannerType, topicContent=$topicContent, topicCopywriter=$topicCopywriter, topicLink=$topicLink, topicStatus=$topicStatus, showTag=$showTag, cpPublish=$cpPublish, defaultDynamicType=$defaultDynamicType, uid=$uid, relationUid=$relationUid, aitRelationType=$aitRelationType)"
    }

    /**
     * Rebuilds a Topic by reading values in the order writeToParcel wrote them.
     */
    class Creator : Parcelable.Creator<Topic> {
        override fun createFromParcel(parcel: Parcel): Topic {
            // Arguments are positional and follow constructor order. Every string property is
            // non-null, so a parcel written by writeToParcel never holds a null string at these
            // reads. The int read for topicStatus maps any non-zero value to true.
            return Topic(parcel.readLong(), parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!, parcel.readString()!!
                    , parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readInt(), parcel.readInt(), parcel.readLong(), parcel.readLong(), parcel.readInt())
        }

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<Topic?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * TOPIC_ID_ALL marks the sentinel item, and the TYPE_ and BANNER_ constants give names to
     * topicType and topicBannerType codes.
     */
    companion object {
        /**
         * 全部话题条目ID
         */
        const val TOPIC_ID_ALL = -1L

        /**
         * 推荐话题类型条目
         */
        const val TYPE_TOPIC_RECOMMEND = 1

        /**
         * CP 话题类型条目
         */
        const val TYPE_TOPIC_CP = 2

        /**
         *随机类型 话题类型条目
         */
        const val TYPE_TOPIC_RANDOM = 3

        /**
         * 话题banner 房间类型
         */
        const val BANNER_TYPE_ROOM = 1

        /**
         * 话题banner H5类型
         */
        const val BANNER_TYPE_H5 = 2

        @JvmField
        val CREATOR: Parcelable.Creator<Topic> = Creator()

        /**
         * Builds the sentinel entry that isTopicMoreItem recognizes: id -1 with a localized name,
         * and every other property left at its default.
         */
        fun createTopicMoreItem(): Topic {
            val topic = Topic()
            topic.topicId = TOPIC_ID_ALL
            // AppContextHolder.context must already be set before this runs, because the !! throws
            // a NullPointerException if it is null.
            topic.topicName = AppContextHolder.context!!.getString(R.string.md5_6be0a811ae2c9608db75f16d2604ec64)
            return topic
        }
    }
}
