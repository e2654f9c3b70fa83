/*
 * Event for a failed PK. It holds an expiry value and a URL for a magic SVGA animation, both unset
 * until their setters run. setMagicSvgaExpire and setMagicSvgaUrl fill the same fields that
 * getMagicSvgExpire and getMagicSvgUrl read, and each setter returns the event for chaining.
 */
package com.dratavan.xchat_android_core.room.pk.event

class PkFailedEvent {
    private var magicSvgExpire: Long = 0L
    private var magicSvgUrl = ""

    fun getMagicSvgExpire() = magicSvgExpire

    fun getMagicSvgUrl() = magicSvgUrl

    fun setMagicSvgaExpire(magicSvgExpire: Long): PkFailedEvent {
        this.magicSvgExpire = magicSvgExpire
        return this
    }

    fun setMagicSvgaUrl(magicSvgaUrl: String): PkFailedEvent {
        this.magicSvgUrl = magicSvgaUrl
        return this
    }

}
