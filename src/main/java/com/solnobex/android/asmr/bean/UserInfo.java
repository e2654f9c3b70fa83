/*
 * Deprecated user profile bean that parseInfo fills from a JSON object, with Lombok accessors for
 * every field. Name, head, about and rmb start as empty strings, so they are non-null before any
 * parsing.
 */
package com.solnobex.android.asmr.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

import org.json.JSONObject;

/**
 * 用户信息
 * 弃用
 */
@Deprecated
@Getter
@Setter
public class UserInfo implements Serializable {
    private long uid;//用户id
    private String name = "";//昵称
    private String head = "";//头像
    private String about = "";//自述
    private int vip;//会员
    private int vipDay;//会员时间
    private String birthday;//生日 0000-00-00
    private int age;
    private String phone;//手机号
    private int gender;//性别
    private int follow;//关注数
    private int production;//发布数
    private int fans;//粉丝
    private int userType;//是否主播 Global.TYPE_NORMAL/Global.TYPE_ANCHOR
    private int status;//状态 0：审核中，1：通过，2：未通过 3:禁言 4:封号
    private int videoPrice;//视频价格
    private int isFollow;//是否被关注 0:未关注，1:已关注

    private String loginKey;

    private int jewel;
    private String rmb = "";
    private String priceStr;
    private String chargeText;

    /**
     * Overwrites fifteen fields from JSON and gives each one a default when its key is absent;
     * phone, isFollow, loginKey, jewel, rmb, priceStr and chargeText keep their earlier values.
     */
    public void parseInfo(JSONObject object) {
        try {
            uid = object.optLong("uid", 0);
            name = object.optString("name", "");
            head = object.optString("head", "");
            about = object.optString("about", "");
            vip = object.optInt("vip", 0);
            vipDay = object.optInt("vipDay", 0);
            birthday = object.optString("birday", "");
            // When the key is missing, age defaults to 18 rather than 0.
            age = object.optInt("age", 18);
            gender = object.optInt("gender", 0);
            // The JSON key fan fills fans and videoNum fills production, so these keys differ from
            // the field names.
            fans = object.optInt("fan", 0);
            follow = object.optInt("follow", 0);
            production = object.optInt("videoNum", 0);
            userType = object.optInt("userType", 0);
            status = object.optInt("status", 0);
            videoPrice = object.optInt("videoPrice", 0);
        } catch (Exception e) {

        }
    }
}
