/*
 * While couple matching is on, keeps only the activities whose actType is 4; otherwise it returns
 * the input unchanged.
 */
package com.dratavan.erban.room.presenter

import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.bean.Activities

internal object LoadActivitiesFilter : (Activities?) -> Activities? {
    override fun invoke(activities: Activities?): Activities? {
        if (AvRoomDataManager.get().isCoupleMatching) {
            // activities must be non-null in this branch, because the !! throws on null.
            val list = activities!!.list
            activities.list = list.filter { it.actType == 4 }
        }
        return activities
    }
}
