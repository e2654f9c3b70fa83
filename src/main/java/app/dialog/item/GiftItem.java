/*
 * Wraps a GiftInfo as a bindable list item. The constructor works out the price and count text and
 * copies flags from the bean. The observable fields let a bound layout refresh when the price,
 * selection or count changes.
 */
package app.dialog.item;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.solnobex.android.asmr.R;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;

import app.item.BaseItem;

public class GiftItem extends BaseItem<GiftInfo> {

    public final ObservableField<String> priceText = new ObservableField<>();
    public final ObservableBoolean selected = new ObservableBoolean();

    public  final ObservableField<String> countText = new ObservableField<>();

    public Drawable latestBadge = null;
    public Drawable timeLimitBadge = null;
    public Drawable effectBadge = null;

    public boolean hasLatest = false;
    public boolean hasTimeLimit = false;
    public boolean hasEffect = false;
    public boolean roomExclude = false;

    public GiftItem(Context context, GiftInfo giftInfo, boolean init, boolean selectState) {
        super(context, giftInfo);
        initState.set(init);
        int consumeType = giftInfo.getConsumeType();
        // Only consume types 1 and 2 show a number. For example, type 1 with gold price 520 sets
        // "520", and any other type shows the unknown string.
        if (consumeType == 1 || consumeType == 2) { //价格：显示价格
            priceText.set(String.valueOf(giftInfo.getGoldPrice()));
        } else {
            priceText.set(context.getResources().getString(R.string.unknown));
        }
        selected.set(selectState);
        updateCount();

        // These flags are copied once here, so later changes to the GiftInfo do not reach them.
        hasLatest = giftInfo.isHasLatest();
        hasTimeLimit = giftInfo.isHasTimeLimit();
        hasEffect = giftInfo.isHasEffect();
        roomExclude =giftInfo.isRoomExclude();
    }
    public GiftInfo getGiftInfo() {
        return getData();
    }

    /**
     * Reads the count from the wrapped bean, so 3 becomes "x3". Call it again after the count
     * changes so the bound text follows.
     */
    public void updateCount() {
        countText.set("x" + data.getCount());
    }

    @Override
    public int getType() {
        return R.layout.list_item_dialog_gift;
    }

}
