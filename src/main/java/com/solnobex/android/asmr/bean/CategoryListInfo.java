/*
 * Serializable category section holding a name, a type, a vip value and a list of MediaInfo, built
 * from JSON by parseInfo. The nested items are parsed one by one into new MediaInfo objects.
 */
package com.solnobex.android.asmr.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryListInfo implements Serializable{
   // 专区类型
    private int type;

    public int getCategory() {
        return category;
    }

    public List<MediaInfo> getMediaInfoList() {
        return mediaInfoList;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getVip() {
        return vip;
    }

    public void parseInfo(JSONObject json) {
        category = json.optInt("category",0);
        name = json.optString("name","");
        type = json.optInt("type",0);
        vip = json.optInt("vip",0);

        // optString coerces the value to text, so the array is read whether it arrives as a JSON
        // array or as a string holding one.
        String infoListstr = json.optString("vidoes","");
        // The list is replaced on every call, so earlier items are dropped. A missing vidoes key
        // gives an empty list, never null.
        mediaInfoList = new ArrayList<>();
        if (!TextUtils.isEmpty(infoListstr)) {
            try {
                JSONArray jsonArray = new JSONArray(infoListstr);
                // If an element is not an object or its parsing throws, the exception ends the
                // loop silently and the items added before it remain. For example, with three
                // entries where the third fails, the list holds the first two.
                for (int i = 0,size = jsonArray.length();i < size;i++) {
                    JSONObject object = jsonArray.getJSONObject(i);

                    MediaInfo mediaInfo = new MediaInfo();
                    mediaInfo.parseInfo(object);
                    mediaInfoList.add(mediaInfo);
                }
            }catch (Exception e) {

            }

        }
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setMediaInfoList(List<MediaInfo> mediaInfoList) {
        this.mediaInfoList = mediaInfoList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    private int category;
    private String name;
    private int vip;

    private List<MediaInfo> mediaInfoList = new ArrayList<>();
}
