package com.solnobex.android.asmr.image.filter.view;

/**
 * Interaction mode of a highlight view
 */

public enum HighlightView$ModifyMode {
    /**
     * None is first, so its ordinal is 0. Reordering changes every ordinal.
     */
    None,
    Move,
    Grow
}
