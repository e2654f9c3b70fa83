package wallet;

import com.dratavan.xchat_android_core.pay.bean.ChargeBean;

import java.util.List;

import mvp.MvpView;

/**
 * The gold (note) balance page: the balance text and the charge products to buy.
 */
public interface NoteBalanceView extends MvpView {

    void showNoteBalance(String goldBalance);

    void showChargeProducts(List<ChargeBean> chargeProducts);
}
