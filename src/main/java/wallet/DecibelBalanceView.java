package wallet;

import mvp.MvpView;

/**
 * The diamond (decibel) balance page.
 */
public interface DecibelBalanceView extends MvpView {

    void showDecibelBalance(String decibelBalance);
}
