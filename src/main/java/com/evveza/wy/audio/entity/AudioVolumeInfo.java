package com.evveza.wy.audio.entity;

/**
 * One speaker of a volume indication; the native engine fills it.
 */
public class AudioVolumeInfo
{
    public long uid;

    public long getUid()
    {
        return uid;
    }
}
