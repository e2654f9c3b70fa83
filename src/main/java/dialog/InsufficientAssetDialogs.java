package dialog;

import android.content.Context;

import com.dratavan.erban.room.match_room.dialog.BalanceNotEnoughDialog;
import com.dratavan.erban.wallet.activity.MyWalletViewPagerActivity;
import com.solnobex.android.asmr.app.AppContextHolder;

/**
 * The prompts shown when a purchase or a gift fails for want of gold (the wallet's note balance)
 * or of radish: gold leads to the wallet, radish to the task centre where radish is earned.
 */
public class InsufficientAssetDialogs {

    private InsufficientAssetDialogs() {
    }

    /** Gold is short: asks whether to recharge and opens the wallet on OK. */
    public static void showBalanceNotEnough(Context context, DialogManager dialog) {
        if (dialog == null) {
            dialog = new DialogManager(context);
        }
        dialog.showOkCancelDialog(
                AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_02d9819ddaaaeb1b7b22b12608c7e5ca),
                AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_7775986172b33feee55d8fdf948b1d23),
                AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_38cf16f2204ffab8a6e0187070558721),
                AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_625fb26b4b3340f7872b411f401e754c),
                true, () -> MyWalletViewPagerActivity.start(context));
    }

    /** Radish is short: closes what the dialog manager shows and offers the task centre. */
    public static void showRadishNotEnough(Context context, DialogManager dialog) {
        if (dialog != null) {
            dialog.dismissDialog();
        }
        BalanceNotEnoughDialog.Factory.createRadishDialog(context).show();
    }

    /** The room's RADISH_NOT_ENOUGH event; the dialog manager may be null. */
    public static void showDialog(Context context, DialogManager dialog) {
        showRadishNotEnough(context, dialog);
    }
}
