/*
 * Bottom-sheet dialog base in the ErbanBottomSheetDialog style: onCreate sets the subclass layout,
 * binds it with ButterKnife, applies the outside-touch and dim hooks, and stretches the window to
 * full width and height. The subclass's init runs only when a window is present.
 */
package com.dratavan.erban.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.solnobex.android.asmr.R;

public abstract class BaseBsDialog extends BottomSheetDialog {

    protected Context context;

    public BaseBsDialog(@NonNull Context context) {
        super(context, R.style.ErbanBottomSheetDialog);
        this.context = context;
    }

    protected boolean isCanceledOnTouchOutside() {
        return true;
    }

    /**
     * Dim amount for the window behind the sheet; the default 0 leaves it undimmed.
     */
    protected float getdimAmount() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getDialogLayout());
        // Binding must follow setContentView so the bound views already exist.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        // When no view has this id, the sheet behavior is left unchanged.
        FrameLayout bottomSheet = (FrameLayout) findViewById(carbon.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
            // With skipCollapsed false, hiding the sheet passes through the collapsed state
            // instead of going straight to hidden.
            behavior.setSkipCollapsed(false);
        }

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.dimAmount = getdimAmount();
            window.setAttributes(params);
            // Runs only when getWindow() is non-null, after the layout params are applied.
            init();
        }
    }

    @Override
    public void dismiss() {
        // Any exception from dismissing is printed instead of being thrown to the caller.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract int getDialogLayout();

    protected abstract void init();
}
