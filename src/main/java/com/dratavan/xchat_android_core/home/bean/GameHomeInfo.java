/*
 * Holds the home screen's list of modules, each module carrying its own list of room entries, and
 * each room optionally carrying one game record. The classes have no logic beyond plain getters
 * and setters, so every field stays at Java's default (0, false or null) until it is set. Getters
 * hand back the stored list and object references themselves, so a caller that edits a returned
 * list changes what every other holder of this object sees. Nesting runs GameHomeInfo to
 * RoomVosBean to DataBean to RoomGameBean, each a static nested class that can be created without
 * an outer instance.
 */
package com.dratavan.xchat_android_core.home.bean;

import java.util.List;

/**
 * 游戏和房间列表
 */
public class GameHomeInfo {

    /**
     * Null until set, because no empty list is created here, so callers must check before
     * iterating.
     */
    private List<RoomVosBean> roomVos;

    public List<RoomVosBean> getRoomVos() {
        return roomVos;
    }

    public void setRoomVos(List<RoomVosBean> roomVos) {
        this.roomVos = roomVos;
    }

    /**
     * One module of the home list, holding its id, a display title, a sequence number, a type code
     * and the rooms it contains. Nothing here sorts by seqNo, so any ordering is left to the code
     * that reads the list.
     */
    public static class RoomVosBean {

        private int moduleId;
        private String title;
        /**
         * Plain int with no range check; equal values are allowed and nothing here resolves ties.
         */
        private int seqNo;
        /**
         * Type code kept as a raw int; this class defines no constants for it, so its meaning
         * lives in whatever reads it.
         */
        private int type;
        /**
         * Room entries for this module; null until set, and shared by reference like the outer
         * list.
         */
        private List<DataBean> data;

        public int getModuleId() {
            return moduleId;
        }

