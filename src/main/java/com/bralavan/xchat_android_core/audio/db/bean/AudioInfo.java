/*
 * Defines the row type of the Room table "audio_info", which fastjson and Gson also fill from
 * JSON, each with its own key names. `convert` copies a `MediaInfo` into a new row object field by
 * field, and `get` copies a row back into a fresh `MediaInfo`. Both turn the int like and collect
 * flags into booleans and back. `equals`, `hashCode` and `toString` cover every field, including
 * `albumId` and `nick`. Neither conversion copies `albumId` or `nick`.
 */
package com.bralavan.xchat_android_core.audio.db.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.solnobex.android.asmr.bean.MediaInfo;

import java.io.Serializable;

@Entity(tableName = "audio_info",indices = @Index("media_id"))
public class AudioInfo implements Serializable {
    /**
     * Primary key with no auto-generation, so the id from JSON or `MediaInfo` is the row key, and
     * two objects with the same id map to one row. fastjson reads it from "asmr_id" while Gson
     * reads "id", so a payload using one key fills this field for only one parser.
     */
    @PrimaryKey
    @ColumnInfo(name = "media_id")
    @JSONField(name = "asmr_id")
    @SerializedName("id")
    private long mediaId;
    @ColumnInfo(name = "cover")
    private String cover;
    @ColumnInfo(name = "is_like")
    @JSONField(name = "isLike")
    @SerializedName("isLike")
    private boolean isLike;
    @ColumnInfo(name = "like_count")
    @JSONField(name = "like")
    @SerializedName("like")
    private int likeCount;
    @ColumnInfo(name = "collect_count")
    @JSONField(name = "collect")
    @SerializedName("collect")
    private int collectCount;
    @ColumnInfo(name = "is_collect")
    @JSONField(name = "isCollect")
    @SerializedName("isCollect")
    private boolean isCollect;
    @ColumnInfo(name = "comment_count")
    @JSONField(name = "comment")
    @SerializedName("comment")
    private int cmtCount;
    /**
     * Stored in column "seconds" but read by both parsers from the key "mins". No code here
     * converts units, so the number is stored exactly as received.
     */
    @ColumnInfo(name = "seconds")
    @JSONField(name = "mins")
    @SerializedName("mins")
    private int seconds;
    @ColumnInfo(name = "play_count")
    @JSONField(name = "play")
    @SerializedName("play")
    private int playCount;
    @ColumnInfo(name = "source_url")
    private String sourceUrl;
    @ColumnInfo(name = "url")
    private String url;
    @ColumnInfo(name = "source")
    private String source;
    @ColumnInfo(name = "title")
    private String title;
    @ColumnInfo(name = "uid")
    private long uid;
    /**
     * Persisted like any other column, so a row saved while this is true reloads as playing until
     * something calls `setPlaying(false)`.
     */
    @ColumnInfo(name = "is_playing")
    private boolean isPlaying = false;
    @ColumnInfo(name = "has_play_seconds")
    private int hasPlaySeconds;

    /**
     * fastjson and Gson both read this from "share", while Room stores it in "share_count".
     */
    @JSONField(name = "share")
    @SerializedName("share")
    @ColumnInfo(name = "share_count")
    private int shareCount;
    @ColumnInfo(name = "video_num")
    private int videoNum;
    @JSONField(serialize = false)
    @Ignore
    private boolean isLast = false;
    @ColumnInfo(name = "label")
    private int label;
    @ColumnInfo(name = "time")
    private String time;
    @ColumnInfo(name = "name")
    private String name;
    @ColumnInfo(name = "vip")
    private int vip;
    @ColumnInfo(name = "type")
    private int type;
    @ColumnInfo(name = "head")
    private String head;
    private long albumId;
    private String nick;

