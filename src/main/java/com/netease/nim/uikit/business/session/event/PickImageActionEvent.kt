/*
 * Carries a request to either take a photo or pick an existing image, plus a Consumer that gets a
 * Boolean result. Callers build it with takePhoto or selectImage, and a handler tells the two
 * apart with the type checks.
 */
package com.netease.nim.uikit.business.session.event

import io.reactivex.rxjava3.functions.Consumer

class PickImageActionEvent(val type: Int, val block: Consumer<Boolean>) {

    fun isSelectImageType(): Boolean {
        return type == TYPE_SELECT
    }

    fun isTakePhotoType(): Boolean {
        return type == TYPE_TAKE
    }

    companion object {
        private const val TYPE_TAKE = 1
        private const val TYPE_SELECT = 2

        @JvmStatic
        fun takePhoto(block: Consumer<Boolean>): PickImageActionEvent {
            return PickImageActionEvent(TYPE_TAKE, block)
        }

        @JvmStatic
        fun selectImage(block: Consumer<Boolean>): PickImageActionEvent {
            return PickImageActionEvent(TYPE_SELECT, block)
        }
    }
}
