/*
 * Shows gift bill records for one of two coin types by swapping GiftBillFrg instances into the
 * fl_gift_bill container. Tapping the title or the pull-down area opens GiftBillDialogFrg. The
 * dialog reports the choice back through onCoinSelected, which updates the title and shows the
 * matching fragment. Each fragment is created on first use and kept in a field, so selecting a
 * type again reuses it.
 */
package com.dratavan.erban.bills.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.bills.fragmemt.GiftBillDialogFrg;
import com.dratavan.erban.bills.fragmemt.GiftBillFrg;
import com.dratavan.erban.bills.presenter.GiftBillPresenter;
import mvp.MvpView;

@CreatePresenter(GiftBillPresenter.class)
public class GiftBillAct extends BaseMvpActivity<MvpView, GiftBillPresenter> implements GiftBillDialogFrg.CoinSelectListener {
    @BindView(com.netease.nim.uikit.R.id.tvTitle)
    TextView tvTitle;

    private Unbinder unbinder;

    /**
     * The fragment for type 1, created in onCreate.
     */
    private Fragment startCoinFragment;
    /**
     * The fragment for type 3, created lazily the first time type 3 is chosen.
     */
    private Fragment mCoinFragment;

    /**
     * Holds the last coin type chosen, starting at 1.
     */
    private byte giftType = 1;

 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_bill);
        // Binding must follow setContentView so the bound views exist. The unbinder is released in
        // onDestroy.
        unbinder = ButterKnife.bind(this);
        // 默认显示 start coin 礼物记录
        tvTitle.setText(getString(R.string.title_start_coin_gift_record));
        // Type 1 is shown by default, matching the initial title.
        startCoinFragment = GiftBillFrg.newInstance((byte) 1);
        showFragment(startCoinFragment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != unbinder) {
            unbinder.unbind();
        }
    }

    @OnClick({com.netease.nim.uikit.R.id.tvTitle, R.id.iv_back_gift_bill, R.id.fl_pull_down})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_pull_down:
            case com.netease.nim.uikit.R.id.tvTitle:
                GiftBillDialogFrg dialogFrg = GiftBillDialogFrg.newInstance();
                dialogFrg.setListener(this);
                // This activity registers itself as the listener, so the dialog's choice comes
                // back to onCoinSelected.
                dialogFrg.show(getSupportFragmentManager(), "giftTitle");
                break;
            case R.id.iv_back_gift_bill:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCoinSelected(byte coinType) {
        this.giftType = coinType;
        // Only types 1 and 3 are handled. Any other value is still stored in giftType, but the
        // title and the fragment stay as they were.
        switch (coinType) {
            case 1:
                tvTitle.setText(getString(R.string.title_start_coin_gift_record));
                if (null == startCoinFragment) {
                    startCoinFragment = GiftBillFrg.newInstance((byte) 1);
                }
                showFragment(startCoinFragment);
                break;
            case 3:
                tvTitle.setText(getString(R.string.title_m_coin_gift_record));
                if (null == mCoinFragment) {
                    mCoinFragment = GiftBillFrg.newInstance((byte) 3);
                }
                showFragment(mCoinFragment);
                break;
        }
    }


    private void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment is in the container. commitAllowingStateLoss lets the
        // switch go through even after the activity state has been saved, though that change may
        // then be lost on restore.
        transaction.replace(R.id.fl_gift_bill, fragment)
                .commitAllowingStateLoss();
    }
}