    /**
     * Builds a new row object from the given media, which must be non-null because its getters are
     * called straight away. The like and collect flags become true only when the int equals
     * exactly 1, so 0, 2 or -1 all give false. `albumId` and `nick` keep their defaults, 0 and
     * null.
     */
    public static AudioInfo convert(MediaInfo media) {
        AudioInfo mediaEntity = new AudioInfo();
        mediaEntity.setMediaId(media.getMediaId());
        mediaEntity.setCover(media.getCover());
        mediaEntity.setLike(media.getIsLike() == 1);
        mediaEntity.setLikeCount(media.getLikeCount());
        mediaEntity.setCollect(media.getIsCollect() == 1);
        mediaEntity.setCollectCount(media.getCollectCount());
        mediaEntity.setCmtCount(media.getCmtCount());
        mediaEntity.setSeconds(media.getSeconds());
        mediaEntity.setPlayCount(media.getPlayCount());
        mediaEntity.setSourceUrl(media.getSourceUrl());
        mediaEntity.setUrl(media.getUrl());
        mediaEntity.setSource(media.getSource());
        mediaEntity.setTitle(media.getTitle());
        mediaEntity.setUid(media.getUid());
        mediaEntity.setPlaying(media.isPlaying());
        mediaEntity.setHasPlaySeconds(media.getHasPlaySeconds());
        mediaEntity.setShareCount(media.getShareCount());
        mediaEntity.setVideoNum(media.getVideoNum());
        mediaEntity.setLast(media.isLast());
        mediaEntity.setLabel(media.getLabel());
        mediaEntity.setTime(media.getTime());
        mediaEntity.setName(media.getName());
        mediaEntity.setVip(media.getVip());
        mediaEntity.setType(media.getType());
        mediaEntity.setHead(media.getHead());
        return mediaEntity;
    }

    /**
     * Reverse of `convert`. `isLike` goes back as 1 or 0, so a source value of 2 passed through
     * `convert` and then here comes back as 0. `isCollect` is handed over as the boolean itself.
     * `albumId` and `nick` are not carried into the result.
     */
    public static MediaInfo get(AudioInfo mediaEntity) {
        MediaInfo media = new MediaInfo();
        media.setMediaId(mediaEntity.getMediaId());
        media.setCover(mediaEntity.getCover());
        media.setIsLike(mediaEntity.isLike() ? 1 : 0);
        media.setLikeCount(mediaEntity.getLikeCount());
        media.setIsCollect(mediaEntity.isCollect());
        media.setCollectCount(mediaEntity.getCollectCount());
        media.setCmtCount(mediaEntity.getCmtCount());
        media.setSeconds(mediaEntity.getSeconds());
        media.setPlayCount(mediaEntity.getPlayCount());
        media.setSourceUrl(mediaEntity.getSourceUrl());
        media.setUrl(mediaEntity.getUrl());
        media.setSource(mediaEntity.getSource());
        media.setTitle(mediaEntity.getTitle());
        media.setUid(mediaEntity.getUid());
        media.setPlaying(mediaEntity.isPlaying());
        media.setHasPlaySeconds(mediaEntity.getHasPlaySeconds());
        media.setShareCount(mediaEntity.getShareCount());
        media.setVideoNum(mediaEntity.getVideoNum());
        media.setLast(mediaEntity.isLast());
        media.setLabel(mediaEntity.getLabel());
        media.setTime(mediaEntity.getTime());
        media.setName(mediaEntity.getName());
        media.setVip(mediaEntity.getVip());
        media.setType(mediaEntity.getType());
        media.setHead(mediaEntity.getHead());
        return media;
    }

