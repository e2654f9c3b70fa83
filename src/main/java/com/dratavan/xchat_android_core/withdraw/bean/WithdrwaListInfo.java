package com.dratavan.xchat_android_core.withdraw.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A withdraw product: the diamonds it costs and the cash it gives.
 */
@Data
public class WithdrwaListInfo implements Serializable {

    private long cashProdId;
    private String cashProdName;
    private double cashNum;
    private double diamondNum;
}
