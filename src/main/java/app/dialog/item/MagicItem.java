/*
 * Wraps a MagicInfo as a list item, sets its price text once in the constructor and uses its
 * layout resource id as the item type.
 */
package app.dialog.item;

import android.content.Context;

import androidx.databinding.ObservableField;

import com.solnobex.android.asmr.R;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;

import app.item.BaseItem;

public class MagicItem extends BaseItem<MagicInfo> {

    public final ObservableField<String> priceText = new ObservableField<>();

    public MagicItem(Context context, MagicInfo magicInfo, boolean init) {
        super(context, magicInfo);
        initState.set(init);
        int consumeType = magicInfo.getConsumeType();
        // Consume types 1 and 2 show the magic price as a number, and any other type shows the
        // unknown string.
        if (consumeType == 1 || consumeType == 2) { //价格：显示价格
            priceText.set(String.valueOf(magicInfo.getMagicPrice()));
        } else {
            priceText.set(context.getResources().getString(R.string.unknown));
        }
    }

    public MagicInfo getMagicInfo() {
        return getData();
    }

    @Override
    public int getType() {
        return R.layout.list_item_dialog_magic;
    }
}
