// Stand-in for VAP's ScaleType (com.tencent.qgame.animplayer, not served by any registry): how an AnimView
// fits its video.
package com.tencent.qgame.animplayer.util;

public enum ScaleType {
    FIT_XY,
    FIT_CENTER,
    CENTER_CROP
}
