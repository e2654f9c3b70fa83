/*
 * Lets the user redeem a code for gold. A click on the charge button checks the text field, shows
 * a progress dialog and sends the code through PayModel. The observer routes the result to
 * onChargeSuccess, which replaces the progress dialog with a ChargeConfirmDialog showing the
 * returned gold amount, or to onChargeError, which replaces it with a toast. onCreate must run
 * before any click, since it finds the field and the button that the handler uses.
 */
package com.dratavan.erban.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.luck.picture.lib.R;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;

public class CDKEYChargeActivity extends BaseActivity implements View.OnClickListener {

    public static void start(Context context) {
        // A null context is ignored, so no intent is built or started.
        if (context == null) return;
        Intent intent = new Intent(context, CDKEYChargeActivity.class);
        context.startActivity(intent);
    }

    private Button chargeButton;
    private EditText cdKeyEdit;

    public void onChargeSuccess(int goldNum) {
        getDialogManager().dismissDialog();
        new ChargeConfirmDialog(this, goldNum)
                .show();
    }

    public void onChargeError(String message) {
        getDialogManager().dismissDialog();
        toast(message);
    }

    @Override
    public void onClick(View v) {
        // An empty field shows a prompt toast and returns before any dialog or request, so there
        // is nothing to dismiss.
        if(StringUtil.isEmpty(cdKeyEdit.getText().toString())) {
            toast(AppContextHolder.getContext().getString(R.string.md5_b5643feb71fb0c79f391d864a06e887d));
            return;
        }
        getDialogManager().showProgressDialog(this, AppContextHolder.getContext().getString(R.string.md5_0da945b055d0f3a052fe7e4ae418304c));
        // The code is read from the field again here; bindToLifecycle ties the subscription to
        // this activity so callbacks stop arriving after it ends.
        PayModel.get().requestCDKeyCharge(cdKeyEdit.getText().toString())
                .compose(bindToLifecycle())
                .subscribe(new BeanObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        onChargeSuccess(integer);
                    }

                    @Override
                    public void onErrorMsg(String message) {
                        onChargeError(message);
                    }
                });
        // The field is cleared right after subscribing, before the result arrives; the request
        // already holds its own copy of the string.
        cdKeyEdit.setText("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.solnobex.android.asmr.R.layout.activity_cd_key_charge);
        initTitleBar(AppContextHolder.getContext().getString(R.string.md5_1c46d7da06a120741e63ff6fba037a7f));
        cdKeyEdit = findViewById(com.solnobex.android.asmr.R.id.cd_key_edit);
        chargeButton = findViewById(com.solnobex.android.asmr.R.id.btn_charge);
        chargeButton.setOnClickListener(this);
    }

    @Override
    protected int setBgColor() {
        return R.color.white;
    }
}
