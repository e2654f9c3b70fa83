/*
 * Serializable holder of two int flags, showAlipay and showWechat, with plain getters and setters;
 * no particular values are given meaning here.
 */
package com.solnobex.android.asmr.bean;

import java.io.Serializable;

public class PaySwitch implements Serializable {
    private int showAlipay;
    private int showWechat;

    public int getShowAlipay() {
        return showAlipay;
    }

    public int getShowWechat() {
        return showWechat;
    }

    public void setShowAlipay(int showAlipay) {
        this.showAlipay = showAlipay;
    }

    public void setShowWechat(int showWechat) {
        this.showWechat = showWechat;
    }
}
