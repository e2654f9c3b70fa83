/*
 * Event that carries one LorsaFenInfo for a new user push.
 */
package com.dratavan.xchat_android_core.event

import com.dratavan.xchat_android_core.audio.bean.LorsaFenInfo

class NewUserPushEvent(val info: LorsaFenInfo)
