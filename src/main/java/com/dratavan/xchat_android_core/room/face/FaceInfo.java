package com.dratavan.xchat_android_core.room.face;

import java.io.File;
import java.io.Serializable;

import lombok.Data;

/**
 * A face (dynamic emoji): its frames in the face folder, how they animate, and the result frames it can stop on.
 */
@Data
public class FaceInfo implements Serializable {

    private int id;
    private String cNName;
    private String eNName;
    private String faceDir;
    private int iconImageIndex;
    private int animationIndexStart;
    private int animationIndexEnd;
    private int animationDuration;
    private int repeatCount;
    private int resultCount;
    private int resultDuration;
    private int displayType;
    private int faceType;
    private boolean luckFace;
    /** A face only nobles may send; nobleId is the lowest noble level it needs. */
    private boolean nobleFace;
    private int nobleId;

    /**
     * The file of one frame of the face: the index-th picture in its folder.
     */
    public String getFacePath(int index) {
        return faceDir + File.separator + eNName + "_" + index + ".png";
    }
}
