package com.dratavan.xchat_android_core.audio;

import com.dratavan.xchat_android_core.audio.bean.HistoryVoiceInfo;
import com.dratavan.xchat_android_core.audio.bean.SaveVoiceSuccessResultInfo;
import com.dratavan.xchat_android_core.audio.bean.VoiceCardInfo;
import com.dratavan.xchat_android_core.audio.bean.LorsaFenInfo;
import com.dratavan.xchat_android_core.base.IModel;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * Voice-card operations; each returns a Single. Watch argument order: addPlayCount takes
 * viewedUserId, videoId, userId, not the order its doc lists them, and swapped longs still
 * compile. Boxed parameters (videoId, sex, tagId, bgmId) accept null; for sex, null means no
 * filter.
 */
public interface IAudioModel extends IModel {
    /**
     * 点击打招呼，返回打招呼是否成功
     *
     * @param uid 打招呼对象的uid
     */
    Single<String> chatHim(long uid);

    /**
     *  增加声音的播放次数
     * @param userId 视频作者
     * @param viewedUserId 观看者
     * @param videoId 视频id
     * */
    Single<String> addPlayCount(long viewedUserId, Long videoId, long userId);


    /**
     *  添加声鉴或踩数
     * @param action -1踩 1 喜欢
     * @param viewedUserId 用户id
     */
    Single<String> likeOrUnlikeVoice(long viewedUserId, int action);

    /**
     *  获取声音列表
     * @param sex 0女1男null不限
     * @param page 页数,
     * @param uid 用户uid
     */
    Single<List<VoiceCardInfo>> getVoiceCardInfoList(long uid, Integer sex, int page);

    /**
     *  获取声音列表
     * @param uid 用户id
     */
    Single<List<LorsaFenInfo>> getMyVoiceInfoList(long uid);

    /**
     *  查询历史声音数据
     * @param uid 用户uid
     */
    Single<HistoryVoiceInfo> queryHistoryVoice(long uid);

    /**
     *  保存声音
     */
    Single<SaveVoiceSuccessResultInfo> saveVoice(long voiceId, String voiceUrl, int voiceDuration,Long tagId,Long bgmId,int isConceal);


    /**
     *  当前声音流行动接口
     * @param lastVoiceId 声音id
     * @param toUid 声音对象uid
     */
    Single<String> syncHistoryVoice(long lastVoiceId, long toUid);

    /**
     * 主页推荐的语音
     */
    Single<List<LorsaFenInfo>> getLorsaFenList(int page, int pageSize);

    /**
     * 上报“发声音消息就是问好”
     * @param uid 用户uid
     */
    Single<String> sayHelloReport(long uid);



}
