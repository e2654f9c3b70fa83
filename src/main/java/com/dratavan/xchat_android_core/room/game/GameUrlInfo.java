package com.dratavan.xchat_android_core.room.game;

import java.io.Serializable;

import lombok.Data;

/**
 * The address of a room game.
 */
@Data
public class GameUrlInfo implements Serializable {

    private String gameUrl;
}
