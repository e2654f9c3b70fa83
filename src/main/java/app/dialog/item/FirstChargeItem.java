/*
 * Wraps a FirstCharge bean as a list item, passing the init flag into the inherited initState and
 * using its layout resource id as the item type.
 */
package app.dialog.item;

import android.content.Context;

import com.solnobex.android.asmr.R;
import com.dratavan.xchat_android_core.user.bean.FirstCharge;

import app.item.BaseItem;

public class FirstChargeItem extends BaseItem<FirstCharge> {

    public FirstChargeItem(Context context, FirstCharge firstCharge, boolean init) {
        super(context, firstCharge);
        initState.set(init);
    }

    public FirstCharge getFirstCharge() {
        return getData();
    }

    @Override
    public int getType() {
        return R.layout.list_item_dialog_activity ;
    }
}
