/*
 * Event for a send-message click, carrying an optional aitUser pair and an input-source type.
 */
package com.dratavan.xchat_android_core.room.event

class SendMsgBtnClickEvent(var aitUser: Pair<Long, String>? = null) {
    /**
     * 1 公屏输入栏
     * 2 游戏发表答案输入栏
     */
    var type = 1
        private set

    /**
     * Returns this so the type can be chained onto construction; any value other than 1 or 2 makes
     * both flags below false.
     */
    fun setType(type: Int): SendMsgBtnClickEvent {
        this.type = type
        return this
    }

    val isGameAnswer: Boolean  get() = type == 2

    val isPublicScreen: Boolean get() = type == 1
}
