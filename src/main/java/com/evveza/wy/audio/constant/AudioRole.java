package com.evveza.wy.audio.constant;

/**
 * The client role in a channel. The native engine reports roles by index (values()[n]) and
 * takes them by getValue(), so each value equals its position.
 */
public enum AudioRole
{
    NO_ROLE(0),
    CLIENT_ROLE_BROADCASTER(1),
    CLIENT_ROLE_AUDIENCE(2);

    private int value;

    private AudioRole(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }

}
