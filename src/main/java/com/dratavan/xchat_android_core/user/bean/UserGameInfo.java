package com.dratavan.xchat_android_core.user.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A game the user played: its picture, wins and whether they came first.
 */
@Data
public class UserGameInfo implements Serializable {

    private String gamePicture;
    private int winCount;
    private boolean first;
}
