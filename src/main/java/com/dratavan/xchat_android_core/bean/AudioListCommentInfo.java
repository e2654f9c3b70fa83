package com.dratavan.xchat_android_core.bean;

import com.dratavan.xchat_android_core.audio.bean.CommentInfo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The comments of an album: the hot ones and the general ones.
 */
@Data
public class AudioListCommentInfo implements Serializable {

    private List<CommentInfo> albumHotList;
    private List<CommentInfo> albumGeneralList;
}
