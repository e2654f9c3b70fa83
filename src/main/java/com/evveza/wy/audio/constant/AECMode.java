/*
 * Two modes, each carrying a fixed int code (0 or 1) that getValue returns.
 */
package com.evveza.wy.audio.constant;

public enum AECMode
{
    MODE_HARDWARE(0),
    MODE_SOFTWARE(1);

    private int value;

    private AECMode(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }

}
