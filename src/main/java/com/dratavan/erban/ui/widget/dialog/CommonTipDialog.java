/*
 * Shows a message with OK and Cancel buttons, and both buttons only dismiss the dialog. The
 * message is read once, when onCreate builds the views.
 */
package com.dratavan.erban.ui.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;

public class CommonTipDialog extends BaseDialog {

    /**
     * Must be set before the dialog is first shown; later changes do not reach the TextView.
     */
    private String message;

    public void setMessage(String message) {
        this.message = message;
    }

    private void onOkClicked(View view) {
        dismiss();
    }

    private void onCancelClicked(View view) {
        dismiss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_ok_cancel_dialog);
        ((TextView) findViewById(carbon.R.id.message)).setText(message);

        TextView btnOk = (TextView) findViewById(R.id.btn_ok);
        // Both button labels come from string resources resolved through the application context.
        btnOk.setText(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_38cf16f2204ffab8a6e0187070558721));
        btnOk.setOnClickListener(view -> onOkClicked(view));

        TextView btnCancel = (TextView) findViewById(R.id.btn_cancel);
        btnCancel.setText(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_625fb26b4b3340f7872b411f401e754c));
        btnCancel.setOnClickListener(view -> onCancelClicked(view));
    }

    protected CommonTipDialog(Context context) {
        // A theme id of 0 leaves the theme choice to the base dialog; the constructor is
        // protected, so only subclasses or code in this package can create it.
        super(context, 0);
    }
}
