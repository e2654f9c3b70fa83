package com.dratavan.xchat_android_core.radish.signin.bean;

import lombok.Data;

/**
 * <p>  签到信息 </p>
 *
 */
@Data
public class SignInInfo {

    /*
     *签到类型id*/
    private int id;
    /*
     *签到image URL*/
    private String icon;

    private long num;
    /*
     *累计天数*/
    private int signDays;
    /*
     *累计金币 显示的字面值*/
    private String showText;
    /*
     *奖励 显示的字面值*/
    private String name;

    private String prizePic;
}
