// Stand-in for AkDanmaku's DanmakuItemData (com.kuaishou.akdanmaku, not served by any registry): one bullet comment: its text, style,
// colour and text size (dp).
package com.kuaishou.akdanmaku.data;

public class DanmakuItemData {

    private final String content;
    private final int danmakuStyle;
    private final int textColor;
    private final float textSize;

    public DanmakuItemData(String content, int danmakuStyle, int textColor, float textSize) {
        this.content = content;
        this.danmakuStyle = danmakuStyle;
        this.textColor = textColor;
        this.textSize = textSize;
    }

    public String getContent() {
        return content;
    }

    public int getDanmakuStyle() {
        return danmakuStyle;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }
}