    /**
     * Field-by-field equality across all persisted and non-persisted fields. Two objects with the
     * same `mediaId` are therefore unequal if any count, the playing flag or `isLast` differs.
     * String fields count as equal when both are null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AudioInfo)) return false;

        AudioInfo other = (AudioInfo) o;
        // Asks the other object whether it accepts this one. A subclass that overrides `canEqual`
        // to require its own type then refuses equality in both directions, so `a.equals(b)` and
        // `b.equals(a)` agree.
        if (!other.canEqual(this)) return false;

        if (getMediaId() != other.getMediaId()) return false;

        Object this$cover = getCover(), other$cover = other.getCover();
        if (this$cover == null ? other$cover != null : !this$cover.equals(other$cover)) return false;

        if (isLike() != other.isLike()) return false;
        if (getLikeCount() != other.getLikeCount()) return false;
        if (getCollectCount() != other.getCollectCount()) return false;
        if (isCollect() != other.isCollect()) return false;
        if (getCmtCount() != other.getCmtCount()) return false;
        if (getSeconds() != other.getSeconds()) return false;
        if (getPlayCount() != other.getPlayCount()) return false;

        Object this$sourceUrl = getSourceUrl(), other$sourceUrl = other.getSourceUrl();
        if (this$sourceUrl == null ? other$sourceUrl != null : !this$sourceUrl.equals(other$sourceUrl))
            return false;

        Object this$url = getUrl(), other$url = other.getUrl();
        if (this$url == null ? other$url != null : !this$url.equals(other$url)) return false;

        Object this$source = getSource(), other$source = other.getSource();
        if (this$source == null ? other$source != null : !this$source.equals(other$source))
            return false;

        Object this$title = getTitle(), other$title = other.getTitle();
        if (this$title == null ? other$title != null : !this$title.equals(other$title))
            return false;

        if (getUid() != other.getUid()) return false;
        if (isPlaying() != other.isPlaying()) return false;
        if (getHasPlaySeconds() != other.getHasPlaySeconds()) return false;
        if (getShareCount() != other.getShareCount()) return false;
        if (getVideoNum() != other.getVideoNum()) return false;
        if (isLast() != other.isLast()) return false;
        if (getLabel() != other.getLabel()) return false;

        Object this$time = getTime(), other$time = other.getTime();
        if (this$time == null ? other$time != null : !this$time.equals(other$time)) return false;

        Object this$name = getName(), other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;

        if (getVip() != other.getVip()) return false;
        if (getType() != other.getType()) return false;

        Object this$head = getHead(), other$head = other.getHead();
        if (this$head == null ? other$head != null : !this$head.equals(other$head)) return false;

        if (getAlbumId() != other.getAlbumId()) return false;

        Object this$nick = getNick(), other$nick = other.getNick();
        if (this$nick == null ? other$nick != null : !this$nick.equals(other$nick)) return false;

        return true;
    }

    /**
     * Any `AudioInfo` or subclass instance passes unless that subclass narrows this check.
     */
    protected boolean canEqual(Object other) {
        return other instanceof AudioInfo;
    }

