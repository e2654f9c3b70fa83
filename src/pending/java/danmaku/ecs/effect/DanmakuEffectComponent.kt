package danmaku.ecs.effect

import com.kuaishou.akdanmaku.ecs.base.a_2

/**
 * Declares no members of its own; any state comes from the base class.
 */
class DanmakuEffectComponent : a_2()
