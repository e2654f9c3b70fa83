/*
 * Declares an effect component with no members beyond DanmakuBaseComponent's.
 */
package danmaku.ecs.effect

import com.kuaishou.akdanmaku.ecs.base.DanmakuBaseComponent

class DanmakuEffectComponent : DanmakuBaseComponent()
