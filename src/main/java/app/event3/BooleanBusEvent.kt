package app.event3

import com.dratavan.xchat_android_core.base.BaseBusEvent

/**
 * 布尔类型事件
 */
class BooleanBusEvent(data: Boolean?) : BaseBusEvent<Boolean>(data)
