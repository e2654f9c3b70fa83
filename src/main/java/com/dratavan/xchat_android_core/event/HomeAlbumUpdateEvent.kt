/*
 * Carries a nullable flag telling whether the home album was updated, false by default.
 */
package com.dratavan.xchat_android_core.event

class HomeAlbumUpdateEvent {
    private var isUpdate: Boolean? = false

    fun getUpdateState(): Boolean?{
        return isUpdate
    }

    fun setUpdate(isUpdate: Boolean? = false) {
        this.isUpdate = isUpdate
    }
}
