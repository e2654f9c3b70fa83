package com.dratavan.erban.radish.regression.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.databinding.DialogUserRegressionRewardBinding;
import com.dratavan.xchat_android_core.radish.regression.bean.UserRegressionPrizeInfo;

import java.util.List;

/**
 * 回归奖励弹窗：显示刚领到的奖品，点击按钮关闭。
 */
public class UserRegressionRewardDialog extends AppCompatDialog {

    private final PrizeBoxAdapter adapter = new PrizeBoxAdapter();

    public UserRegressionRewardDialog(Context context) {
        super(context, R.style.dialog);
    }

    public void setPrizes(List<UserRegressionPrizeInfo.PrizeBox> prizes) {
        adapter.setPrizes(prizes);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogUserRegressionRewardBinding binding = DialogUserRegressionRewardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.setAdapter(adapter);
        binding.actionImage.setOnClickListener(v -> dismiss());
    }
}
