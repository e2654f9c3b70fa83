/*
 * Subclasses JCommonService without adding anything, giving JPush's common service a class in this
 * app's package.
 */
package com.solnobex.android.asmr.jpush

import cn.jpush.android.service.JCommonService

class PushService : JCommonService()
