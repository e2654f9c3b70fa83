package com.solnobex.android.asmr.app;

/**
 * 本地常量
 */
public class AppConstants2 {

    /**
     * Position tag carried in IndexPair events posted by the notification collect action.
     */
    public static int POSITION_GLOBAL_PLAYER = 9;

    public static int POSITION_SECOND = 13;

    public static int POSITION_THIRD = 20;

}
