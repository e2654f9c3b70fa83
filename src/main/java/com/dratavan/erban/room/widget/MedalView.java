/*
 * Draws one medal badge made of a name label and a level label whose backgrounds, sizes, margins
 * and padding step up with the medal level. setData writes the texts and then calls setMedalView.
 * setMedalView picks a tier from the level and applies that tier's drawables and measurements to
 * the bound views. The views and the pixel-size fields are filled by the ButterKnife binding run
 * from the constructor.
 */
package com.dratavan.erban.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnobex.android.asmr.R;
import com.dratavan.xchat_android_core.room.bean.RoomMedal;

public class MedalView extends FrameLayout {

    @BindView(R.id.tv_medal)
    TextView mTvMedal;
    @BindView(R.id.space)
    Space mSpace;
    @BindView(R.id.tv_medal_level)
    TextView mTvMedalLevel;
    @BindView(R.id.img_decorate)
    ImageView imgDecorate;

    /**
     * Pixel sizes read from the dp_* dimension resources at bind time; setMedalView uses them for
     * margins, padding and the level label size.
     */
    @BindDimen(R.dimen.dp_1)
    int dp1;
    @BindDimen(R.dimen.dp_2)
    int dp2;
    @BindDimen(R.dimen.dp_3)
    int dp3;

    @BindDimen(R.dimen.dp_10)
    int dp10;
    @BindDimen(R.dimen.dp_12)
    int dp12;
    @BindDimen(R.dimen.dp_14)
    int dp14;

    @BindDimen(R.dimen.dp_18)
    int dp18;
    @BindDimen(R.dimen.dp_20)
    int dp20;
    @BindDimen(R.dimen.dp_22)
    int dp22;
    @BindDimen(R.dimen.dp_23)
    int dp23;
    @BindDimen(R.dimen.dp_28)
    int dp28;
    @BindDimen(R.dimen.dp_21)
    int dp21;
    @BindDimen(R.dimen.dp_29)
    int dp29;

    public MedalView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * inflate with a parent and attach set returns that parent, so mRootView is this view and the
     * bind targets and searches the same object.
     */
    private void initView(Context mContext) {
        View mRootView = LayoutInflater.from(mContext).inflate(R.layout.view_medal, this);
        ButterKnife.bind(mRootView, this);
    }

