/*
 * Serializable holder of int values for rank, audio, video, broadcast and player, with Lombok
 * accessors.
 */
package com.solnobex.android.asmr.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

//顶部控制信息
@Getter
@Setter
public class TopControlInfo implements Serializable {
    private int rank;//排行榜
    private int audio;//语音
    private int video;//视频
    private int broadcast;//电台
    private int player;
}
