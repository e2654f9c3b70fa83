/*
 * Bundles the home screen's ranking boards, each a list of RoomRankHalfHourRankInfo, such as daily
 * glamour and daily rich. Lombok @Data supplies the accessors, equals and hashCode, while toString
 * is written by hand.
 */
package com.dratavan.xchat_android_core.home.bean;

import com.dratavan.xchat_android_core.room.bean.RoomRankHalfHourRankInfo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
public class HomeAllRank implements Serializable {

    private List<RoomRankHalfHourRankInfo> dayGlamour;
    private List<RoomRankHalfHourRankInfo> dayRich;
    private List<RoomRankHalfHourRankInfo> lover;
    private List<RoomRankHalfHourRankInfo> sweetness;
    private List<RoomRankHalfHourRankInfo> friend;
    private List<RoomRankHalfHourRankInfo> sister;
    private List<RoomRankHalfHourRankInfo> master;
    /**
     * confidant is left out of equals and hashCode, and the toString below omits it too, so two
     * objects differing only in this list compare equal.
     */
    @EqualsAndHashCode.Exclude
    private List<RoomRankHalfHourRankInfo> confidant;
    private List<RoomRankHalfHourRankInfo> notable;

    @Override
    public String toString() {
        return "HomeAllRank{dayGlamour=" + dayGlamour + ", dayRich=" + dayRich + ", lover=" + lover + ", sweetness="
                + sweetness + ", friend=" + friend + ", sister=" + sister + ", master=" + master + ", notable="
                + notable + "}";
    }
}
