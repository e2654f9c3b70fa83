package com.solnobex.android.asmr.app;

/**
 * App-wide constant names.
 */
public final class AppConstants {

    /**
     * Broadcast action that closes every open activity built on the base activities.
     */
    public static final String ACTION_FINISH = "com.solnobex.android.asmr.ACTION_FINISH";

    // 本地常量
    /**
     * Position tag carried in IndexPair events posted by the notification collect action.
     */
    public static int POSITION_GLOBAL_PLAYER = 9;

    public static int POSITION_SECOND = 13;

    public static int POSITION_THIRD = 20;

    /**
     * The player's paused state carried in an IndexPair; the night-mode activities re-read their
     * setting on it. The same value as the player model's paused state.
     */
    public static int PLAY_STATE_PAUSED = com.dratavan.xchat_android_core.music.model.IPlayerModel.STATE_PAUSE;

    private AppConstants() {
    }
}
