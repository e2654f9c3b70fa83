/*
 * Builds and shows a full-screen dialog for a noble level-up push over a live activity, replacing
 * any dialog this class still has showing. The static field holds the current dialog, and each
 * dialog's dismiss listener clears it only while it still points at that dialog. Reward slots are
 * filled by index from the push's reward list.
 */
package noble;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

import com.dratavan.erban.noble.view.NobleLevelUpRewardItemView;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.noble.NobleLevelUpPushInfo;
import com.solnobex.android.asmr.databinding.DialogNobleLevelUpPushBinding;
import com.solnobex.android.asmr.databinding.ItemNobleLevelUpRewardBinding;

import java.util.List;

/**
 * Shows the noble level-up push over an activity: the level-up video of the push type and up to
 * three rewards, each with its picture, name and badge. One dialog at a time: a new push replaces
 * the one showing.
 */
public class NobleLevelUpHelper {

    /**
     * The dialog last shown by show, cleared only when that same dialog is dismissed.
     */
    private static AppCompatDialog dialog;

    private NobleLevelUpHelper() {
    }

    public static void show(Activity activity, NobleLevelUpPushInfo info) {
        // A finishing or destroyed activity cannot host a dialog window, so nothing is shown.
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || info == null) {
            return;
        }
        // The old dialog's dismiss listener compares itself with the field, so whether it runs
        // before or after the new dialog is stored, the new one stays recorded.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        DialogNobleLevelUpPushBinding binding = DialogNobleLevelUpPushBinding.inflate(LayoutInflater.from(activity));
        AppCompatDialog levelUpDialog = new AppCompatDialog(activity);
        levelUpDialog.setContentView(binding.getRoot());
        Window window = levelUpDialog.getWindow();
        if (window != null) {
            // The transparent background and full-size layout let the bound layout fill the
            // screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        String video = info.mp4();
        // The video name is read from the activity's assets; a null or empty name leaves the
        // animation idle.
        if (!TextUtils.isEmpty(video)) {
            binding.animView.startPlay(activity.getAssets(), video);
        }

        NobleLevelUpRewardItemView[] itemViews = {binding.rewardItemView1, binding.rewardItemView2, binding.rewardItemView3};
        List<NobleLevelUpPushInfo.Reward> rewards = info.getRewards();
        // There are three slots. With two rewards, slots 0 and 1 are filled and slot 2 is hidden.
        // Rewards past the third are not shown.
        for (int i = 0; i < itemViews.length; i++) {
            NobleLevelUpRewardItemView itemView = itemViews[i];
            itemView.removeAllViews();
            if (rewards == null || i >= rewards.size()) {
                itemView.setVisibility(View.GONE);
                continue;
            }
            NobleLevelUpPushInfo.Reward reward = rewards.get(i);
            ItemNobleLevelUpRewardBinding item = ItemNobleLevelUpRewardBinding.inflate(LayoutInflater.from(activity), itemView, true);
            ImageLoadUtils.loadImage(reward.getGiftPic(), item.giftPic);
            item.rewardName.setText(reward.getGiftName());
            // The badge shows only when the icon string has non-blank text.
            item.giftBadge.setVisibility(reward.getGiftIcon() == null || reward.getGiftIcon().trim().isEmpty() ? View.GONE : View.VISIBLE);
            itemView.setVisibility(View.VISIBLE);
        }

        binding.ivClose.setOnClickListener(v -> levelUpDialog.dismiss());
        binding.actionText.setOnClickListener(v -> levelUpDialog.dismiss());
        levelUpDialog.setOnDismissListener(d -> {
            if (dialog == levelUpDialog) {
                dialog = null;
            }
        });
        dialog = levelUpDialog;
        levelUpDialog.show();
    }
}
