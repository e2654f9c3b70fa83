/*
 * Adds nothing; loads and shows gifts exactly as GiftListFragment does.
 */
package com.dratavan.erban.room.widget.gift_dialog.fragment;

public class NobleGiftListFragment extends GiftListFragment {

}
