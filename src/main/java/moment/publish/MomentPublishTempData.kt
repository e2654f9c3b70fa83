/*
 * Room entity keeping one temporary moment-publish record per user, keyed by uid: the text,
 * topics, @-uid map, photos, voice and share info. The collection and object fields pass through
 * MomentPublishConverters and are stored as JSON text.
 */
package moment.publish

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.luck.picture.lib.entity.LocalMedia
import com.solnobex.android.asmr.bean.ShareInfo
import com.bralavan.melrevik.core.moments.bean.MomentMedia
import com.bralavan.melrevik.core.moments.bean.Topic

/**
 * Because uid is the primary key, inserting a second record for the same user fails, so an
 * existing record must be updated instead.
 */
@Entity
@TypeConverters(value = [MomentPublishConverters::class])
data class MomentPublishTempData(
    /**
     * @desc 当前登录用户的uid
     */
    @PrimaryKey
    val uid: Long,

    val content: String?,

    /**
     * @desc 选择了的话题
     */
    val selectedTopics: List<Topic>?,

    /**
     * @desc @符号后面的uid映射
     */
    val aitMap: Map<String, Long>?,

    /**
     * @desc 选择的图片
     */
    val photos: List<LocalMedia>?,

    /* @desc 录制的语音 */
    val voice: MomentMedia?,

    /**
     * @desc 分享点歌
     */
    val shareInfo: ShareInfo?
) {
    val contentText: String? get() = content

    /**
     * These Copy getters return the stored reference itself, and no new list or object is made.
     */
    val photosCopy: List<LocalMedia>? get() = photos

    val topicsCopy: List<Topic>? get() = selectedTopics

    val shareInfoCopy: ShareInfo? get() = shareInfo

    val voiceCopy: MomentMedia? get() = voice

    val aitMapCopy: Map<String, Long>? get() = aitMap
}
