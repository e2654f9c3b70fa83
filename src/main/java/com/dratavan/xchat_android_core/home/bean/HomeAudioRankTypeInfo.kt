/*
 * Holds day, week and month media lists, each defaulting to a new empty list rather than null.
 */
package com.dratavan.xchat_android_core.home.bean

import com.solnobex.android.asmr.bean.MediaInfo
import java.util.ArrayList

data class HomeAudioRankTypeInfo (

  val day: List<MediaInfo> =ArrayList(),
  val week: List<MediaInfo> =ArrayList(),
  val month: List<MediaInfo> =ArrayList()

)
