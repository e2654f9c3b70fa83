/*
 * Lets Room store the list, map and object fields of a moment publish record as JSON text columns,
 * converting each one with Gson. Each type has a parse method and a matching toJson method, and
 * Room picks the pair to use by parameter and return type. Every call builds its own Gson
 * instance, so the methods share no state.
 */
package moment.publish

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.entity.LocalMedia
import com.solnobex.android.asmr.bean.ShareInfo
import com.bralavan.melrevik.core.moments.bean.MomentMedia
import com.bralavan.melrevik.core.moments.bean.Topic

class MomentPublishConverters {

    /**
     * Subclassing TypeToken keeps generic arguments such as LocalMedia at runtime despite erasure,
     * so Gson builds typed elements rather than generic maps.
     */
    private class PhotoListTypeToken : TypeToken<MutableList<LocalMedia>>()

    // Map<String, Long>
    private class AitMapTypeToken : TypeToken<Map<String, Long>>()
    private class TopicListTypeToken : TypeToken<MutableList<Topic>>()
    private class ShareInfoTypeToken : TypeToken<ShareInfo>()
    private class MomentMediaTypeToken : TypeToken<MomentMedia>()

    // JSON -> Map<String, Long>
    @TypeConverter
    fun parseAitMap(json: String): Map<String, Long> {
        val gson = Gson()
        return gson.fromJson(json, AitMapTypeToken().type)
    }

    @TypeConverter
    fun parsePhotos(json: String): List<LocalMedia> {
        val gson = Gson()
        return gson.fromJson(json, PhotoListTypeToken().type)
    }

    // JSON -> ShareInfo
    @TypeConverter
    fun parseShareInfo(json: String?): ShareInfo? {
        // Gson returns null for a null json string, and the text "null" also parses back to null.
        val gson = Gson()
        return gson.fromJson(json, ShareInfoTypeToken().type)
    }

    @TypeConverter
    fun parseTopics(json: String): List<Topic> {
        val gson = Gson()
        return gson.fromJson(json, TopicListTypeToken().type)
    }

    @TypeConverter
    fun parseVoice(json: String?): MomentMedia? {
        val gson = Gson()
        return gson.fromJson(json, MomentMediaTypeToken().type)
    }


    // map<String, Long> -> JSON
    @TypeConverter
    fun aitMapToJson(aitMap: Map<String, Long>): String {
        val gson = Gson()
        return gson.toJson(aitMap)
    }

    @TypeConverter
    fun photosToJson(photos: List<LocalMedia>): String {
        val gson = Gson()
        return gson.toJson(photos)
    }

    @TypeConverter
    fun shareInfoToJson(shareInfo: ShareInfo?): String {
        val gson = Gson()
        // A null ShareInfo is written as the text "null", which parseShareInfo turns back into
        // null.
        return gson.toJson(shareInfo)
    }

    @TypeConverter
    fun topicsToJson(topics: List<Topic>): String {
        val gson = Gson()
        return gson.toJson(topics)
    }

    @TypeConverter
    fun voiceToJson(voice: MomentMedia?): String {
        val gson = Gson()
        return gson.toJson(voice)
    }
}