    /**
     * Tiers are inclusive upper bounds in steps of ten: level 0 or below uses tier 0, 1 to 10 uses
     * tier 10, 11 to 20 uses tier 20, and so on up to 110, and anything above 110 uses tier 120.
     * For example, level 45 falls in tier 50: background and icon 50, Space bottom margin minus
     * dp2, right margin dp12, level label dp23 by dp20, name right padding dp12.
     */
    private void setMedalView(int level) {
        int bgName;
        int ic;
        // Both LayoutParams objects are edited in place and set again at the end so the changes
        // take effect in a new layout pass.
        ConstraintLayout.LayoutParams levelLayPar = (ConstraintLayout.LayoutParams) mSpace.getLayoutParams();
        ViewGroup.LayoutParams lp = mTvMedalLevel.getLayoutParams();
        // Hidden first because only the two top tiers show the decoration; without this, a view
        // reused for a lower level would keep an old decoration visible.
        imgDecorate.setVisibility(GONE);
        if (level <= 0) {
            bgName = R.drawable.bg_medal_item_name_0;
            ic = R.drawable.ic_medal_level_0;
            levelLayPar.bottomMargin = 0;
            levelLayPar.rightMargin = dp10;
            lp.width = dp20;
            lp.height = dp18;
            mTvMedal.setPadding(dp3, 0, dp10, dp1);
        } else if (level <= 10) {
            bgName = R.drawable.bg_medal_item_name_10;
            ic = R.drawable.ic_medal_level_10;
            levelLayPar.bottomMargin = 0;
            levelLayPar.rightMargin = dp10;
            lp.width = dp20;
            lp.height = dp18;
            mTvMedal.setPadding(dp3, 0, dp10, dp1);
        } else if (level <= 20) {
            bgName = R.drawable.bg_medal_item_name_20;
            ic = R.drawable.ic_medal_level_20;
            levelLayPar.bottomMargin = 0;
            levelLayPar.rightMargin = dp10;
            lp.width = dp20;
            lp.height = dp18;
            mTvMedal.setPadding(dp3, 0, dp10, dp1);
        } else if (level <= 30) {
            bgName = R.drawable.bg_medal_item_name_30;
            ic = R.drawable.ic_medal_level_30;
            // From tier 30 up the Space's bottom margin turns negative, minus dp1 or minus dp2
            // depending on the tier, while tiers 0 to 20 keep it at zero.
            levelLayPar.bottomMargin = 0 - dp1;
            levelLayPar.rightMargin = dp10;
            lp.width = dp20;
            lp.height = dp18;

            mTvMedal.setPadding(dp3, 0, dp10, dp1);
        } else if (level <= 40) {
            bgName = R.drawable.bg_medal_item_name_40;
            ic = R.drawable.ic_medal_level_40;
            levelLayPar.bottomMargin = 0 - dp1;
            levelLayPar.rightMargin = dp10;
            lp.width = dp20;
            lp.height = dp18;
            mTvMedal.setPadding(dp3, 0, dp10, dp1);
        } else if (level <= 50) {
            bgName = R.drawable.bg_medal_item_name_50;
            ic = R.drawable.ic_medal_level_50;
            levelLayPar.bottomMargin = 0 - dp2;
            levelLayPar.rightMargin = dp12;
            lp.width = dp23;
            lp.height = dp20;
            mTvMedal.setPadding(dp3, 0, dp12, dp1);
        } else if (level <= 60) {
            bgName = R.drawable.bg_medal_item_name_60;
            ic = R.drawable.ic_medal_level_60;
            levelLayPar.bottomMargin = 0 - dp2;
            levelLayPar.rightMargin = dp12;
            lp.width = dp23;
            lp.height = dp20;
            mTvMedal.setPadding(dp3, 0, dp12, dp1);
        } else if (level <= 70) {
            bgName = R.drawable.bg_medal_item_name_70;
            ic = R.drawable.ic_medal_level_70;
            levelLayPar.bottomMargin = 0 - dp1;
            levelLayPar.rightMargin = dp14;
            lp.width = dp28;
            lp.height = dp20;
            mTvMedal.setPadding(dp3, 0, dp14, dp1);
        } else if (level <= 80) {
            bgName = R.drawable.bg_medal_item_name_80;
            ic = R.drawable.ic_medal_level_80;
            levelLayPar.bottomMargin = 0 - dp1;
            levelLayPar.rightMargin = dp14;
            lp.width = dp28;
            lp.height = dp20;
            mTvMedal.setPadding(dp3, 0, dp14, dp1);
        } else if (level <= 90) {
            bgName = R.drawable.bg_medal_item_name_90;
            ic = R.drawable.ic_medal_level_90;
            levelLayPar.bottomMargin = 0 - dp2;
            levelLayPar.rightMargin = dp14;
            lp.width = dp28;
            lp.height = dp22;
            mTvMedal.setPadding(dp3, 0, dp14, dp1);
        } else if (level <= 100) {
            bgName = R.drawable.bg_medal_item_name_100;
            ic = R.drawable.ic_medal_level_100;
            levelLayPar.bottomMargin = 0 - dp2;
            levelLayPar.rightMargin = dp14;
            lp.width = dp28;
            lp.height = dp22;
            mTvMedal.setPadding(dp3, 0, dp14, dp1);
        } else if (level <= 110) {
            bgName = R.drawable.bg_medal_item_name_110;
            ic = R.drawable.ic_medal_level_110;
            levelLayPar.bottomMargin = 0 - dp2;
            levelLayPar.rightMargin = dp14;
            lp.width = dp29;
            lp.height = dp21;
            mTvMedal.setPadding(dp3, 0, dp14, dp1);
            // Tiers 110 and 120 are the only ones that show the decoration image, each with its
            // own drawable.
            imgDecorate.setVisibility(VISIBLE);
            imgDecorate.setImageResource(R.drawable.ic_medal_level_110_decorate);
        } else {
            bgName = R.drawable.bg_medal_item_name_120;
            ic = R.drawable.ic_medal_level_120;
            levelLayPar.bottomMargin = 0 - dp2;
            levelLayPar.rightMargin = dp14;
            lp.width = dp29;
            lp.height = dp21;
            mTvMedal.setPadding(dp3, 0, dp14, dp1);
            imgDecorate.setVisibility(VISIBLE);
            imgDecorate.setImageResource(R.drawable.ic_medal_level_120_decorate);
        }

        // Applied after the branch, so every tier, including the else branch for levels above 110,
        // goes through the same four updates.
        mTvMedal.setBackgroundResource(bgName);
        mTvMedalLevel.setBackgroundResource(ic);
        mTvMedalLevel.setLayoutParams(lp);
        mSpace.setLayoutParams(levelLayPar);
    }

    public void setData(RoomMedal currentRoomMedal) {
        // A null medal leaves the view showing whatever it showed before.
        if (currentRoomMedal == null) return;
        mTvMedal.setText(currentRoomMedal.getMedalName());
        // The level text is set before the validity check, so an invalid medal keeps its original
        // number as text while being styled as tier 0.
        mTvMedalLevel.setText(String.valueOf(currentRoomMedal.getMedalLevel()));
        if (!currentRoomMedal.isValid()) {
            // This writes level 0 back into the caller's RoomMedal object, not just into the view.
            currentRoomMedal.setMedalLevel(0);
        }
        setMedalView(currentRoomMedal.getMedalLevel());
    }
}
