package com.dratavan.xchat_android_core.medal;

import java.io.Serializable;

import lombok.Data;

/**
 * A medal (honor title) the user wears.
 */
@Data
public class MedalInfo implements Serializable {

    private String honorIcon;
    private int currentLevel;

    /**
     * The icon of the current level, named like HonorMedal's: honorIcon "x" at level 2 gives
     * "x_2.png".
     */
    public String currentHonorIcon() {
        return honorIcon + "_" + currentLevel + ".png";
    }
}