    /**
     * Mixes the same fields that `equals` compares, so equal objects always get equal hashes. Each
     * step multiplies the running value by 59 and adds the next field. A null reference adds 43,
     * and a boolean adds 79 for true and 97 for false. Because the hash changes whenever a count
     * or flag changes, an object altered while it sits in a hash set or map key can no longer be
     * found there.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;

        long $mediaId = getMediaId();

        // Folds the 64-bit id into an int by XOR-ing its high half into its low half. For an id of
        // 4294967301 (2^32 + 5), shifting right by 32 gives 1, XOR gives 2^32 + 4, and the int
        // cast keeps 4.
        result = result * PRIME + (int) ($mediaId ^ ($mediaId >>> 32));

        Object $cover = getCover();
        result = result * PRIME + ($cover == null ? 43 : $cover.hashCode());

        result = result * PRIME + (isLike() ? 79 : 97);
        result = result * PRIME + getLikeCount();
        result = result * PRIME + getCollectCount();
        result = result * PRIME + (isCollect() ? 79 : 97);
        result = result * PRIME + getCmtCount();
        result = result * PRIME + getSeconds();
        result = result * PRIME + getPlayCount();

        Object $sourceUrl = getSourceUrl();
        result = result * PRIME + ($sourceUrl == null ? 43 : $sourceUrl.hashCode());

        Object $url = getUrl();
        result = result * PRIME + ($url == null ? 43 : $url.hashCode());

        Object $source = getSource();
        result = result * PRIME + ($source == null ? 43 : $source.hashCode());

        Object $title = getTitle();
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());

        long $uid = getUid();
        result = result * PRIME + (int) ($uid ^ ($uid >>> 32));

        result = result * PRIME + (isPlaying() ? 79 : 97);
        result = result * PRIME + getHasPlaySeconds();
        result = result * PRIME + getShareCount();
        result = result * PRIME + getVideoNum();
        result = result * PRIME + (isLast() ? 79 : 97);
        result = result * PRIME + getLabel();

        Object $time = getTime();
        result = result * PRIME + ($time == null ? 43 : $time.hashCode());

        Object $name = getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());

        result = result * PRIME + getVip();
        result = result * PRIME + getType();

        Object $head = getHead();
        result = result * PRIME + ($head == null ? 43 : $head.hashCode());

        long $albumId = getAlbumId();
        // Same fold as the id above, written in a different order. `>>>` binds tighter than `^`,
        // so this equals `albumId ^ (albumId >>> 32)`.
        result = result * PRIME + (int) ($albumId >>> 32 ^ $albumId);

        Object $nick = getNick();
        result = result * PRIME + ($nick == null ? 43 : $nick.hashCode());

        return result;
    }

    @Override
    public String toString() {
        // Prints every field, including the URL fields and `nick`, so any log line built from this
        // contains them.
        return "AudioInfo(mediaId=" + getMediaId() + ", cover=" + getCover() + ", isLike=" + isLike() + ", likeCount=" + getLikeCount() + ", collectCount=" + getCollectCount() + ", isCollect=" + isCollect() + ", cmtCount=" + getCmtCount() + ", seconds=" + getSeconds() + ", playCount=" + getPlayCount() + ", sourceUrl=" + getSourceUrl() + ", url=" + getUrl() + ", source=" + getSource() + ", title=" + getTitle() + ", uid=" + getUid() + ", isPlaying=" + isPlaying() + ", hasPlaySeconds=" + getHasPlaySeconds() + ", shareCount=" + getShareCount() + ", videoNum=" + getVideoNum() + ", isLast=" + isLast() + ", label=" + getLabel() + ", time=" + getTime() + ", name=" + getName() + ", vip=" + getVip() + ", type=" + getType() + ", head=" + getHead() + ", albumId=" + getAlbumId() + ", nick=" + getNick() + ")";
    }

    public long getMediaId() {
        return mediaId;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * Returns the stored boolean; `get` turns it back into 1 or 0 for `MediaInfo`.
     */
    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public boolean isCollect() {
        return isCollect;
    }

    /**
     * Sets the collect flag that `convert` derives from `getIsCollect() == 1`.
     */
    public void setCollect(boolean collet) {
        isCollect = collet;
    }

    public int getCmtCount() {
        return cmtCount;
    }

    public void setCmtCount(int cmtCount) {
        this.cmtCount = cmtCount;
    }

    /**
     * Returns the value as stored from the "mins" key or from `MediaInfo.getSeconds()`,
     * unconverted.
     */
    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Copied both ways by `convert` and `get` and also persisted, so the flag in `MediaInfo` and
     * in the table can match.
     */
    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    /**
     * Copied as-is between this object and `MediaInfo`; nothing here clamps it to the range 0 to
     * `seconds`.
     */
    public int getHasPlaySeconds() {
        return hasPlaySeconds;
    }

    public void setHasPlaySeconds(int hasPlaySeconds) {
        this.hasPlaySeconds = hasPlaySeconds;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(int videoNum) {
        this.videoNum = videoNum;
    }

    /**
     * Survives `convert` and `get` but not a round trip through Room, where it comes back false.
     */
    public boolean isLast() {
        return isLast;
    }

    /**
     * Set by `convert` from `MediaInfo.isLast()`; the value lives only in memory.
     */
    public void setLast(boolean last) {
        isLast = last;
    }

    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    /**
     * Not filled by `convert`, so rows built from `MediaInfo` hold 0 here until `setAlbumId` is
     * called.
     */
    public long getAlbumId() {
        return albumId;
    }

    /**
     * Changing this alters `equals` and `hashCode` even though `MediaInfo` never sees the value.
     */
    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    /**
     * Like `albumId`, this is null for objects built by `convert` unless set afterwards.
     */
    public String getNick() {
        return nick;
    }

    /**
     * Changing this alters `equals` and `hashCode` even though `MediaInfo` never sees the value.
     */
    public void setNick(String nick) {
        this.nick = nick;
    }
}
