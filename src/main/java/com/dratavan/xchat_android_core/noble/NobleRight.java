package com.dratavan.xchat_android_core.noble;

import java.io.Serializable;

import lombok.Data;

/**
 * The rights of a noble level: which decorations and effects it grants.
 */
@Data
public class NobleRight implements Serializable {

    private int id;
    private String name;
    private boolean prevent;
    private boolean chatBubble;
    private boolean micDecorate;
    private boolean micHalo;
    private boolean enterNotice;
    private boolean openEffect;
    private boolean userMedal;
    private boolean roomMedal;
    private boolean screenMedal;
}
