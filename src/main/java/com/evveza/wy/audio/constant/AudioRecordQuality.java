package com.evveza.wy.audio.constant;

/**
 * The quality code handed to the native recorder; no caller names a level yet.
 */
public enum AudioRecordQuality
{
    ;

    private int value;

    private AudioRecordQuality(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }

}
