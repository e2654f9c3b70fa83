/*
 * Serializable holder that exposes two strings, uhead and uname, through getters only.
 */
package com.solnobex.android.asmr.bean;

import java.io.Serializable;

public class BoundUserInfo implements Serializable{
    private String uhead;

    public String getUhead() {
        return uhead;
    }

    public String getUname() {
        return uname;
    }

    private String uname;
}
