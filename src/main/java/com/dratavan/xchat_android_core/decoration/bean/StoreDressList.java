/*
 * Holds three BaseDress lists, the normal, activity and noble groups, with Lombok accessors.
 */
package com.dratavan.xchat_android_core.decoration.bean;

import java.util.List;

import lombok.Data;

/**
 * 商城装扮种类
 */
@Data
public class StoreDressList {
    private List<BaseDress> normals; //普通组
    private List<BaseDress> activity; //活动组
    private List<BaseDress> nobles; //贵族
}
