/*
 * Daily sign-in dialog. The caller supplies RewardInfo through setRewardInfo before showing it,
 * and onCreate lays out the sign list in a four-column grid. The sign button sends the request. A
 * successful sign marks that day as claimed, then either closes with the reward or, on day seven,
 * opens a PrizeWheelDialog whose result closes it. Every dismiss passes the collected SignInInfo,
 * or null if none was set, to the dismiss listener.
 */
package com.dratavan.erban.radish.signin.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.common.ToastHelper;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.databinding.DialogSignInBinding;
import com.dratavan.erban.radish.signin.adpter.SignInAdapter;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.radish.signin.SignInModel;
import com.dratavan.xchat_android_core.radish.signin.bean.RewardInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.RewardNoticeInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.SignInInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.SignInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.ToastUtils;

/**
 * <p>  签到 </p>
 */

public class SignInDialog extends AppCompatDialog {
    /**
     * Receives the reward summary when the dialog closes; null means it closed before any reward
     * was recorded.
     */
    public interface OnSignInDismissListener{
        void onSignInDismiss(SignInInfo signInInfo);
    }

    /**
     * The day number that opens the prize wheel instead of giving a plain reward.
     */
    private final int signDayCount =7;
    private OnSignInDismissListener dismissListener;
    private SignInAdapter adapter;
    private RewardInfo rewardInfo;
    private DialogSignInBinding binding;
    private SignInInfo signInInfo;

    public SignInDialog(Context context) {
        this(context, R.style.dialog);
    }

    protected SignInDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Only the last cell reacts, by opening the wheel; taps on other cells do nothing.
     */
    private void onSignItemClick(BaseQuickAdapter adapter, View view, int position) {
            if (position == adapter.getData().size() - 1) {
                PrizeWheelDialog wheelDialog = new PrizeWheelDialog(getContext(),rewardInfo.isSeventhSigned());
                wheelDialog.setListener((icon, name, showText) -> {
                    finishWithReward(icon,name,showText);
                });
                wheelDialog.show();
            }
    }

    private void finishWithReward(String icon,String name, String showText){
        signInInfo = new SignInInfo();
        signInInfo.setIcon(icon);
        signInInfo.setName(name);
        signInInfo.setShowText(showText);
        dismiss();
    }

    private void onCloseClick(View v) {
        dismiss();
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HOME_RECEIVE_BEAN_X);
    }

    @SuppressLint("CheckResult")
    private void requestSign() {
        SignInModel.getInstance()
                .sign()
                .compose(RxHelper.bindContext(getContext()))
                .subscribe((s, throwable) -> onSignResult(s, throwable));
    }

    private void onSignButtonClick(View v) {
        requestSign();
    }


    private void onSignResult(SignInfo s, Throwable throwable) throws Throwable {
        if (throwable ==null){
            // Disabled on any response without an error, even a null one, so the sign request
            // cannot be sent a second time.
            binding.tvSign.setEnabled(false);
            if (s ==null){
                dismiss();
                return;
            }
            ((RewardNoticeInfo) rewardInfo.getSignList().get(s.getSignDays()-1)).setIsReceive(1);
            adapter.notifyDataSetChanged();
            // For example, signing on day 7 shows a toast with the reward name and then opens the
            // wheel. The dialog stays open until the wheel's listener calls finishWithPrize.
            if (s.getSignDays() == signDayCount){
                ToastHelper.showToast(getContext(), String.format(AppContextHolder.getContext()
                        .getString(com.luck.picture.lib.R.string.md5_cef95ff8f9500ee37c4d8e19f725e848),s.getName()));
                PrizeWheelDialog wheelDialog = new PrizeWheelDialog(getContext(),rewardInfo.isSeventhSigned());
                wheelDialog.setListener((icon, name, showText) -> {
                    finishWithPrize(icon,name,showText);
                });
                wheelDialog.show();
                return;
            }
            // showText is left unset on this path; only the icon and name are passed on.
            signInInfo = new SignInInfo();
            signInInfo.setIcon(s.getIcon());
            signInInfo.setName(s.getName());
            dismiss();
        }else {
            ToastUtils.show(throwable.getMessage());
        }
    }
    private void finishWithPrize(String icon, String name, String showText) {
        signInInfo = new SignInInfo();
        signInInfo.setIcon(icon);
        signInInfo.setName(name);
        signInInfo.setShowText(showText);
        dismiss();
    }


    @Override
    public void dismiss() {
        // The listener runs before super.dismiss, so it sees signInInfo as set by whichever path
        // closed the dialog.
        if (dismissListener!=null){
            dismissListener.onSignInDismiss(signInInfo);
        }
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogSignInBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Only the close icon, a sign result or a wheel result can close the dialog; back presses
        // and outside taps are ignored.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The seven-day cell at position 6 takes two of the four columns, so positions 4,
                // 5 and 6 fill the second row: 1 + 1 + 2 = 4.
                if (position == 6)
                    return 2;
                else
                    return 1;
            }
        });
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new SignInAdapter();
        adapter.setOnItemClickListener((adapter,view,position) ->{
            onSignItemClick(adapter,view,position);
        });
        binding.recyclerView.setAdapter(adapter);
        // rewardInfo is read only here, so setRewardInfo must be called before the first show();
        // setting it later leaves the grid empty.
        if(rewardInfo !=null){
            adapter.setList(rewardInfo.getSignList());
        }
        binding.tvSign.setOnClickListener(v -> onSignButtonClick(v));
        binding.imgClose.setOnClickListener(v -> onCloseClick(v));
        // Stores the time the dialog was created under a key that includes the current user id.
        SharedPreferenceUtils.put("key_sign_in_state" + AuthModel.get().getCurrentUid(), System.currentTimeMillis());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Window window = getWindow();
        if (hasFocus && window != null) {
            View decor = window.getDecorView();
            // A window that gains focus with zero width or height gets one more layout pass.
            if (decor.getHeight() == 0 || decor.getWidth() == 0) {
                decor.requestLayout();
            }
        }
    }


    public void setRewardInfo(RewardInfo info){
        rewardInfo = info;
    }

    public void setDismissListener(OnSignInDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
