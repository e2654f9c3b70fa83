/*
 * Small dialog whose layout comes from the LayoutId annotation and whose views are reached through
 * the generated binding. The title and cancel texts both close it. The confirm text opens a
 * RoomShowsDialog on the same context without dismissing this one, so both dialogs can be on
 * screen together.
 */
package com.dratavan.erban.home.dialog;

import android.view.View;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.databinding.DialogCreateRoomBinding;
import com.dratavan.erban.avroom.treasurebox.BaseBindingDialog;

import annotation.LayoutId;

@LayoutId(R.layout.dialog_create_room)
public class CreateRoomDialog extends BaseBindingDialog<DialogCreateRoomBinding> {

    @Override
    protected void init() {
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSafely();
            }
        });
        binding.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSafely();
            }
        });
        binding.confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new RoomShowsDialog(getContext()).showSafely();
            }
        });
    }

    protected CreateRoomDialog() {
        super(null);
    }

    public interface CreateCallback {
    }
}
