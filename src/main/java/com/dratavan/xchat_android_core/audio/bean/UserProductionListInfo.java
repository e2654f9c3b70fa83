/*
 * Pairs an author profile with a list of videos. Lombok generates accessors for the outer fields,
 * while the nested classes define theirs by hand. The author's tags are kept as one JSON string
 * and are parsed into `Tag` objects only when `getTagList` is called, so the raw string and the
 * parsed list never get out of step.
 */
package com.dratavan.xchat_android_core.audio.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnobex.android.asmr.bean.MediaInfo;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class UserProductionListInfo implements Serializable {



    /**
     * Package-private, yet reachable from outside through the getter and setter that the
     * class-level Lombok annotations generate.
     */
    Author author;

    private List<MediaInfo> videos;


    /**
     * Gson fills `name` and `tag` by matching these field names to the JSON keys in the author's
     * tags string.
     */
    public static class Tag implements Serializable{
        String name;
        int tag;

        public String getName() {
            return name;
        }

        public int getTag() {
            return tag;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }
    }

    public static class Author implements Serializable{
        String about;
        String head;
        String name;

        String tags;

        /**
         * Creates a new Gson instance and parses the string on every call, so nothing is cached. A
         * null `tags` returns null, and malformed JSON makes Gson throw. For example,
         * `[{"name":"x","tag":1}]` yields one Tag with name "x" and tag 1.
         */
        public List<Tag> getTagList(){
            // The anonymous `TypeToken` subclass keeps the generic type `ArrayList<Tag>`, so Gson
            // builds `Tag` objects rather than plain maps.
            Type listType = new TypeToken<ArrayList<Tag>>() {}.getType();
            return (new Gson()).fromJson(tags,listType);
        }

        long uid;
        long videoNum;

        public String getAbout() {
            return about;
        }

        public String getHead() {
            return head;
        }

        public String getName() {
            return name;
        }

        public String getTags() {
            return tags;
        }

        public long getUid() {
            return uid;
        }

        public long getVideoNum() {
            return videoNum;
        }

        public void setAbout(String about) {
            this.about = about;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public void setVideoNum(long videoNum) {
            this.videoNum = videoNum;
        }
    }


}
