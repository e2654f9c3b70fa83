// Stand-in for AkDanmaku's DanmakuBaseComponent (com.kuaishou.akdanmaku.ecs.base, not served by any registry): the base of the
// components attached to a danmaku entity.
package com.kuaishou.akdanmaku.ecs.base;

public class DanmakuBaseComponent {
}
