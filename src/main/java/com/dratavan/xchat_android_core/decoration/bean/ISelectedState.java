package com.dratavan.xchat_android_core.decoration.bean;

/**
 * Lombok accessors on a boolean selected field satisfy this interface.
 */
public interface ISelectedState {

    boolean isSelected();

    void setSelected(boolean selected);
}
