/*
 * Declares the comment operations for single audio works and for albums: reading comment info, hot
 * and general lists, reply lists and interaction details, plus adding, deleting and liking
 * comments. Each operation returns an RxJava Single that delivers one result or an error. Most
 * listings page by an int page number, while getAudioCommentList pages by a cursor plus an
 * explicit page size.
 */
package com.dratavan.xchat_android_core.audio;

import com.bralavan.melrevik.core.moments.bean.CommentResult;
import com.dratavan.xchat_android_core.audio.bean.AudioCommentInfo;
import com.dratavan.xchat_android_core.audio.bean.CommentInfo;
import com.dratavan.xchat_android_core.audio.bean.InteractiveDetailInfo;
import com.dratavan.xchat_android_core.bean.AudioListCommentInfo;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * Ids are long values except in delAudioComment, which takes both ids as strings. The cursor and
 * reply_id parameters are boxed, so callers can pass null for them.
 */
public interface IAudioCommentModel {

    /**
     * 获取音频的评论信息
     */
    Single<AudioCommentInfo> getAudioCommentInfo(long audioId, int sortMethod);


    /**
     * 获取音频的评论列表信息
     */
    Single<CommentResult> getAudioCommentList(long uid, Long cursor, int type, int sort, int pageSize);


    /**
     * 获取音频的评论列表信息
     */
    Single<List<CommentInfo>> getAudioHotCommentList(long audioId, int page);

    /**
     * 获取音频的评论列表信息
     */
    Single<List<CommentInfo>> getAudioGeneralCommentList(long audioId, int page);

    /**
     * 对音频进行添加评论
     */
    Single<CommentInfo> addAudioComment(long targetUid, String content, String voiceCoordinate);

    /**
     * 删除音频的评论
     */
    Single<Object> delAudioComment(String targetUid, String commentId);

    /**
     * 剧集的评论列表
     */
    Single<AudioListCommentInfo> getAlbumCommentList(long audioId, int page);

    /**
     * 获取剧集的热评
     */
    Single<List<CommentInfo>> getAlbumCommentHotList(long audioId, int page);

    /**
     * 添加评论
     */
    Single<CommentInfo> addAlbumComment(long audioId, Long reply_id, String voiceCoordinate);

    /**
     * 剧集评论点赞
     */
    Single<String> albumCommentLike(long uid, long audioId);

    /**
     * 评论点赞操作
     */
    Single<Object> commentLikeOperation(long commentId);

    /**
     * 评论的回复列表
     */
    Single<List<CommentInfo>> getReplyList(long commentId, int page);

    /**
     * 评论的回复列表
     */
    Single<List<CommentInfo>> getAlbumCommentAnswerList(long commentId, long parentId, int page);

    /**
     * 音频评论的互动信息
     */
    Single<InteractiveDetailInfo> getCommentInteractiveDetails(long audioId, int type, int page, long uid);
}
