/*
 * Deprecated Serializable comment model with getters and setters, filled from JSON by parseInfo.
 */
package com.solnobex.android.asmr.bean;

import java.io.Serializable;

import org.json.JSONObject;

@Deprecated
public class CommentInfo implements Serializable {

    public String getCommentContent() {
        return commentContent;
    }

    public long getCommentId() {
        return commentId;
    }

    public String getHead() {
        return head;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getName() {
        return name;
    }

    public long getUid() {
        return uid;
    }

    public void parseInfo(JSONObject json) {
        // Keys differ from field names: content fills commentContent, id fills commentId and like
        // fills likeCount. Missing keys give empty strings or 0. A null json throws at the first
        // call, which is caught, so every field keeps its previous value.
        try {
            commentContent = json.optString("content","");
            head = json.optString("head", "");
            commentId = json.optLong("id", 0);
            isLike = json.optInt("isLike", 0);
            name = json.optString("name", "");
            likeCount = json.optInt("like", 0);
            uid = json.optLong("uid", 0);
        }catch (Exception ex) {

        }
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    private int likeCount;
    private int isLike;
    private long uid;

    private long commentId;
    private String name;
    private String head;
    private String commentContent; // 评论内容
}
