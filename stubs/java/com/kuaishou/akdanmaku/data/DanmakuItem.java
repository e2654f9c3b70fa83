// Stand-in for AkDanmaku's DanmakuItem (com.kuaishou.akdanmaku, not served by any registry): a bullet comment on screen, with its data.
package com.kuaishou.akdanmaku.data;

public class DanmakuItem {

    private final DanmakuItemData data;

    public DanmakuItem(DanmakuItemData data) {
        this.data = data;
    }

    public DanmakuItemData getData() {
        return data;
    }
}
