/*
 * Creates a new CustomDanmakuRenderer each time this function object is invoked.
 */
package com.bralavan.melrevik.audio.player.activity

import com.bralavan.melrevik.barrage.CustomDanmakuRenderer

object DanmakuRendererFactory : () -> CustomDanmakuRenderer {

    override fun invoke(): CustomDanmakuRenderer {
        return CustomDanmakuRenderer()
    }
}
