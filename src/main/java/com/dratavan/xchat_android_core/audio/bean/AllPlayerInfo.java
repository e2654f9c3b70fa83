/*
 * Holds three lists of player entries (all, hot and other) as Serializable data. Each entry
 * implements MultiItemEntity, so a list adapter can draw it as a title row or a player row
 * according to its item type. Entries start as player rows, and code turns one into a title row by
 * calling setItemType with ITEM_TYPE_TITLE. Tags arrive as a JSON string that getTagList parses
 * into Tag objects on every call.
 */
package com.dratavan.xchat_android_core.audio.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AllPlayerInfo implements Serializable {

    /**
     * These are the values getItemType reports: 0 marks a title row and 1 marks a player row.
     */
    public static final int ITEM_TYPE_TITLE = 0;
    public static final int ITEM_TYPE_PLAYER = 1;

    /**
     * Each list is null until a setter or deserialization fills it, and the getters return the
     * stored reference itself.
     */
    private List<PlayerInfo> authorAll;
    private List<PlayerInfo> authorHot;
    private List<PlayerInfo> authorOther;


    public List<PlayerInfo> getAuthorAll() {
        return authorAll;
    }

    public List<PlayerInfo> getAuthorHot() {
        return authorHot;
    }

    public List<PlayerInfo> getAuthorOther() {
        return authorOther;
    }

    public void setAuthorAll(List<PlayerInfo> authorAll) {
        this.authorAll = authorAll;
    }

    public void setAuthorHot(List<PlayerInfo> authorHot) {
        this.authorHot = authorHot;
    }

    public void setAuthorOther(List<PlayerInfo> authorOther) {
        this.authorOther = authorOther;
    }

    public static class PlayerInfo implements MultiItemEntity, Serializable {

        private String about;
        private String head;
        private String name;
        private String tags;
        private String title;
        private long uid;
        private int videoNum;

        /**
         * Constructed entries are player rows unless setItemType changes this.
         */
        private int itemType = ITEM_TYPE_PLAYER;

        public String getAbout() {
            return about;
        }

        public String getHead() {
            return head;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public String getName() {
            return name;
        }

        /**
         * Builds a new Gson and parses tags on each call, so keep the result when looping. A null
         * tags string gives null rather than an empty list, and malformed JSON makes Gson throw
         * JsonSyntaxException.
         */
        public List<UserProductionListInfo.Tag> getTagList() {
            Type type = new TypeToken<ArrayList<UserProductionListInfo.Tag>>() {
            }.getType();
            return new Gson().fromJson(tags, type);
        }

        public String  getTags() {
            return tags;
        }

        public String getTitle() {
            return title;
        }

        public long getUid() {
            return uid;
        }

        public int getVideoNum() {
            return videoNum;
        }

        /**
         * True only when itemType equals 0, the value setItemType must be given to mark a title
         * row.
         */
        public boolean isItemTitle() {
            return itemType == ITEM_TYPE_TITLE;
        }

        public void setAbout(String about) {
            this.about = about;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public void setVideoNum(int videoNum) {
            this.videoNum = videoNum;
        }
    }
}
