/*
 * Serializable banner model filled from a JSON object by parseInfo, with accessors for its fields.
 * parseInfo falls back to empty strings and zeros for missing keys, and getStayTime substitutes a
 * default for unset display times.
 */
package com.solnobex.android.asmr.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class BannerInfo implements Serializable {

    public String getDescribe() {
        return describe;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getShareCode() {
        return shareCode;
    }

    public int getStayTime() {
        // Values below 1 count as unset and yield 5: a stay time of 0 or -2 returns 5, while 8
        // returns 8. parseInfo never sets stayTime, so after parsing alone this returns 5 unless
        // setStayTime was called.
        return stayTime < 1 ? 5 : stayTime;
    }

    public int getTarget() {
        return target;
    }

    public long getTargetId() {
        return targetId;
    }

    public String getTargetTitle() {
        return targetTitle;
    }

    public String getTargetValue() {
        return targetValue;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void parseInfo(JSONObject json) {
        // Each opt call returns the given default when the key is missing, so a partial JSON
        // object still fills every parsed field.
        imgUrl = json.optString("imgUrl","");
        title = json.optString("title","");
        targetTitle = json.optString("targetTitle","");
        url = json.optString("url","");

        target = json.optInt("target",0);
        targetId = json.optLong("targetId",0);
        shareCode = json.optString("shareCode","");
        describe = json.optString("describe","");

        // jumpUrl and targetValue both read the targetValue key. They differ only when that key is
        // missing: jumpUrl becomes empty and targetValue becomes the text 0.
        jumpUrl = json.optString("targetValue","");
        targetValue = json.optString("targetValue","0");
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public void setStayTime(int stayTime) {
        this.stayTime = stayTime;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public void setTargetTitle(String targetTitle) {
        this.targetTitle = targetTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private String jumpUrl;//跳转链接
    private int stayTime;//banner停留时间，为0使用默认

    private String imgUrl;  //图片地址
    private String title;
    private String targetTitle;            //目标标题
    private String url;         //目标地址

    private int target;         //目标类型
    private long targetId;
    private String shareCode;
    private String describe;// 描述
    /**
     * Written only by parseInfo, since there is no setter for it.
     */
    private String targetValue;

}
