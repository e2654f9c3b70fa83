/*
 * Holds a total count and a list of barrage messages, with Lombok accessors.
 */
package com.bralavan.xchat_android_core.audio.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class BarrageInfoList implements Serializable {
    private int total;
    private List<BarrageInfo> voList;
}
