/*
 * Wraps the status map that requestAliPay emits and gives a text for each known status code
 * through resultStatusMap.
 */
package com.dratavan.xchat_android_core.pay.model.alipay;

import java.util.HashMap;
import java.util.Map;

/**
 * The result map of the Alipay SDK: its status code and result.
 */
public class AliPayResult {

    /**
     * The Alipay status codes and what they mean.
     */
    public static final Map<String, String> resultStatusMap = new HashMap<>();

    static {
        // Keyed by the resultStatus string; 4000 is the status AliPayModel puts in its map.
        resultStatusMap.put("9000", "订单支付成功");
        resultStatusMap.put("8000", "正在处理中");
        resultStatusMap.put("4000", "订单支付失败");
        resultStatusMap.put("5000", "重复请求");
        resultStatusMap.put("6001", "用户中途取消");
        resultStatusMap.put("6002", "网络连接出错");
        resultStatusMap.put("6004", "支付结果未知");
    }

    private String resultStatus;
    private String result;

    /**
     * A null map leaves both fields null, and a map lacking a key leaves that field null.
     */
    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
