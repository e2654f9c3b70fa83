/*
 * Copies a media item field by field between the MediaInfo model and the AudioProductionBean row
 * that the audio_production DAO stores. The two methods are not exact mirrors. toInfo also reads
 * the task id and local URI, which toBean never sets, and it turns the stored collect flag into a
 * boolean. Both methods dereference their argument at once, so a null input throws
 * NullPointerException.
 */
package com.dratavan.xchat_android_core.audio.db.converter;

import com.solnobex.android.asmr.bean.MediaInfo;
import com.dratavan.xchat_android_core.audio.db.bean.AudioProductionBean;

public class AudioProductionConverter {

    /**
     * Builds a new bean on each call and leaves its download task id and local URI unset, so
     * inserting the result records no download progress yet.
     */
    public static AudioProductionBean toBean(MediaInfo mediaInfo) {
        AudioProductionBean bean = new AudioProductionBean();
        bean.setMediaId(mediaInfo.getMediaId());
        bean.setCover(mediaInfo.getCover());
        bean.setIsLike(mediaInfo.getIsLike());
        bean.setLikeCount(mediaInfo.getLikeCount());
        bean.setIsCollect(mediaInfo.getIsCollect());
        bean.setCollectCount(mediaInfo.getCollectCount());
        bean.setCmtCount(mediaInfo.getCmtCount());
        bean.setSeconds(mediaInfo.getSeconds());
        bean.setPlayCount(mediaInfo.getPlayCount());
        bean.setSourceUrl(mediaInfo.getSourceUrl());
        bean.setUrl(mediaInfo.getUrl());
        bean.setTitle(mediaInfo.getTitle());
        bean.setTime(mediaInfo.getTime());
        bean.setUid(mediaInfo.getUid());
        bean.setShareCount(mediaInfo.getShareCount());
        bean.setLabel(mediaInfo.getLabel());
        bean.setName(mediaInfo.getName());
        bean.setVip(mediaInfo.getVip());
        bean.setHead(mediaInfo.getHead());
        bean.setTags(mediaInfo.getTags());
        bean.setMediaLength(mediaInfo.getMediaLength());
        bean.setLoadLength(mediaInfo.getLoadLength());
        bean.setMediaState(mediaInfo.getMediaState());
        return bean;
    }

    public static MediaInfo toInfo(AudioProductionBean bean) {
        MediaInfo info = new MediaInfo();
        info.setMediaId(bean.getMediaId());
        info.setCover(bean.getCover());
        info.setIsLike(bean.getIsLike());
        info.setLikeCount(bean.getLikeCount());
        // Only a stored value of exactly 1 counts as collected; 0, 2 or any other value becomes
        // false.
        info.setIsCollect(bean.getIsCollect() == 1);
        info.setCollectCount(bean.getCollectCount());
        info.setCmtCount(bean.getCmtCount());
        info.setSeconds(bean.getSeconds());
        info.setPlayCount(bean.getPlayCount());
        info.setSourceUrl(bean.getSourceUrl());
        info.setUrl(bean.getUrl());
        info.setTitle(bean.getTitle());
        info.setTime(bean.getTime());
        info.setUid(bean.getUid());
        info.setShareCount(bean.getShareCount());
        info.setLabel(bean.getLabel());
        info.setName(bean.getName());
        info.setVip(bean.getVip());
        info.setHead(bean.getHead());
        info.setTags(bean.getTags());
        info.setMediaLength(bean.getMediaLength());
        info.setLoadLength(bean.getLoadLength());
        info.setMediaState(bean.getMediaState());
        info.setTaskId(bean.getTaskId());
        info.setLocalUrl(bean.getLocalUri());
        return info;
    }
}
