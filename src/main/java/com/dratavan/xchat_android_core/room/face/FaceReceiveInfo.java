package com.dratavan.xchat_android_core.room.face;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A face (dynamic emoji) a user on the mic sent, with the result frames it stops on.
 */
@Data
public class FaceReceiveInfo implements Serializable {

    private long uid;
    private String nick;
    private int faceId;
    private List<Integer> resultIndexes;
}
