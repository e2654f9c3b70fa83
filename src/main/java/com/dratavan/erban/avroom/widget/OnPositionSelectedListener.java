/*
 * Callback that delivers a selected position as an int.
 */
package com.dratavan.erban.avroom.widget;

public interface OnPositionSelectedListener {
    void onPositionSelected(int position);
}
