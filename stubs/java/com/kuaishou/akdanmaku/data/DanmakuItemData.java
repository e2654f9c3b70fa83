// Stand-in for AkDanmaku's DanmakuItemData (com.kuaishou.akdanmaku, not served by any registry): one bullet comment: its text, mode,
// colour and text size (dp).
package com.kuaishou.akdanmaku.data;

public class DanmakuItemData {

    private final String content;
    private final int mode;
    private final int textColor;
    private final float textSize;

    public DanmakuItemData(String content, int mode, int textColor, float textSize) {
        this.content = content;
        this.mode = mode;
        this.textColor = textColor;
        this.textSize = textSize;
    }

    public String getContent() {
        return content;
    }

    public int getMode() {
        return mode;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }
}
