/*
 * Plain mutable holder for an int position and an int count, both filled through setters.
 */
package com.solnobex.android.asmr.bean;

public class IndexPair {
    private int position;
    private int count;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
