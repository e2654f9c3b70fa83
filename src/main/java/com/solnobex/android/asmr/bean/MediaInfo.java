/*
 * Holds one media item's metadata, filled either by Gson through the @SerializedName keys or by
 * parseInfo from a JSONObject, with Lombok generating the accessors, equals and hashCode. The
 * explicit methods derive display values: counts abbreviated with a "W" suffix, a playable address
 * chosen from several URL fields, and flags read from int codes. The tags field holds a JSON array
 * string that parseTagList turns into TagInfo objects, and getTagInfoList reruns that parse on
 * every call.
 */
package com.solnobex.android.asmr.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.dratavan.xchat_android_library.utils.TimeUtils;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.json.JSONArray;
import org.json.JSONObject;

@Data
@EqualsAndHashCode
public class MediaInfo implements Serializable {

    // 网页视频
    public static final int MEDIA_TYPE_WEB_VIDEO = 0;
    // 今日更新
    public static final int LABEL_UPDATE_TODAY = 1;
    // 本周更新
    public static final int LABEL_UPDATE_WEEK = 2;
    /**
     * Gson maps the JSON key "id" here, while parseInfo reads the same key by hand; the other
     * annotated fields pair JSON keys with field names in the same way.
     */
    @SerializedName("id")
    private long mediaId;
    private String cover;
    private int isLike;
    @SerializedName("like")
    private int likeCount;
    @SerializedName("collect")
    private int collectCount;
    private int isCollect;
    @SerializedName("comment")
    private int cmtCount;
    @SerializedName("mins")
    private int seconds;
    @SerializedName("play")
    private int playCount;
    @SerializedName("opusPoint")
    private int point;
    @SerializedName("sourceurl")
    private String sourceUrl;
    private String url;
    private String source;
    private String title;
    private long uid;
    private boolean isPlaying = false;
    private int hasPlaySeconds;
    @SerializedName("share")
    private int shareCount;
    private int videoNum;
    private int bulletNum;
    private boolean isLast = false;
    //标签类型  1是今日更新, 2是本周更新
    private int label;
    private String time;
    private String name;
    private int vip = 0;
    private int type;
    private String head;

    private long mediaLength;
    private long loadLength;
    private String tags;
    private String tagName;
    private int mediaState;
    private boolean isSelect;
    private boolean isLastPlay;
    private String tabName;
    private String taskId;
    private String speed;
    private int percent;
    private String currentLength;
    /**
     * Starts empty and is replaced by a new list on every parseTagList call.
     */
    private List<TagInfo> tagInfoList = new ArrayList<>();
    private boolean isLive;
    private String localUrl;

    // 判断是否网页视频
    public boolean isWebVideo() {
        return type == MEDIA_TYPE_WEB_VIDEO;
    }

    // 判断是否今日更新
    public boolean isTodayUpdate() {
        return label == LABEL_UPDATE_TODAY;
    }

    // 判断是否本周更新
    public boolean isWeekUpdate() {
        return label == LABEL_UPDATE_WEEK;
    }

    // 判断是否会员资源
    public boolean isVipRequired() {
        return vip > 0;
    }

    /**
     * 格式化播放数量
     * >=1w 显示x.xW的格式 四舍五入
     */
    public String getFormatPlayCount() {
        if (playCount >= 10000) {
            // Divides by 10000 and rounds half up to one decimal, so 12500 gives 1.25, then 1.3,
            // then "1.3W", and exactly 10000 gives "1.0W".
            double data = new BigDecimal(playCount / 10000.0).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            return String.valueOf(data) + "W";
        } else {
            return String.valueOf(playCount);
        }
    }

    /**
     * Abbreviates point with the same rule as getFormatPlayCount.
     */
    public String getFormatPointCount() {
        if (point >= 10000) {
            double data = new BigDecimal(point / 10000.0).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            return String.valueOf(data) + "W";
        } else {
            return String.valueOf(point);
        }
    }

