/*
 * Serializable user profile bean with a Lombok getter and setter for every field and no parsing or
 * validation, so it keeps whatever value a caller or deserializer sets.
 */
package com.solnobex.android.asmr.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户信息
 */
@Getter
@Setter
public class UserBaseInfo implements Serializable {
    private long uid;//用户id
    private String name;//昵称
    private String head;//头像
    private String headHD;//高清头像
    private int gender;//性别
    private String about;//自述
    private String number;//电话号码
    private String qq;//qq号
    private String wechat;//微信号
    private int valid;//会员 不是会员,到期时间
    private int followNum;//关注数
    private int fansNum;//粉丝
    private long shortId;//用户唯一id
    private int age;
    private int authenticate;
    private int starSign;
    private String kind;
    private int level;
    private int status;
    private String salary;
    private int jewel;
    /**
     * Height and the body measurements below are stored as text, so the caller must parse them
     * before any numeric comparison.
     */
    private String height;
    private int score;
    private String job;
    private String bust;
    private String hip;
    private String waist;
    private String canSex;
    private int anchorLevel;
    private int userType;
    private String birthday;//生日 0000-00-00
    private String city;
    private int doNotDisturb;//新消息通知
}
