package com.evveza.wy.log;

/**
 * Log levels of the native engine's log, in the xlog numbering.
 */
public enum LogLevel
{
    level_debug(1),
    level_info(2),
    level_warn(3),
    level_error(4);

    private int value;

    private LogLevel(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }

}
