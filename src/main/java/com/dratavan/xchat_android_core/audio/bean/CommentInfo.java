/*
 * Models one row of a comment or reply list for a multi-type list adapter. The `type` field,
 * returned by `getItemType`, decides how the row is shown. The static factories build placeholder
 * rows, such as titles and empty views, that carry only a type and default data. Like state is
 * held in two fields: reads merge them and writes set both. Reply totals are also split across two
 * fields and summed on demand. Lombok's `@Data` generates the remaining accessors.
 */
package com.dratavan.xchat_android_core.audio.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.bralavan.melrevik.core.moments.bean.ReplyInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 评论实体
 */
@Data
public class CommentInfo implements MultiItemEntity, Serializable {

    /**
     * 标题
     */
    public static final int TYPE_TITLE_HOT_COMMENT = 1;
    public static final int TYPE_TITLE_ALL_COMMENT = 2;

    /**
     * 评论列表&&回复列表
     */
    public static final int TYPE_HOT_COMMENT = 3;
    /**
     * Types 3 and 4 mark rows that carry real comment data, while most other constants mark title,
     * link or empty-view rows created by the factories below.
     */
    public static final int TYPE_ALL_COMMENT = 4;
    public static final int TYPE_CHECK_MORE_HOT_COMMENT = 5;
    public static final int TYPE_CHECK_ABOVE_HOT_COMMENT = 6;
    public static final int TYPE_REPLY_COMMENT_TITLE = 7;
    /** 回复列表设计稿中的标题 */
    public static final int TYPE_REPLY_TITLE = 8;
    /** 点击 回复 后, 第一个item应该显示的, 设计稿中的标题 */
    public static final int TYPE_REPLY_CONTENT = 9;
    public static final int TYPE_EMPTY_VIEW = 10;
    public static final int TYPE_COMMENT_DETAIL_CURRENT = 11;//评论详情头部的item
    public static final int TYPE_DYNAMIC_EMPTY_VIEW = 12;


    protected long id;//D：评论id
    protected long opusId;//D：作品id(所评论内容的id)
    protected long uid;//D: 用户uid
    protected String nick;//D: 评论用户昵称
    protected String avatar;//D: 评论用户头像url
    protected String content;//D: 评论内容
    protected int likesNum;//D: 点赞数
    protected int replyNum;//D: 回复数(无回复按钮)
    protected int replyCount;//D: 回复数(有回复按钮)
    protected String createTime;//D: 创建时间
    protected boolean like;//D: 是否点赞(对应点赞按钮的状态显示)
    protected boolean likeStatus;//D: 是否点赞，动态评论点赞返回字段
    protected String timeAgo;//D: 多久前（接口返回）
    protected boolean anchor;//D: 是否主播
    protected int defUser;//D: 2档头像类型
    protected boolean vipStatus;//是否是vip标示
    //来自语音区 额外字段
    private long answeredUid;//回答用户uid
    private String toNick;//集合中第一个回复的用户昵称
    private String answeredNick;
    private long answeredId;
    private long parentId;//集合中第一个回复的用户ID

    private boolean vip;//是否是vip
    private long commentId;//最新集合中评论的id
    private long replyId;//最新评论回复的id
    private int commentType;//评论类型
    private boolean landLordFlag;//是否是 楼主
    private List<ReplyInfo> replyList;//回复内容
    /**
     * True when `defUser` equals any of three `UserInfo` user-type constants; the separate
     * `anchor` field is not consulted here.
     */
    public boolean isDynamicAnchor() {
        return defUser == UserInfo.USER_TYPE_ROOM_OWNER || defUser == UserInfo.USER_TYPE_ANCHOR || defUser == UserInfo.USER_TYPE_ANCHOR_UNION;
    }


    /**
     * Defaults to `TYPE_HOT_COMMENT`, so an instance built through the no-argument constructor
     * renders as a hot-comment row unless the int constructor or the Lombok-generated `setType`
     * changes it.
     */
    private int type = TYPE_HOT_COMMENT;

    public CommentInfo() {
    }

    public CommentInfo(int type) {
        this.type = type;
    }


    /**
     * Defined by hand, so Lombok does not generate its own getter; returns true when either field
     * is true, e.g. `like` false and `likeStatus` true gives true.
     */
    public boolean isLike() {
        return like || likeStatus;
    }

    // 同时更新两个点赞状态字段
    public void setLike(boolean like) {
        // Both fields are written because `isLike` ORs them; clearing only `like` would leave a
        // true `likeStatus` and the row would still read as liked.
        this.like = like;
        likeStatus = like;
    }

    /**
     * The multi-item adapter reads this value to pick the row layout, so it must match one of the
     * `TYPE_` constants above.
     */
    @Override
    public int getItemType() {
        return type;
    }

    /**
     * Placeholder factories like this one set only the type; ids, counts and strings stay at 0,
     * null or false.
     */
    public static CommentInfo createMoreCommentTitle() {
        return new CommentInfo(TYPE_CHECK_MORE_HOT_COMMENT);
    }

    public static CommentInfo createHotCommentTitle() {
        return new CommentInfo(TYPE_TITLE_HOT_COMMENT);
    }

    public static CommentInfo createAllCommentTitle() {
        return new CommentInfo(TYPE_TITLE_ALL_COMMENT);
    }

    public static CommentInfo createAboveCommentTitle() {
        return new CommentInfo(TYPE_CHECK_ABOVE_HOT_COMMENT);
    }

    public static CommentInfo createEmptyView() {
        return new CommentInfo(TYPE_EMPTY_VIEW);
    }

    public static CommentInfo createDynamicEmptyView() {
        return new CommentInfo(TYPE_DYNAMIC_EMPTY_VIEW);
    }

    public static CommentInfo createReplyCommentTitle() {
        return new CommentInfo(TYPE_REPLY_COMMENT_TITLE);
    }

    /**
     * The reply count is stored on the title row so the title can display it, e.g.
     * `createReplyCommentListTitle(5)` yields type 8 with `replyNum` 5.
     */
    public static CommentInfo createReplyCommentListTitle(int replyNum) {
        CommentInfo commentInfo = new CommentInfo(TYPE_REPLY_TITLE);
        commentInfo.setReplyNum(replyNum);
        return commentInfo;
    }

    //两种回复数之和
    public int getReplySum(){
        // For example, `replyCount` 2 and `replyNum` 3 give 5; each field defaults to 0 when
        // unset.
        return replyCount + replyNum;
    }
}
