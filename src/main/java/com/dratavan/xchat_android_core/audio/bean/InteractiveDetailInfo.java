/*
 * Holds the focused comment, its list of comments and a total count, with separate album-specific
 * copies of the comment and list.
 */
package com.dratavan.xchat_android_core.audio.bean;

import java.util.List;

import lombok.Data;

/**
 * 动态评论点赞详情返回实体
 */
@Data
public class InteractiveDetailInfo {

    private CommentInfo original;//当前评论&回复详情
    private List<CommentInfo> detailList;//评论列表
    private int total;//评论数

    private CommentInfo albumOriginal;//专辑类，当前评论&回复详情
    private List<CommentInfo> albumDetailList;//专辑类，评论列表

}
