/*
 * Keeps the level name and type from setLevelInfo in fields and reads them only in onCreate. There
 * it picks a tip string by type and formats the name into it. The level text shows the bare name.
 */
package com.dratavan.erban.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.dratavan.erban.base.BaseSdDialog;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.databinding.DialogUserLevelUpBinding;

/**
 * Tells the user that a level rose: type 1 the user (wealth) level, 2 the charm level, 3 a room
 * medal's level, each with the new level's name. The close icon dismisses it.
 */
public class UserLevelUpDialog extends BaseSdDialog {

    private DialogUserLevelUpBinding binding;
    private String levelName;
    /**
     * Any type other than 2 or 3 uses the user level tip, including the default 0 when
     * setLevelInfo was never called.
     */
    private int type;

    public UserLevelUpDialog(Context context) {
        super(context);
    }

    /** Call before show(). */
    public void setLevelInfo(String levelName, int type) {
        this.levelName = levelName;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogUserLevelUpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A tap outside closes it, as well as the close icon.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        int tips;
        switch (type) {
            case 2:
                tips = R.string.charm_level_up_tips;
                break;
            case 3:
                tips = R.string.medal_level_up_tips;
                break;
            default:
                tips = R.string.user_level_up_tips;
                break;
        }
        binding.levelText.setText(levelName);
        // The name is the tip string's format argument, so each tip resource places it in its own
        // wording.
        binding.upTipsText.setText(getContext().getString(tips, levelName));
        binding.closeImage.setOnClickListener(v -> dismiss());
    }
}
