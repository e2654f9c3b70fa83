/*
 * Plain data tree for a rank listing. The top object carries internal and platform plus a list of
 * ListBean; each ListBean names one game and holds a list of UserListBean entries with avatar,
 * nick and type. Setters keep the list references they receive, so a list returned by a getter is
 * the same object held inside, and edits made to it show up here.
 */
package com.dratavan.xchat_android_core.room.game;

import java.util.List;

public class GameRankInfo {

    private int internal;
    private String platform;
    private List<ListBean> list;

    public int getInternal() {
        return internal;
    }

    public String getPlatform() {
        return platform;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setInternal(int internal) {
        this.internal = internal;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One game entry; userList stays null until it is set, since no default list is created.
     */
    public static class ListBean {

        private String gameId;
        private String gameName;
        private List<UserListBean> userList;

        public String getGameId() {
            return gameId;
        }

        public String getGameName() {
            return gameName;
        }

        public List<UserListBean> getUserList() {
            return userList;
        }

        public void setGameId(String gameId) {
            this.gameId = gameId;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public void setUserList(List<UserListBean> userList) {
            this.userList = userList;
        }

        /**
         * One user in a game's list; type is kept as a string with no check on its content.
         */
        public static class UserListBean {

            private String avatar;
            private String nick;
            private String type;

            public String getAvatar() {
                return avatar;
            }

            public String getNick() {
                return nick;
            }

            public String getType() {
                return type;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setNick(String nick) {
                this.nick = nick;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
