/*
 * Dialog that reports a completed code redemption by showing the gold amount followed by a string
 * resource's text; its one button only closes it. The amount is fixed in the constructor and
 * written to the view during onCreate.
 */
package com.dratavan.erban.ui.pay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;

public class ChargeConfirmDialog extends Dialog implements View.OnClickListener {

    private TextView goldText;
    private Button chargeButton;

    private int goldAmount;

    public ChargeConfirmDialog(@NonNull Context context, int goldAmount) {
        super(context, R.style.dialog);
        this.goldAmount = goldAmount;
    }

    private void bindViews() {
        goldText = findViewById(R.id.gold_text);
        chargeButton = findViewById(R.id.btn_charge);
        // The int is concatenated with the suffix, so 100 gives "100" immediately followed by the
        // suffix text.
        goldText.setText(goldAmount + AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_badaea39a1e80e3561f9eb0af3ebf680));
    }

    private void bindListeners() {
        chargeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Closes the dialog without any other action.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.charge_dialog);
        bindViews();
        bindListeners();
    }
}
