/*
 * Lists the special image filter operations by name.
 */
package com.solnobex.android.asmr.image.filter;

public enum  SpecialImgType {
    /**
     * 锐化
     */
    Sharpen,
    /**
     * 模糊
     */
    Vague,
    /**
     * 叠加
     */
    Overlap
}
