/*
 * Holds a consumption ranking payload: a list of ranked users plus one room owner entry. All
 * fields are plain and mutable behind getters and setters, so a JSON mapper or a caller can fill
 * them. Both nested beans also implement Serializable, which the outer class needs for its whole
 * object graph to pass through Java serialization. No field is validated or defaulted, so an
 * instance built without setters has a null list and null strings.
 */
package com.dratavan.xchat_android_core.room.queue.bean;

import java.io.Serializable;
import java.util.List;

public class ConsumeInfo implements Serializable {


    /**
     * Null until setRankings is called; getRankings hands back the same list reference, so callers
     * share it and can mutate it.
     */
    private List<RankingsBean> rankings;
    private RoomBean room;

    public List<RankingsBean> getRankings() {
        return rankings;
    }

    public RoomBean getRoom() {
        return room;
    }

    public void setRankings(List<RankingsBean> rankings) {
        this.rankings = rankings;
    }

    public void setRoom(RoomBean room) {
        this.room = room;
    }

    /**
     * One ranked user: identity fields (uid, erbanNo, nick, avatar, gender), two level sequences
     * each paired with an image URL, a ranking position and a gold amount.
     */
    public static class RankingsBean implements Serializable{

        private String avatar;
        private int charmSeq;
        private String charmUrl;
        private long erbanNo;
        private int experSeq;
        private String experUrl;
        private int gender;
        /**
         * The getter for this field is named isHasPrettyNo, the JavaBean form that bean mappers
         * derive from a boolean field called hasPrettyNo.
         */
        private boolean hasPrettyNo;
        private String nick;
        private int ranking;
        private long uid;
        /**
         * Primitive int, so it reads 0 until set and cannot hold more than Integer.MAX_VALUE.
         */
        private int goldAmount;

        public String getAvatar() {
            return avatar;
        }

        public int getCharmSeq() {
            return charmSeq;
        }

        public String getCharmUrl() {
            return charmUrl;
        }

        public long getErbanNo() {
            return erbanNo;
        }

        public int getExperSeq() {
            return experSeq;
        }

        public String getExperUrl() {
            return experUrl;
        }

        public int getGender() {
            return gender;
        }

        public boolean isHasPrettyNo() {
            return hasPrettyNo;
        }

        public String getNick() {
            return nick;
        }

        public int getRanking() {
            return ranking;
        }

        public long getUid() {
            return uid;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCharmSeq(int charmSeq) {
            this.charmSeq = charmSeq;
        }

        public void setCharmUrl(String charmUrl) {
            this.charmUrl = charmUrl;
        }

        public void setErbanNo(long erbanNo) {
            this.erbanNo = erbanNo;
        }

        public void setExperSeq(int experSeq) {
            this.experSeq = experSeq;
        }

        public void setExperUrl(String experUrl) {
            this.experUrl = experUrl;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }


        public void setHasPrettyNo(boolean hasPrettyNo) {
            this.hasPrettyNo = hasPrettyNo;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getGoldAmount() {
            return goldAmount;
        }

        public void setGoldAmount(int goldAmount) {
            this.goldAmount = goldAmount;
        }
    }

    /**
     * Room owner summary with the same identity fields as a ranking entry, but without levels,
     * ranking or gold.
     */
    public static class RoomBean implements Serializable{

        private String avatar;
        private long erbanNo;
        private String nick;
        private long uid;

        public String getAvatar() {
            return avatar;
        }

        public long getErbanNo() {
            return erbanNo;
        }

        public String getNick() {
            return nick;
        }

        public long getUid() {
            return uid;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setErbanNo(long erbanNo) {
            this.erbanNo = erbanNo;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
