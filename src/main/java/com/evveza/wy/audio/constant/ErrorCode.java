/*
 * Engine error codes grouped by base value: audio codes 1 to 11 above 0, signalling code 1001
 * above 1000, and transfer codes 2001 to 2003 above 2000.
 */
package com.evveza.wy.audio.constant;

public final class ErrorCode
{
    public static final int AUDIO_ = 0;
    public static final int AUDIO_CAPTURE_ERROR = AUDIO_ + 1;
    public static final int AUDIO_PLAY_ERROR = AUDIO_ + 2;
    public static final int AUDIO_CHANGE_ROLE_ERROR = AUDIO_ + 3;
    public static final int AUDIO_RECORD_AUDIO_PERMISSION_ERROR = AUDIO_ + 4;
    public static final int AUDIO_CHANGE_ROLE_NOT_IN_CHANNEL_ERROR = AUDIO_ + 5;
    public static final int AUDIO_NOT_IN_CHANNEL_ERROR = AUDIO_ + 6;
    public static final int AUDIO_IS_NOT_BROADCAST_ROLE_ERROR = AUDIO_ + 7;
    public static final int AUDIO_IS_NOT_AUDIENCE_ROLE_ERROR = AUDIO_ + 8;
    public static final int AUDIO_PERMISSION_ERROR = AUDIO_ + 9;
    public static final int AUDIO_NONSUPPORT_OPERATIONS = AUDIO_ + 10;
    public static final int AUDIO_PLAY_FILE_NOT_FOUND = AUDIO_ + 11;

    /**
     * Each code is its group's base plus an offset, so audio offsets must stay under 1000.
     * Otherwise they collide with signalling codes: for example, AUDIO_ + 1001 equals
     * LOGIN_JOIN_CHANNEL_ERROR.
     */
    public static final int SIGNAL_ = 1000;

    public static final int LOGIN_JOIN_CHANNEL_ERROR = SIGNAL_ + 1;

    public static final int TRANSFER_ = 2000;
    public static final int TRANSFER_UNKNOW_ERROR = TRANSFER_ + 1;
    public static final int TRANSFER_NETWORK_ERROR = TRANSFER_ + 2;
    public static final int TRANSFER_USER_BE_KICKED = TRANSFER_ + 3;

}
