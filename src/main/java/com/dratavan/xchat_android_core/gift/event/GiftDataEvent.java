/*
 * Carries an int type together with a gift and a magic item; Lombok generates getters and setters,
 * and each setter returns this for chaining.
 */
package com.dratavan.xchat_android_core.gift.event;

import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class GiftDataEvent {
    private int type;
    private GiftInfo giftInfo;
    private MagicInfo magicInfo;
}
