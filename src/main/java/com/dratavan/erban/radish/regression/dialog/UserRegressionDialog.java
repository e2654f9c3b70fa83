/*
 * Builds the dialog in onCreate, requests the prize list, and fills a horizontal PrizeBoxAdapter
 * along with the user's nick and avatar. Tapping the action image closes the dialog if today's
 * prize was already taken; otherwise it claims the prize and closes once the claim succeeds. The
 * dismiss listener, set in the constructor, passes receivedPrizes to the caller's listener; that
 * value stays null unless a claim succeeded, including when the dialog is closed some other way.
 */
package com.dratavan.erban.radish.regression.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.databinding.DialogUserRegressionBinding;
import com.dratavan.xchat_android_core.radish.regression.RegressionModel;
import com.dratavan.xchat_android_core.radish.regression.bean.UserRegressionPrizeInfo;

import java.util.ArrayList;
import java.util.List;

import logging.AppLogger;

/**
 * 回归用户弹窗：显示回归奖品，点击领取后关闭；关闭时把领到的奖品交给 DismissListener（未领取为 null）。
 */
public class UserRegressionDialog extends AppCompatDialog {

    public interface DismissListener {
        void onDismiss(List<UserRegressionPrizeInfo.PrizeBox> prizes);
    }

    private DialogUserRegressionBinding binding;
    private DismissListener listener;
    private final PrizeBoxAdapter adapter = new PrizeBoxAdapter();
    /**
     * Set only by a successful claim; otherwise it stays null.
     */
    private List<UserRegressionPrizeInfo.PrizeBox> receivedPrizes;
    /**
     * False until the prize list arrives, so a tap before then tries to claim.
     */
    private boolean todayHasReceived;

    public UserRegressionDialog(Context context) {
        super(context, R.style.dialog);
        // Set in the constructor so that any dismissal reaches the listener, as long as one has
        // been set by then.
        setOnDismissListener(di -> {
            if (listener != null) {
                listener.onDismiss(receivedPrizes);
            }
        });
    }

    public void setListener(DismissListener listener) {
        this.listener = listener;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogUserRegressionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.setAdapter(adapter);
        binding.actionImage.setOnClickListener(v -> receivePrize());
        RegressionModel.INSTANCE.userRegressionPrizeList()
                .subscribe((info, throwable) -> {
                    // A failed load only logs: the list stays empty and todayHasReceived stays
                    // false.
                    if (throwable != null) {
                        AppLogger.error("UserRegressionDialog", "load prizes error: " + throwable.getMessage());
                        return;
                    }
                    showPrizeInfo(info);
                });
    }

    private void showPrizeInfo(UserRegressionPrizeInfo info) {
        todayHasReceived = info.todayHasReceived();
        if (binding.nickText != null) {
            binding.nickText.setText(info.getUserNick());
        }
        if (binding.avatarImage != null) {
            Glide.with(binding.avatarImage).load(info.getUserAvatar()).into(binding.avatarImage);
        }
        List<UserRegressionPrizeInfo.PrizeBox> boxes = new ArrayList<>();
        // Each prize contributes its bag object, in the order the info lists them.
        for (UserRegressionPrizeInfo.Prize prize : info.getAllPrizes()) {
            boxes.add(prize.getRegressPrizeBagVo());
        }
        adapter.setPrizes(boxes);
    }

    @SuppressLint("CheckResult")
    private void receivePrize() {
        // When the prize is already taken, nothing is requested and the dialog closes with
        // receivedPrizes still null.
        if (todayHasReceived) {
            dismiss();
            return;
        }
        // Disabled while the claim is in flight so repeated taps send no further claims; it is
        // enabled again on either outcome.
        binding.actionImage.setEnabled(false);
        RegressionModel.INSTANCE.receivePrize()
                .subscribe((prizes, throwable) -> {
                    binding.actionImage.setEnabled(true);
                    // A failed claim keeps the dialog open so the action can be tapped again.
                    if (throwable != null) {
                        AppLogger.error("UserRegressionDialog", "receive prize error: " + throwable.getMessage());
                        return;
                    }
                    receivedPrizes = prizes;
                    dismiss();
                });
    }
}
