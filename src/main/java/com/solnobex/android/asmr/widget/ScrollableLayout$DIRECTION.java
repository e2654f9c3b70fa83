/*
 * Package-private enum with two values, usable only inside this package.
 */
package com.solnobex.android.asmr.widget;

/**
 * 上下滑动的方向
 */
enum ScrollableLayout$DIRECTION {
    UP,
    DOWN
}
