/*
 * Handler for relationship events: only event code 2 starts an update of the current user's info,
 * and its result is ignored.
 */
package com.dratavan.erban.home.fragment

import com.dratavan.xchat_android_core.manager.RelationShipEvent
import com.dratavan.xchat_android_core.user.UserModel

internal object UserCenterFragmentOnCreate1 : (RelationShipEvent) -> Unit {
    override fun invoke(evt: RelationShipEvent) {
        if (evt.event == 2) {
            UserModel.get().updateCurrentUserInfo().subscribe()
        }
    }
}
