// Stand-in for AkDanmaku's DanmakuConfig (com.kuaishou.akdanmaku, not served by any registry): how the danmaku are drawn.
package com.kuaishou.akdanmaku;

public class DanmakuConfig {

    private float textSizeScale = 1f;
    private boolean bold;

    public float getTextSizeScale() {
        return textSizeScale;
    }

    public boolean getBold() {
        return bold;
    }
}
