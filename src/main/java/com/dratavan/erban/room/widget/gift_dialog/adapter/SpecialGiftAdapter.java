package com.dratavan.erban.room.widget.gift_dialog.adapter;

/**
 * <p> 特殊礼物的适配器 </p>
 *
 */
public class SpecialGiftAdapter extends GiftAdapter {
}