    /**
     * Uses localUrl only when it is non-empty and the file exists on disk; otherwise it falls back
     * to getAudioUrl.
     */
    public String getAvailableUrl() {
        if (!TextUtils.isEmpty(localUrl)) {
            File file = new File(localUrl);
            if (file.exists()) {
                return localUrl;
            }
        }
        return getAudioUrl();
    }

    /**
     * Returns the first non-empty of sourceUrl and url, or an empty string when both are empty or
     * null.
     */
    public String getAudioUrl() {
        if (!TextUtils.isEmpty(sourceUrl)) {
            return sourceUrl;
        } else if (!TextUtils.isEmpty(url)) {
            return url;
        }
        return "";
    }

    /**
     * Same order as getAudioUrl, with source as a third fallback.
     */
    public String getVideoUrl() {
        if (!TextUtils.isEmpty(sourceUrl)) {
            return sourceUrl;
        } else if (!TextUtils.isEmpty(url)) {
            return url;
        } else if (!TextUtils.isEmpty(source)) {
            return source;
        }
        return "";
    }

    public boolean isCollected() {
        // Only the value 1 counts as collected.
        return isCollect == 1;
    }

    public void setIsCollect(boolean isCollect) {
        // Overloads the generated int setter so callers can pass a boolean, which is stored as 1
        // or 0.
        this.isCollect = isCollect ? 1 : 0;
    }

    // 每次获取时都从 tags 重新解析
    public List<TagInfo> getTagInfoList() {
        // Any list passed to setTagInfoList, or entries added to the returned list, are discarded
        // here and rebuilt from tags.
        parseTagList();
        return tagInfoList;
    }

    /**
     * Absent keys default to 0 or an empty string. Fields this method does not read, such as point
     * and source, keep their current values. An exception stops parsing and is swallowed, leaving
     * only the earlier fields assigned.
     */
    public void parseInfo(JSONObject jsonObject) {
        try {
            mediaId = jsonObject.optLong("id", 0);
            cover = jsonObject.optString("cover", "");
            isLike = jsonObject.optInt("isLike", 0);
            seconds = jsonObject.optInt("mins", 0);
            playCount = jsonObject.optInt("play", 0);
            // Accepts either key spelling and prefers "sourceurl".
            sourceUrl = jsonObject.optString("sourceurl", jsonObject.optString("sourceUrl", ""));
            title = jsonObject.optString("title", "");
            url = jsonObject.optString("url", "");
            uid = jsonObject.optLong("uid", 0);
            type = jsonObject.optInt("type", 0);
            name = jsonObject.optString("name", "");
            likeCount = jsonObject.optInt("like", 0);
            shareCount = jsonObject.optInt("share", 0);
            collectCount = jsonObject.optInt("collect", 0);
            isCollect = jsonObject.optInt("isCollect", 0);
            cmtCount = jsonObject.optInt("comment", 0);
            vip = jsonObject.optInt("vip", 0);
            head = jsonObject.optString("head", "");
            label = jsonObject.optInt("label", 0);
            tags = jsonObject.optString("tags", "");
            // A missing "time" key falls back to the current time in milliseconds.
            time = TimeUtils.formatTimeWithPattern(jsonObject.optLong("time", System.currentTimeMillis()), "MM-dd HH:mm");
            parseTagList();
        } catch (Exception e) {

        }
    }

    /**
     * Empty or null tags yields an empty list. If parsing fails partway, the entries added before
     * the error stay in the list.
     */
    public void parseTagList() {
        tagInfoList = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(tags)) {
                JSONArray jsonArray = new JSONArray(tags);
                int JSONArrayLength = jsonArray.length();
                for (int i = 0; i < JSONArrayLength; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    TagInfo tagInfo = new TagInfo();
                    tagInfo.parseInfo(jsonObject);
                    tagInfoList.add(tagInfo);
                }
            }
        } catch (Exception e) {

        }
    }

}
