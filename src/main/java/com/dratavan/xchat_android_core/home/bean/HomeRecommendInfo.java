/*
 * Holds one home recommendation section: scalar fields for category, type, ordering, status and
 * counts, plus separate lists of rooms, videos, albums, ranks, tags, voice items, banners and
 * avatar entries. Lombok's @Data supplies the getters and setters; equals, hashCode and toString
 * are written out here, so Lombok leaves those alone. All three walk the same 24 fields in the
 * same order, which keeps equal objects hashing alike. The object is Serializable, and every
 * non-static field takes part in serialization, equality and hashing, including UI-looking state
 * such as selectedRankTimeIndex and hadAddLast.
 */
package com.dratavan.xchat_android_core.home.bean;

import com.solnobex.android.asmr.bean.MediaInfo;
import com.dratavan.xchat_android_core.audio.bean.LorsaFenInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class HomeRecommendInfo implements Serializable {

    private int category;

    private String name;

    private int type;

    private int vip;

    private int sort;

    /**
     * 是否有更多
     */
    private boolean more;

    /**
     * 推荐Room列表
     */
    private List<RoomInfo> roomVoList;

    /**
     * 推荐Video列表
     */
    private List<MediaInfo> videoList;

    /**
     * 推荐Album列表
     */
    private List<HomeAlbumInfo> albumVoList;

    /**
     * 推荐Rank列表
     */
    private List<HomeRankInfo> rankList;

    /**
     * rankList 当前选择的榜单时间
     */
    private int selectedRankTimeIndex;

    /**
     * Has the same type as its owner, so equals, hashCode and toString each recurse into it; a
     * chain of nested sections ends at the first null, and a chain that led back to this object
     * would make these methods recurse without end.
     */
    private HomeRecommendInfo exceptionalRank;

    /**
     * 推荐Tag列表
     */
    private List<HomeTagInfo> labelVoList;

    /**
     * 推荐音频列表
     */
    private List<LorsaFenInfo> voiceList;

    private int status;

    /**
     * 推荐Banner数据
     */
    private List<BannerInfo> bannerList;

    private String categoryName;

    /**
     * Starts false; like the other fields it affects equals and hashCode, so two sections with
     * identical data but different values here are not equal.
     */
    private boolean hadAddLast = false;

    private int categoryType;

    private int categoryId;

    private int gender;

    private List<AvatarInfo> gameHomeVoList;

    /**
     * 人数
     */
    private int personNum;

    /**
     * 游戏名称
     */
    private String gameName;

    /**
     * equals calls other.canEqual(this), so a subclass that overrides this method to accept only
     * its own type cannot be reported equal to a plain HomeRecommendInfo from either side.
     */
    protected boolean canEqual(Object other) {
        return other instanceof HomeRecommendInfo;
    }

    /**
     * Checks run field by field and return false at the first difference: ints and booleans with
     * !=, object fields null-safely, so two nulls match but null and an empty list do not. Lists
     * are compared with List.equals, element by element and in order, so the same rooms in a
     * different order make two sections unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HomeRecommendInfo)) return false;
        HomeRecommendInfo other = (HomeRecommendInfo) o;
        // Without this call, a subclass instance could equal a base instance from one side only,
        // breaking the symmetry that equals requires.
        if (!other.canEqual(this)) return false;
        if (this.getCategory() != other.getCategory()) return false;
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        if (this.getType() != other.getType()) return false;
        if (this.getVip() != other.getVip()) return false;
        if (this.getSort() != other.getSort()) return false;
        if (this.isMore() != other.isMore()) return false;
        final Object this$roomVoList = this.getRoomVoList();
        final Object other$roomVoList = other.getRoomVoList();
        if (this$roomVoList == null ? other$roomVoList != null : !this$roomVoList.equals(other$roomVoList)) return false;
        final Object this$videoList = this.getVideoList();
        final Object other$videoList = other.getVideoList();
        if (this$videoList == null ? other$videoList != null : !this$videoList.equals(other$videoList)) return false;
        final Object this$albumVoList = this.getAlbumVoList();
        final Object other$albumVoList = other.getAlbumVoList();
        if (this$albumVoList == null ? other$albumVoList != null : !this$albumVoList.equals(other$albumVoList)) return false;
        final Object this$rankList = this.getRankList();
        final Object other$rankList = other.getRankList();
        if (this$rankList == null ? other$rankList != null : !this$rankList.equals(other$rankList)) return false;
        if (this.getSelectedRankTimeIndex() != other.getSelectedRankTimeIndex()) return false;
        final Object this$exceptionalRank = this.getExceptionalRank();
        final Object other$exceptionalRank = other.getExceptionalRank();
        // Delegates to the nested section's own equals, so the comparison descends through every
        // level of exceptionalRank.
        if (this$exceptionalRank == null ? other$exceptionalRank != null : !this$exceptionalRank.equals(other$exceptionalRank)) return false;
        final Object this$labelVoList = this.getLabelVoList();
        final Object other$labelVoList = other.getLabelVoList();
        if (this$labelVoList == null ? other$labelVoList != null : !this$labelVoList.equals(other$labelVoList)) return false;
        final Object this$voiceList = this.getVoiceList();
        final Object other$voiceList = other.getVoiceList();
        if (this$voiceList == null ? other$voiceList != null : !this$voiceList.equals(other$voiceList)) return false;
        if (this.getStatus() != other.getStatus()) return false;
        final Object this$bannerList = this.getBannerList();
        final Object other$bannerList = other.getBannerList();
        if (this$bannerList == null ? other$bannerList != null : !this$bannerList.equals(other$bannerList)) return false;
        final Object this$categoryName = this.getCategoryName();
        final Object other$categoryName = other.getCategoryName();
        if (this$categoryName == null ? other$categoryName != null : !this$categoryName.equals(other$categoryName)) return false;
        if (this.isHadAddLast() != other.isHadAddLast()) return false;
        if (this.getCategoryType() != other.getCategoryType()) return false;
        if (this.getCategoryId() != other.getCategoryId()) return false;
        if (this.getGender() != other.getGender()) return false;
        final Object this$gameHomeVoList = this.getGameHomeVoList();
        final Object other$gameHomeVoList = other.getGameHomeVoList();
        if (this$gameHomeVoList == null ? other$gameHomeVoList != null : !this$gameHomeVoList.equals(other$gameHomeVoList)) return false;
        if (this.getPersonNum() != other.getPersonNum()) return false;
        final Object this$gameName = this.getGameName();
        final Object other$gameName = other.getGameName();
        if (this$gameName == null ? other$gameName != null : !this$gameName.equals(other$gameName)) return false;
        return true;
    }

    /**
     * Starts at 1 and, for each field, multiplies by 59 and adds that field's hash: an int adds
     * its value, a null object adds 43, and a boolean adds 79 for true or 97 for false. For
     * example, category 2 followed by a null name gives 1*59+2=61, then 61*59+43=3642. The int
     * arithmetic wraps on overflow without an error. Because it reads exactly the fields that
     * equals compares, equal objects always produce equal hashes.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getCategory();
        final Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        result = result * PRIME + this.getType();
        result = result * PRIME + this.getVip();
        result = result * PRIME + this.getSort();
        result = result * PRIME + (this.isMore() ? 79 : 97);
        final Object $roomVoList = this.getRoomVoList();
        result = result * PRIME + ($roomVoList == null ? 43 : $roomVoList.hashCode());
        final Object $videoList = this.getVideoList();
        result = result * PRIME + ($videoList == null ? 43 : $videoList.hashCode());
        final Object $albumVoList = this.getAlbumVoList();
        result = result * PRIME + ($albumVoList == null ? 43 : $albumVoList.hashCode());
        final Object $rankList = this.getRankList();
        result = result * PRIME + ($rankList == null ? 43 : $rankList.hashCode());
        result = result * PRIME + this.getSelectedRankTimeIndex();
        final Object $exceptionalRank = this.getExceptionalRank();
        // Recurses into the nested section, so hashing cost grows with the depth of the
        // exceptionalRank chain.
        result = result * PRIME + ($exceptionalRank == null ? 43 : $exceptionalRank.hashCode());
        final Object $labelVoList = this.getLabelVoList();
        result = result * PRIME + ($labelVoList == null ? 43 : $labelVoList.hashCode());
        final Object $voiceList = this.getVoiceList();
        result = result * PRIME + ($voiceList == null ? 43 : $voiceList.hashCode());
        result = result * PRIME + this.getStatus();
        final Object $bannerList = this.getBannerList();
        result = result * PRIME + ($bannerList == null ? 43 : $bannerList.hashCode());
        final Object $categoryName = this.getCategoryName();
        result = result * PRIME + ($categoryName == null ? 43 : $categoryName.hashCode());
        result = result * PRIME + (this.isHadAddLast() ? 79 : 97);
        result = result * PRIME + this.getCategoryType();
        result = result * PRIME + this.getCategoryId();
        result = result * PRIME + this.getGender();
        final Object $gameHomeVoList = this.getGameHomeVoList();
        result = result * PRIME + ($gameHomeVoList == null ? 43 : $gameHomeVoList.hashCode());
        result = result * PRIME + this.getPersonNum();
        final Object $gameName = this.getGameName();
        result = result * PRIME + ($gameName == null ? 43 : $gameName.hashCode());
        return result;
    }

    /**
     * Reads each field through its getter and concatenates them in declaration order; lists and
     * the nested exceptionalRank print through their own toString, so a large section yields a
     * long string, and a null field prints as null.
     */
    @Override
    public String toString() {
        return "HomeRecommendInfo(category=" + this.getCategory() + ", name=" + this.getName() + ", type=" + this.getType() + ", vip=" + this.getVip() + ", sort=" + this.getSort() + ", more=" + this.isMore() + ", roomVoList=" + this.getRoomVoList() + ", videoList=" + this.getVideoList() + ", albumVoList=" + this.getAlbumVoList() + ", rankList=" + this.getRankList() + ", selectedRankTimeIndex=" + this.getSelectedRankTimeIndex() + ", exceptionalRank=" + this.getExceptionalRank() + ", labelVoList=" + this.getLabelVoList() + ", voiceList=" + this.getVoiceList() + ", status=" + this.getStatus() + ", bannerList=" + this.getBannerList() + ", categoryName=" + this.getCategoryName() + ", hadAddLast=" + this.isHadAddLast() + ", categoryType=" + this.getCategoryType() + ", categoryId=" + this.getCategoryId() + ", gender=" + this.getGender() + ", gameHomeVoList=" + this.getGameHomeVoList() + ", personNum=" + this.getPersonNum() + ", gameName=" + this.getGameName() + ")";
    }
}
