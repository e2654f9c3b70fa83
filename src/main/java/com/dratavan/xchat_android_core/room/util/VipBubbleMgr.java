/*
 * Builds a rounded bubble background from a comma-separated pair of color strings, drawing a
 * gradient from the top-left to the bottom-right corner, from the first color to the second.
 */
package com.dratavan.xchat_android_core.room.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class VipBubbleMgr {

    /**
     * 获取气泡背景图
     */
    public static GradientDrawable getDrawable(String colors) {
        try {
            if (TextUtils.isEmpty(colors)) {
                return null;
            }

            // Input without a comma, or input that splits into anything other than two parts,
            // yields null; "#FF0000,#0000FF" splits into two parts and produces a drawable.
            if (!colors.contains(",")) {
                return null;
            }

            String[] split = colors.split(",");
            if (split.length == 2) {
                String star = split[0];
                String end = split[1];

                // Color.parseColor throws on an unparseable value, including one with a space
                // after the comma; the catch below turns that into a null result.
                int startColor = Color.parseColor(star);
                int endColor = Color.parseColor(end);

                GradientDrawable dra = new GradientDrawable();
                // 渐变颜色数组
                int[] intArray = new int[]{startColor, endColor};
                dra.setColors(intArray);
                // 渐变方向 左上角-右下角
                dra.setOrientation(GradientDrawable.Orientation.TL_BR);
                // 圆角
                dra.setCornerRadius(ScreenUtil.dip2px(12));
                return dra;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
