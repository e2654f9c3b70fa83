/*
 * Dialog whose layout is set by the LayoutId annotation and which is built directly from a
 * context, as CreateRoomDialog does on confirm. Its close icon dismisses it.
 */
package com.dratavan.erban.home.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.databinding.DialogRoomShowsBinding;
import com.dratavan.erban.avroom.treasurebox.BaseBindingDialog;

import annotation.LayoutId;

@LayoutId(R.layout.dialog_room_shows)
public class RoomShowsDialog extends BaseBindingDialog<DialogRoomShowsBinding> {

    public RoomShowsDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void init() {
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

}
