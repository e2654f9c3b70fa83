/*
 * Shows the user's decibel balance and offers an exchange button plus a withdraw button that only
 * signed anchors see. The balance is refreshed through the presenter's showDiamondBalance on every
 * resume and on each GetWalletInfoEvent or UpdateWalletInfoEvent, and the text reaches the screen
 * through showDecibelBalance. The fragment registers with EventBus in initiate and unregisters in
 * onDestroyView. Tapping exchange opens the exchange screen only if a payment password is bound;
 * otherwise it opens the password screen instead.
 */
package com.dratavan.erban.wallet.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.BaseMvpFragment;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.bills.activities.NoteExchangeActivity;
import com.dratavan.erban.bills.activities.WithdrawActivity;
import com.dratavan.erban.ui.setting.activity.ModifyPwdActivity;
import com.dratavan.erban.wallet.presenter.MyDecibelBalancePresenter;
import com.dratavan.xchat_android_core.pay.event.GetWalletInfoEvent;
import com.dratavan.xchat_android_core.pay.event.UpdateWalletInfoEvent;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import wallet.DecibelBalanceView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own DecibelBalanceView and click listener, and the four views below are assigned by
 * MyDecibelBalanceFragment_ViewBinding.
 */
@CreatePresenter(MyDecibelBalancePresenter.class)
public class MyDecibelBalanceFragment extends BaseMvpFragment<DecibelBalanceView, MyDecibelBalancePresenter>
        implements DecibelBalanceView, View.OnClickListener {

    @BindView(R.id.btn_exchange_now)
    Button btnExchangeNow;
    @BindView(R.id.iv_wallet_note_icon)
    ImageView ivWalletNoteIcon;
    @BindView(R.id.btn_withdraw_now)
    Button withDrawButton;
    @BindView(R.id.tv_decibel_balance)
    TextView decibelBalance;

    public static MyDecibelBalanceFragment newInstance() {
        return new MyDecibelBalanceFragment();
    }

    @Override
    public void showDecibelBalance(String decibelBalance) {
        // The presenter's string is shown exactly as given, with no formatting here.
        this.decibelBalance.setText(decibelBalance);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_my_decibel_balance;
    }

    @Override
    public void initiate() {
        btnExchangeNow.setOnClickListener(this);
        withDrawButton.setOnClickListener(this);
        ivWalletNoteIcon.setImageResource(R.drawable.ic_decibel_balance_tip);
        // This registration is undone in onDestroyView, and EventBus rejects registering the same
        // subscriber twice, so each initiate needs that matching unregister.
        EventBus.getDefault().register(this);
        //如果是主播，则显示提现按钮
        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        // With no cached login user, the withdraw button is hidden, just as it is for a user who
        // is not an anchor.
        if (userInfo != null && userInfo.isSignedAnchor()) {
            withDrawButton.setVisibility(View.VISIBLE);
        } else {
            withDrawButton.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
//         进入分DB兑换界面
            case R.id.btn_exchange_now:
                UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
                // A missing cached user takes the same path as an unbound password, so it opens
                // the password screen rather than the exchange.
                if (userInfo!=null && userInfo.isBindPaymentPwd()) {
                    NoteExchangeActivity.start(getContext());
                } else {
                    ModifyPwdActivity.start(getActivity(), 3);
                }
                break;
            case R.id.btn_withdraw_now:
                // WithdrawActivity exposes start through a Kotlin companion object, which is why
                // the call goes through Companion.
                WithdrawActivity.Companion.start(getContext());
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetWalletInfo(GetWalletInfoEvent event) {
        // Both wallet events and onResume end in this same presenter call, so the balance is
        // redrawn from each source the same way.
        getMvpPresenter().showDiamondBalance();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWalletInfoUpdate(UpdateWalletInfoEvent event) {
        getMvpPresenter().showDiamondBalance();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the balance every time the fragment comes back to the foreground, not only
        // when it is first created.
        getMvpPresenter().showDiamondBalance();
    }
}
