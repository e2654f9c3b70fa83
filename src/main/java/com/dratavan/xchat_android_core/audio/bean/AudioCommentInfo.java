/*
 * Lombok @Data holder for hot and general comment lists plus a hot count.
 */
package com.dratavan.xchat_android_core.audio.bean;

import java.util.List;

import lombok.Data;

@Data
public class AudioCommentInfo {


    private List<CommentInfo> hotList;
    private List<CommentInfo> generalList;
    private int hotTotal;


}