        public void setModuleId(int moduleId) {
            this.moduleId = moduleId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getSeqNo() {
            return seqNo;
        }

        public void setSeqNo(int seqNo) {
            this.seqNo = seqNo;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One room entry, holding identity, owner profile fields, room setting flags, optional
         * game state and counters. Every boolean starts false and every int at 0 until assigned,
         * so an entry whose source data lacks a flag reads as off.
         */
        public static class DataBean {

            /**
             * Stored as int while erbanNo below is a long, so moving a value between the two id
             * kinds needs a range check.
             */
            private int roomId;
            private String title;
            private String tagPict;
            /**
             * Separate from the module-level type in RoomVosBean; the two are never compared in
             * this class.
             */
            private int type;
            // 是否有龙搏炫舞房间
            private boolean hasDragonGame;
            private int abChannelType;
            private String roomDesc;
            /**
             * Int id, unlike the long erbanNo; RoomGameBean has its own uid field that holds a
             * separate value.
             */
            private int uid;
            private int recomSeq;
            /**
             * isRecom and isPermitRoom are ints, not booleans, so callers compare them against
             * numbers; no allowed values are defined here.
             */
            private int isRecom;
            private int isPermitRoom;
            /**
             * Int code with no constants here; 0 is both the default and a possible value, so an
             * unset field cannot be told apart from an explicit 0.
             */
            private int officeUser;
            private boolean valid;
            private String nick;
            private String avatar;
            private int gender;
            /**
             * A long, so values above the int range fit here but would overflow if narrowed to int
             * like uid.
             */
            private long erbanNo;
            private String backPic;
            /**
             * Because these boolean fields start with is, their accessors are named isIsPureMode
             * and setIsPureMode, so JavaBeans introspection reports the property as isPureMode,
             * not pureMode; renaming the field or its accessors changes that property name.
             */
            private boolean isPureMode;
            private boolean isOpenGame;
            private boolean isExceptionClose;
            private boolean isCloseScreen;
            private int audioQuality;
            private boolean hasAnimationEffect;
            private boolean isOpenKTV;
            private boolean hasKTVPriv;
            /**
             * Null when the room carries no game record, so read it only after a null check.
             */
            private RoomGameBean roomGame;
            private String meetingName;
            /**
             * Held as a plain String exactly as set; this class neither masks nor checks it.
             */
            private String roomPwd;
            /**
             * Times are Strings with no parsing or format check; comparing them as text gives the
             * right order only if every value uses one fixed-width format.
             */
            private String openTime;
            /**
             * onlineNum and count are separate counters that nothing here keeps in step, so
             * setting one leaves the other unchanged.
             */
            private int onlineNum;
            private int tagId;
            private String badge;
            private String roomTag;
            /**
             * A text code, unlike the int type fields; an unknown value is stored as it is.
             */
            private String limitType;
            private int roomModeType;
            private int operatorStatus;
            private int count; //在线人数和麦上人数
            /**
             * Plain int with no bounds check; negative values are stored unchanged.
             */
            private int calcSumDataIndex;

            /**
             * The accessors below are plain field reads and writes, with no validation, copying or
             * change notification.
             */
            public int getRoomId() {
                return roomId;
            }

            public void setRoomId(int roomId) {
                this.roomId = roomId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTagPict() {
                return tagPict;
            }

            public void setTagPict(String tagPict) {
                this.tagPict = tagPict;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public boolean isHasDragonGame() {
                return hasDragonGame;
            }

            public void setHasDragonGame(boolean hasDragonGame) {
                this.hasDragonGame = hasDragonGame;
            }

            public int getAbChannelType() {
                return abChannelType;
            }

            public void setAbChannelType(int abChannelType) {
                this.abChannelType = abChannelType;
            }

            public String getRoomDesc() {
                return roomDesc;
            }

            public void setRoomDesc(String roomDesc) {
                this.roomDesc = roomDesc;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public int getRecomSeq() {
                return recomSeq;
            }

            public void setRecomSeq(int recomSeq) {
                this.recomSeq = recomSeq;
            }

            public int getIsRecom() {
                return isRecom;
            }

            public void setIsRecom(int isRecom) {
                this.isRecom = isRecom;
            }

            public int getIsPermitRoom() {
                return isPermitRoom;
            }

            public void setIsPermitRoom(int isPermitRoom) {
                this.isPermitRoom = isPermitRoom;
            }

            public int getOfficeUser() {
                return officeUser;
            }

            public void setOfficeUser(int officeUser) {
                this.officeUser = officeUser;
            }

            public boolean isValid() {
                return valid;
            }

            public void setValid(boolean valid) {
                this.valid = valid;
            }

            public String getNick() {
                return nick;
            }

            public void setNick(String nick) {
                this.nick = nick;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public long getErbanNo() {
                return erbanNo;
            }

            public void setErbanNo(long erbanNo) {
                this.erbanNo = erbanNo;
            }

            public String getBackPic() {
                return backPic;
            }

            public void setBackPic(String backPic) {
                this.backPic = backPic;
            }

            public boolean isIsPureMode() {
                return isPureMode;
            }

            public void setIsPureMode(boolean isPureMode) {
                this.isPureMode = isPureMode;
            }

            public boolean isIsOpenGame() {
                return isOpenGame;
            }

            public void setIsOpenGame(boolean isOpenGame) {
                this.isOpenGame = isOpenGame;
            }

            public boolean isIsExceptionClose() {
                return isExceptionClose;
            }

            public void setIsExceptionClose(boolean isExceptionClose) {
                this.isExceptionClose = isExceptionClose;
            }

            public void setIsCloseScreen(boolean isCloseScreen) {
                this.isCloseScreen = isCloseScreen;
            }

            public boolean isIsCloseScreen() {
                return isCloseScreen;
            }


            public int getAudioQuality() {
                return audioQuality;
            }

            public void setAudioQuality(int audioQuality) {
                this.audioQuality = audioQuality;
            }

            public boolean isHasAnimationEffect() {
                return hasAnimationEffect;
            }

            public void setHasAnimationEffect(boolean hasAnimationEffect) {
                this.hasAnimationEffect = hasAnimationEffect;
            }

            public boolean isIsOpenKTV() {
                return isOpenKTV;
            }

            public void setIsOpenKTV(boolean isOpenKTV) {
                this.isOpenKTV = isOpenKTV;
            }

            public boolean isHasKTVPriv() {
                return hasKTVPriv;
            }

            public void setHasKTVPriv(boolean hasKTVPriv) {
                this.hasKTVPriv = hasKTVPriv;
            }

            /**
             * Returns the stored object itself, so edits made through it change this room's game
             * state.
             */
            public RoomGameBean getRoomGame() {
                return roomGame;
            }

            public void setRoomGame(RoomGameBean roomGame) {
                this.roomGame = roomGame;
            }

            public String getMeetingName() {
                return meetingName;
            }

            public void setMeetingName(String meetingName) {
                this.meetingName = meetingName;
            }

            public String getRoomPwd() {
                return roomPwd;
            }

            public void setRoomPwd(String roomPwd) {
                this.roomPwd = roomPwd;
            }

            public String getOpenTime() {
                return openTime;
            }

            public void setOpenTime(String openTime) {
                this.openTime = openTime;
            }

            public int getOnlineNum() {
                return onlineNum;
            }

            public void setOnlineNum(int onlineNum) {
                this.onlineNum = onlineNum;
            }

            public int getTagId() {
                return tagId;
            }

            public void setTagId(int tagId) {
                this.tagId = tagId;
            }

            public String getBadge() {
                return badge;
            }

            public void setBadge(String badge) {
                this.badge = badge;
            }

            public String getRoomTag() {
                return roomTag;
            }

            public void setRoomTag(String roomTag) {
                this.roomTag = roomTag;
            }

            public String getLimitType() {
                return limitType;
            }

            public void setLimitType(String limitType) {
                this.limitType = limitType;
            }

            public int getRoomModeType() {
                return roomModeType;
            }

            public void setRoomModeType(int roomModeType) {
                this.roomModeType = roomModeType;
            }

            public int getOperatorStatus() {
                return operatorStatus;
            }

            public void setOperatorStatus(int operatorStatus) {
                this.operatorStatus = operatorStatus;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getCalcSumDataIndex() {
                return calcSumDataIndex;
            }

            public void setCalcSumDataIndex(int calcSumDataIndex) {
                this.calcSumDataIndex = calcSumDataIndex;
            }

            /**
             * Game record attached to a room, holding its own uid and roomId, a String game id, a
             * status code, String times, a start uid and a name. Nothing links these copies to the
             * enclosing DataBean's uid or roomId, so the two can disagree.
             */
            public static class RoomGameBean {

                private int uid;
                private int roomId;
                /**
                 * A String id while the room ids are ints, so do not assume it parses as a number.
                 */
                private String gameId;
                /**
                 * Raw status code; no constants for it are defined in this class.
                 */
                private int status;
                private String createTime;
                private String updateTime;
                /**
                 * Int like uid, with no check that it matches uid or any member of the room.
                 */
                private int startUid;
                private String gameName;

                public int getUid() {
                    return uid;
                }

                public void setUid(int uid) {
                    this.uid = uid;
                }

                public int getRoomId() {
                    return roomId;
                }

                /**
                 * Setting roomId here does not update the enclosing DataBean's roomId.
                 */
                public void setRoomId(int roomId) {
                    this.roomId = roomId;
                }

                public String getGameId() {
                    return gameId;
                }

                public void setGameId(String gameId) {
                    this.gameId = gameId;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                public int getStartUid() {
                    return startUid;
                }

                public void setStartUid(int startUid) {
                    this.startUid = startUid;
                }

                public String getGameName() {
                    return gameName;
                }

                public void setGameName(String gameName) {
                    this.gameName = gameName;
                }
            }
        }
    }
}
