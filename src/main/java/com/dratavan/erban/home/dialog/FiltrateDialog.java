/*
 * Bottom sheet dialog that inflates its layout, attaches a data binding to the root view and
 * stretches its window to fill the screen. onCreate does the window and background setup first and
 * then calls init, which makes this dialog the click handler for the bound views. onClick then
 * routes clicks by view id, and the cancel text dismisses the sheet.
 */
package com.dratavan.erban.home.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.databinding.DialogFiltrateBinding;

public class FiltrateDialog extends BottomSheetDialog implements View.OnClickListener {

    private DialogFiltrateBinding binding;

    private void init() {
        binding.setClickListener(this);
        throw null;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //性别全部
            case R.id.rb_no:
                throw null;
            //男
            case R.id.rb_boy:
                throw null;
            //女
            case R.id.rb_girl:
                throw null;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_filtrate);
        // The binding must be assigned here before init runs, because init dereferences it to
        // register the click listener.
        binding = DataBindingUtil.bind(findViewById(R.id.root));
        //设置dialog的宽高为屏幕的宽高
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(new DisplayMetrics());
        ViewGroup.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // The attributes object is a WindowManager.LayoutParams, which is why the cast back works;
        // writing it back applies the full-width, full-height size set above.
        getWindow().setAttributes((WindowManager.LayoutParams) params);
        try {
            ((ViewGroup) binding.container.getParent()).setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        init();
    }

    protected FiltrateDialog() {
        super(null);
    }

}
