package com.dratavan.xchat_android_core.home.event

/**
 * 作用描述 切换主页面指定tab
 */
class SwitchMainSelectedTabEvent (
    var mainPosition: Int = 0,
    var tabPosition: Int = 0,
    var subTabPosition: Int = 0
)
