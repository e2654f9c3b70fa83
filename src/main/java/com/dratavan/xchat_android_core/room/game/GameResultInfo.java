/*
 * Data tree for one game's result. The outer object holds nonstr, sign and an int timestamp around
 * a ResultBean, which carries the game, room and channel ids, the counts, the duration and three
 * lists of UsersBean. Apart from ResultBean.toString, every member only stores or returns a field.
 * The counts and the lists are independent fields: nothing here keeps userCount equal to
 * users.size() or ties winners and failers to the users list.
 */
package com.dratavan.xchat_android_core.room.game;

import java.util.List;

public class GameResultInfo {
    public static final String DRAW = "draw";
    public static final String NOT_DRAW = "not_draw";

    private String nonstr;
    private ResultBean result;
    private String sign;
    /**
     * Held as an int, so it can only carry values within the signed 32-bit range.
     */
    private int timestamp;

    public String getNonstr() {
        return nonstr;
    }

    public ResultBean getResult() {
        return result;
    }

    public String getSign() {
        return sign;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setNonstr(String nonstr) {
        this.nonstr = nonstr;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * The three lists are stored separately, so the same uid may be present in more than one of
     * them, and each list stays null until it is set.
     */
    public static class ResultBean {

        private String channelId;
        private int duration;
        private String gameId;
        private String pkType;
        private int playerCount;
        private String resultType;
        /**
         * roomId is an int while UsersBean.uid is a long, so moving a value between them needs a
         * widening or narrowing conversion.
         */
        private int roomId;
        private int userCount;
        private int watcherCount;
        private List<UsersBean> failers;
        private List<UsersBean> users;
        private List<UsersBean> winners;

        /**
         * Builds a one-line dump of every field. The lists print through List.toString, and
         * because UsersBean has no toString of its own, each entry shows as its class name and
         * hash code rather than its name or uid.
         */
        @Override
        public String toString() {
            return "ResultBean{" +
                    "gameId='" + gameId + '\'' +
                    ", pkType='" + pkType + '\'' +
                    ", roomId=" + roomId +
                    ", userCount=" + userCount +
                    ", playerCount=" + playerCount +
                    ", watcherCount=" + watcherCount +
                    ", channelId='" + channelId + '\'' +
                    ", resultType='" + resultType + '\'' +
                    ", duration=" + duration +
                    ", users=" + users +
                    ", winners=" + winners +
                    ", failers=" + failers +
                    '}';
        }

        public String getChannelId() {
            return channelId;
        }

        public int getDuration() {
            return duration;
        }

        public List<UsersBean> getFailers() {
            return failers;
        }

        public String getGameId() {
            return gameId;
        }

        public String getPkType() {
            return pkType;
        }

        public int getPlayerCount() {
            return playerCount;
        }

        public String getResultType() {
            return resultType;
        }

        public int getRoomId() {
            return roomId;
        }

        public int getUserCount() {
            return userCount;
        }

        public List<UsersBean> getUsers() {
            return users;
        }

        public int getWatcherCount() {
            return watcherCount;
        }

        public List<UsersBean> getWinners() {
            return winners;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setFailers(List<UsersBean> failers) {
            this.failers = failers;
        }

        public void setGameId(String gameId) {
            this.gameId = gameId;
        }

        public void setPkType(String pkType) {
            this.pkType = pkType;
        }

        public void setPlayerCount(int playerCount) {
            this.playerCount = playerCount;
        }

        public void setResultType(String resultType) {
            this.resultType = resultType;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public void setUserCount(int userCount) {
            this.userCount = userCount;
        }

        public void setUsers(List<UsersBean> users) {
            this.users = users;
        }

        public void setWatcherCount(int watcherCount) {
            this.watcherCount = watcherCount;
        }

        public void setWinners(List<UsersBean> winners) {
            this.winners = winners;
        }

        /**
         * One participant; ai is a plain flag and uid a long, with no link to other user data in
         * this file.
         */
        public static class UsersBean {

            private boolean ai;
            private String name;
            private long uid;

            public String getName() {
                return name;
            }

            public long getUid() {
                return uid;
            }

            public boolean isAi() {
                return ai;
            }

            public void setAi(boolean ai) {
                this.ai = ai;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setUid(long uid) {
                this.uid = uid;
            }
        }
    }
}
