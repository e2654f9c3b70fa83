package com.solnobex.android.asmr.app;

/**
 * App-wide constant names.
 */
public final class AppConstants {

    /**
     * Broadcast action that closes every open activity built on the base activities.
     */
    public static final String ACTION_FINISH = "com.solnobex.android.asmr.ACTION_FINISH";

    private AppConstants() {
    }
}
