/*
 * Holds a list of LorsaFenInfo entries and an int rows count, with Lombok-generated accessors.
 */
package com.dratavan.xchat_android_core.say_hello.bean;

import com.dratavan.xchat_android_core.audio.bean.LorsaFenInfo;

import java.util.List;

import lombok.Data;

@Data
public class SayHelloInfo {
    private List<LorsaFenInfo> datalist;
    private int rows;
}
