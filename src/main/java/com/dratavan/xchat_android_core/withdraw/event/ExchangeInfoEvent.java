package com.dratavan.xchat_android_core.withdraw.event;

import com.dratavan.xchat_android_core.withdraw.bean.ExchangerInfo;

import lombok.Data;

/**
 * The exchange info that was loaded.
 */
@Data
public class ExchangeInfoEvent {

    private final ExchangerInfo exchangerInfo;
}
