/*
 * Shows a bottom sheet with three radio buttons for picking a gender filter and reports the
 * confirmed choice as a code: 2 for the female button, 1 for male and 0 for all. The code passed
 * in at construction selects the first checked button, and each confirm stores the new code so
 * that a later show checks it again. The views are looked up only in onCreate, which the dialog
 * runs during its first show, so checkSelectedGender depends on that having happened.
 */
package com.dratavan.erban.audio.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.solnobex.android.asmr.R;

public class VoiceBottleFilterGenderBottomDialog extends BottomSheetDialog {

    /**
     * Last confirmed code; 1 selects male and 2 female, and any other value selects all.
     */
    private int gender;

    private GenderSelectListener listener;

    private RadioButton femaleButton;

    private RadioButton maleButton;

    private RadioButton allButton;

    private RadioGroup genderGroup;

    private TextView confirmButton;

    public VoiceBottleFilterGenderBottomDialog(@NonNull Context context, int gender, GenderSelectListener listener) {
        super(context);
        this.gender = gender;
        this.listener = listener;
    }

    private void onConfirmClick(View view) {
        if (this.listener != null) {
            // If no button is checked, none of the branches runs, so the listener is not called
            // and the stored code keeps its old value.
            if (genderGroup.getCheckedRadioButtonId() == R.id.rb_voice_filter_gender_female) {
                this.gender = 2;
                this.listener.onGenderSelected(2);
            } else if (genderGroup.getCheckedRadioButtonId() == R.id.rb_voice_filter_gender_male) {
                this.gender = 1;
                this.listener.onGenderSelected(1);
            } else if (genderGroup.getCheckedRadioButtonId() == R.id.rb_voice_filter_gender_all) {
                this.gender = 0;
                this.listener.onGenderSelected(0);
            }
        }
        // Dismisses even when the listener is null, in which case the stored code is not updated.
        dismiss();
    }

    private void checkSelectedGender() {
        // All three buttons are set explicitly; e.g. gender 5 falls to the last branch and checks
        // all.
        if (gender == 1) {
            femaleButton.setChecked(false);
            maleButton.setChecked(true);
            allButton.setChecked(false);
        } else if(gender == 2)   {
            femaleButton.setChecked(true);
            maleButton.setChecked(false);
            allButton.setChecked(false);
        } else  {
            femaleButton.setChecked(false);
            maleButton.setChecked(false);
            allButton.setChecked(true);
        }
    }

    private void setupClickListeners() {
        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup layout = (ViewGroup) View.inflate(getContext(), R.layout.layout_voice_bottle_filter_gender_bottom_dialog, null);
        this.femaleButton = layout.findViewById(R.id.rb_voice_filter_gender_female);
        this.maleButton = layout.findViewById(R.id.rb_voice_filter_gender_male);
        this.allButton = layout.findViewById(R.id.rb_voice_filter_gender_all);
        this.genderGroup = layout.findViewById(R.id.rg_voice_filter_gender);
        this.confirmButton = layout.findViewById(R.id.btn_confirm);
        setContentView(layout);
        checkSelectedGender();
        Window window = getWindow();
        // Either early return skips the window styling and setupClickListeners, so the confirm
        // listener is attached only after both checks pass.
        if (window == null) {
            return;
        }
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return;
        }
        Display screenDimensions = wm.getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The window is made to fill the screen in both directions.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        screenDimensions.getRealMetrics(displayMetrics);
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.ErbanCommonWindowAnimationStyle);
        // Clears the bottom-sheet container's default background so only the inflated layout
        // draws.
        window.findViewById(carbon.R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        setCancelable(true);
        setupClickListeners();
    }

    @Override
    public void show() {
        super.show();
        // Re-applies the stored code each time the dialog opens, so a change that was not
        // confirmed last time is dropped; super.show has already run onCreate, so the buttons
        // exist.
        checkSelectedGender();
    }

    public interface GenderSelectListener {
        void onGenderSelected(int gender);
    }

}
