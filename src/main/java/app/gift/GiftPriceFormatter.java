/*
 * Builds a localized price label from a gift's consume type. Type 1 uses the gold string and type
 * 2 the radish string, both filled with the gold price; a null gift or any other type gives the
 * unknown string.
 */
package app.gift;

import android.content.Context;

import com.solnobex.android.asmr.R;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;

public class GiftPriceFormatter {

    public static String formatPrice(Context context, GiftInfo gift) {
        String price = context.getString(R.string.unknown);
        if (gift == null) {
            return price;
        }

        switch (gift.getConsumeType()) {
            case 1:
                price = context.getString(R.string.how_much_gold, gift.getGoldPrice());
                break;
            case 2:
                price = context.getString(R.string.how_much_radish, gift.getGoldPrice());
                break;
        }

        return price;
    }

}
