// Stand-in for AkDanmaku's DanmakuDisplayer (com.kuaishou.akdanmaku, not served by any registry): the surface a renderer draws for.
package com.kuaishou.akdanmaku.ui;

public interface DanmakuDisplayer {
}
