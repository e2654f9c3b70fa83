/*
 * Parcelable container for a room's contribution rankings: the room, the day, week and total
 * lists, a separate rankings list, and per-period income and sequence ints. Parcelling carries
 * only the room and the four lists, written and read in one fixed order, so the ints come back as
 * 0 after a round trip. Equality and hashing use the room and the day, week and total lists, and
 * leave out rankings and the ints.
 */
package com.dratavan.xchat_android_core.room.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 房间贡献榜
 */

public class RoomContributeDataInfo implements Parcelable {
    /**
     * Android uses this to rebuild instances and arrays when unparcelling; createFromParcel
     * delegates to the protected constructor.
     */
    public static final Creator<RoomContributeDataInfo> CREATOR = new Creator<RoomContributeDataInfo>() {
        public RoomContributeDataInfo createFromParcel(Parcel parcel) {
            return new RoomContributeDataInfo(parcel);
        }

        public RoomContributeDataInfo[] newArray(int i) {
            return new RoomContributeDataInfo[i];
        }
    };
    public static final String TYPE_ROOM_DAY_RANKING = "day";
    public static final String TYPE_ROOM_TOTAL_RANKING = "total";
    public static final String TYPE_ROOM_WEEK_RANKING = "week";
    private ArrayList<RoomContributeUserInfo> dayRankings;
    private int dayIncome;
    private int daySeq;
    private RoomContributeRoomInfo room;
    private ArrayList<RoomContributeUserInfo> rankings;
    private int totalIncome;
    private ArrayList<RoomContributeUserInfo> totalRankings;
    private int totalSeq;
    private int weekIncome;
    private ArrayList<RoomContributeUserInfo> weekRankings;
    private int weekSeq;

    /**
     * Reads must follow writeToParcel's order exactly (room, day, week, total, rankings); swapping
     * two lines would load one list's entries into another field. A list written as null comes
     * back as null, not empty.
     */
    protected RoomContributeDataInfo(Parcel parcel) {
        // Passes RoomContributeRoomInfo's class loader so the parcel can load that class when
        // reading the room back.
        this.room = parcel.readParcelable(RoomContributeRoomInfo.class.getClassLoader());
        this.dayRankings = parcel.createTypedArrayList(RoomContributeUserInfo.CREATOR);
        this.weekRankings = parcel.createTypedArrayList(RoomContributeUserInfo.CREATOR);
        this.totalRankings = parcel.createTypedArrayList(RoomContributeUserInfo.CREATOR);
        this.rankings = parcel.createTypedArrayList(RoomContributeUserInfo.CREATOR);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes the room, then the four lists; the income and seq fields are skipped, so any change
     * here must be mirrored in the parcel constructor.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.room, i);
        parcel.writeTypedList(this.dayRankings);
        parcel.writeTypedList(this.weekRankings);
        parcel.writeTypedList(this.totalRankings);
        parcel.writeTypedList(this.rankings);
    }

    /**
     * Compares room, day, week and total lists in that order, each null-safe (two nulls match),
     * and returns false at the first mismatch; lists compare element by element through their
     * elements' equals. The rankings list and the int fields are ignored, so two objects that
     * differ only there are equal.
     */
    public boolean equals(Object obj) {
        boolean equal = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoomContributeDataInfo)) {
            return false;
        }
        RoomContributeDataInfo roomContributeDataInfo = (RoomContributeDataInfo) obj;
        if (getRoom() != null) {
            if (!getRoom().equals(roomContributeDataInfo.getRoom())) {
                equal = false;
                return equal;
            }
        } else if (roomContributeDataInfo.getRoom() != null) {
            return false;
        }
        if (getDayRankings() != null) {
            if (!getDayRankings().equals(roomContributeDataInfo.getDayRankings())) {
                equal = false;
                return equal;
            }
        } else if (roomContributeDataInfo.getDayRankings() != null) {
            return false;
        }
        if (getWeekRankings() != null) {
            if (!getWeekRankings().equals(roomContributeDataInfo.getWeekRankings())) {
                equal = false;
                return equal;
            }
        } else if (roomContributeDataInfo.getWeekRankings() != null) {
            return false;
        }
        // The last compared field sets the result directly instead of returning early.
        if (getTotalRankings() != null) {
            equal = getTotalRankings().equals(roomContributeDataInfo.getTotalRankings());
        } else if (roomContributeDataInfo.getTotalRankings() != null) {
            equal = false;
        }
        return equal;
    }

    public int hashCode() {
        int totalRankingsHash = 0;
        // Folds the same four fields as equals with multiplier 31, with nulls counting 0; with
        // hashes room 1, day 2, week 3, total 4: ((1*31+2)*31+3)*31 = 31806, plus 4 gives 31810.
        int hashCode = (((((getRoom() != null ? getRoom().hashCode() : 0) * 31) + (getDayRankings() != null ? getDayRankings().hashCode() : 0)) * 31) + (getWeekRankings() != null ? getWeekRankings().hashCode() : 0)) * 31;
        if (getTotalRankings() != null) {
            totalRankingsHash = getTotalRankings().hashCode();
        }
        return hashCode + totalRankingsHash;
    }

    public int getDayIncome() {
        return this.dayIncome;
    }

    public ArrayList<RoomContributeUserInfo> getDayRankings() {
        return this.dayRankings;
    }

    public int getDaySeq() {
        return this.daySeq;
    }

    public ArrayList<RoomContributeUserInfo> getRankings() {
        return this.rankings;
    }

    public RoomContributeRoomInfo getRoom() {
        return this.room;
    }

    public int getTotalIncome() {
        return this.totalIncome;
    }

    public ArrayList<RoomContributeUserInfo> getTotalRankings() {
        return this.totalRankings;
    }

    public int getTotalSeq() {
        return this.totalSeq;
    }

    public int getWeekIncome() {
        return this.weekIncome;
    }

    public ArrayList<RoomContributeUserInfo> getWeekRankings() {
        return this.weekRankings;
    }

    public int getWeekSeq() {
        return this.weekSeq;
    }

    public void setDayIncome(int dayIncome) {
        this.dayIncome = dayIncome;
    }

    public void setDayRankings(ArrayList<RoomContributeUserInfo> dayRankings) {
        this.dayRankings = dayRankings;
    }

    public void setDaySeq(int daySeq) {
        this.daySeq = daySeq;
    }

    public void setRankings(ArrayList<RoomContributeUserInfo> rankings) {
        this.rankings = rankings;
    }

    public void setRoom(RoomContributeRoomInfo room) {
        this.room = room;
    }

    public void setTotalIncome(int totalIncome) {
        this.totalIncome = totalIncome;
    }

    public void setTotalRankings(ArrayList<RoomContributeUserInfo> totalRankings) {
        this.totalRankings = totalRankings;
    }

    public void setTotalSeq(int totalSeq) {
        this.totalSeq = totalSeq;
    }

    public void setWeekIncome(int weekIncome) {
        this.weekIncome = weekIncome;
    }

    public void setWeekRankings(ArrayList<RoomContributeUserInfo> weekRankings) {
        this.weekRankings = weekRankings;
    }

    public void setWeekSeq(int weekSeq) {
        this.weekSeq = weekSeq;
    }

    /**
     * Shows the room and all four lists but none of the income or seq ints.
     */
    public String toString() {
        return "RoomContributeDataInfo{room=" + this.room + ", dayRankings=" + this.dayRankings + ", weekRankings=" + this.weekRankings + ", totalRankings=" + this.totalRankings + ", rankings=" + this.rankings + '}';
    }
}
