/*
 * Handles taps on the pretty-number grid. It reads the tapped PrettyNo, compares the current
 * wallet gold with the item's noble price, and shows one of two OK/Cancel dialogs through the
 * owning fragment's DialogManager. The dialog listeners call back through the static bridge
 * methods, which reach the private wallet and purchase actions. A purchase therefore starts only
 * after the user confirms.
 */
package com.dratavan.erban.decoration.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.wallet.activity.MyWalletViewPagerActivity;
import com.dratavan.xchat_android_core.decoration.bean.PrettyNo;
import com.dratavan.xchat_android_core.pay.PayModel;

import app.ui.adapter.BaseItemClickListener;

class NobleItemClickListener extends BaseItemClickListener {

    final PrettyNoFragment fragment;

    NobleItemClickListener(PrettyNoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValidItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

        PrettyNo item = (PrettyNo) adapter.getData().get(position);

        // Strictly less than, so a balance equal to the price goes on to the purchase prompt. For
        // example, 500 gold for a price of 500 is not a shortage.
        if (PayModel.get().getCurrentWalletInfo().getGoldNum() < item.getPriceForNoble()) {
            fragment.getDialogManager().showOkCancelDialog(
                    AppContextHolder.getContext().getString(R.string.md5_f0e28b34b833f5e80d5e75e39bcc39fa)
                    , new GoldShortageDialogListener(this));
            return;
        }

        fragment.getDialogManager().showOkCancelDialog(
                AppContextHolder.getContext().getString(R.string.md5_a9efde5dafcc4346d1be2eeb8fdaa0ea)
                , new NobleBuyDialogListener(this, item));
    }

    private void openWallet() {
        MyWalletViewPagerActivity.start(fragment.getContext());
    }

    private void buyNoble(PrettyNo noble) {
        // Only the item's id is handed to the presenter, not the whole PrettyNo.
        fragment.getMvpPresenter().buyPrettyNo(noble.getId());
    }

    public static void openWalletFromDialog(NobleItemClickListener listener) {
        listener.openWallet();
    }

    public static void purchaseNobleFromDialog(NobleItemClickListener listener, PrettyNo noble) {
        listener.buyNoble(noble);
    }
}
