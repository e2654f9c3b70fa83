package com.dratavan.xchat_android_core.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import lombok.Data;

/**
 * A KTV room of the home list and the song being sung.
 */
@Data
public class KTVRoom implements MultiItemEntity, Serializable {

    private long roomUid;
    private String title;
    private String avatar;
    private String roomPwd;
    private int onlineNum;
    private String singingMusicName;
    private int itemType;
}
