/*
 * Sets or changes either the login password or the six-character payment password, choosing the
 * mode from an int type. init reads type from the intent and turns 2 into 3 when the cached user
 * has no payment password bound. It then sets the title, hints and visible fields for that mode,
 * and the set-login mode turns 1 into 4. One TextWatcher on all three inputs enables submit only
 * when every visible field is filled. submitPassword checks that the entries match and meet the
 * mode's format, then calls the AuthModel or UserModel request for that type. On success it
 * refreshes the cached user and finishes. onActivityResult can switch the screen to mode 3 after a
 * verification screen returns OK.
 */
package com.dratavan.erban.ui.setting.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.databinding.ActivityModifyPwdBinding;
import com.dratavan.erban.base.BaseBindingActivity;
import com.dratavan.erban.ActivityNavigator;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;

import verify.PasswordValidator;

import annotation.LayoutId;

import io.reactivex.rxjava3.core.SingleObserver;

/**
 * 修改密码
 */
@LayoutId(R.layout.activity_modify_pwd)
public class ModifyPwdActivity extends BaseBindingActivity<ActivityModifyPwdBinding> {

    /**
     * The extra is read back in init, which falls back to 1 when it is missing.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ModifyPwdActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Besides the two values in the comment, init sets 3, setupSetLoginPwdMode sets 4, and callers
     * may pass 5; submitPassword branches on 1 through 5.
     */
    private int type;//1 登陆密码 2 支付密码
    private PasswordValidator passwordValidator = new PasswordValidator();

    @Override
    protected void init() {
        type = getIntent().getIntExtra("type", 1);
        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        // With a known user who has no payment password, type 2 becomes 3, so the old-password
        // field is hidden and setPayPwd is used instead of resetPayPwd. With no cached user, type
        // 2 stays as is.
        if (type == 2 && userInfo != null && !userInfo.isBindPaymentPwd()) {
            this.type = 3;
        }
        // Reads the field, so a 2 promoted above already takes the type 3 branch here.
        if (type == 1) {
            // A null cached user falls into the set-password mode, which hides the old field and
            // submits as type 4.
            if (userInfo != null && userInfo.isBindPasswd()) {
                setupResetLoginPwdMode();
            } else {
                setupSetLoginPwdMode();
            }
        } else if (type == 2) {
            setupChangeLoginPwdMode();
            setupPayPwdInputs();
        } else if (type == 3) {
            setupPayPwdMode(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_874c2d6021340923e1936ca60192953b));
            setupPayPwdInputs();
        } else if (type == 5) {
            setupPayPwdMode(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_df11f07979d2b1fd2f9ad74cb9d29c60));
            setupPayPwdInputs();
        }

        // Watchers go on every field, visible or not; updateConfirmButton ignores the hidden ones.
        mBinding.oldPwdInput.getEditText().addTextChangedListener(inputWatcher);
        mBinding.newPwdInput.getEditText().addTextChangedListener(inputWatcher);
        mBinding.confirmPwdInput.getEditText().addTextChangedListener(inputWatcher);

        mBinding.setClickListener(this);

        // Without a cached user the strength hint keeps the layout's text.
        if (userInfo == null) {
            return;
        }
        if (userInfo.isAnchorOrUnionAnchor()) {
            mBinding.errorText.setText(R.string.register_password_strong_tip_2);
        } else {
            mBinding.errorText.setText(R.string.register_password_strong_tip);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 with RESULT_OK applies. The screen then behaves as set-payment
        // mode, and submit calls setPayPwd with the new password only.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            type = 3;
            setupPayPwdMode(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_df11f07979d2b1fd2f9ad74cb9d29c60));
            setupPayPwdInputs();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == com.netease.nim.uikit.R.id.btn_commit) {
            submitPassword();
        } else if (id == R.id.btn_forget) {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SETTING_FORGET_PASSWORD, AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_4b6711684c942e1be18fb6835b0a595a));
            // Only type 2 goes to phone verification; the result comes back through
            // onActivityResult. All other types go to the forget-password screen.
            if (type == 2) {
                VerifyPhoneActivity.startForResult(this, true);
            } else {
                ActivityNavigator.startForgetPsw(this);
            }
        }
    }

    private void updateConfirmButton() {
        // Each flag is true when its field is hidden. For example, in mode 4 the old field is
        // gone, so filling the new and confirm fields is enough to enable submit.
        boolean o = mBinding.oldPwdInput.getVisibility() == View.VISIBLE ? !TextUtils.isEmpty(mBinding.oldPwdInput.getEditText().getText().toString()) : true;
        boolean n = mBinding.newPwdInput.getVisibility() == View.VISIBLE ? !TextUtils.isEmpty(mBinding.newPwdInput.getEditText().getText().toString()) : true;
        boolean c = mBinding.confirmPwdInput.getVisibility() == View.VISIBLE ? !TextUtils.isEmpty(mBinding.confirmPwdInput.getEditText().getText().toString()) : true;
        boolean canSubmit = o && n && c;
        mBinding.submitButton.setEnabled(canSubmit);
        // White marks an enabled button, grey a disabled one; both follow canSubmit.
        mBinding.submitButton.setTextColor(ContextCompat.getColor(this,
                canSubmit ? com.luck.picture.lib.R.color.white : com.netease.nim.uikit.R.color.color_B5B5B5));
    }

    @SuppressLint("CheckResult")
    private void submitPassword() {
        // An empty confirm field always stops here, but an empty new field is let through for
        // types 3 and 5. It is still caught below: new "" and confirm "123456" fail the match
        // check.
        if ((TextUtils.isEmpty(mBinding.newPwdInput.getText()) && (type != 3 && type != 5)) || TextUtils.isEmpty(mBinding.confirmPwdInput.getText())) {
            toast(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_89b5d3d5bfb3510565a32a76316fc6a5));
            return;
        }

        // Any difference between the new and confirm entries stops the submit with a toast.
        if (!mBinding.newPwdInput.getText()
                .equals(mBinding.confirmPwdInput.getText())) {
            toast(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_e21c48197d5dc70dd61d2036d3aea2e7));
            return;
        }

        // Payment modes need exactly six characters. The LengthFilter(6) caps input, so only
        // shorter entries reach this check, such as "12345", which is rejected.
        if (type == 2 || type == 3 || type == 5) {
            if (mBinding.newPwdInput.getText().length() != 6) {
                toast(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_fbee4bfd1c2e2c0f4f724232ea07266e));
                return;
            }
        } else {
            // Login modes 1 and 4 use the validator's rules and show its own error message.
            if (!passwordValidator.validate(mBinding.newPwdInput.getText())) {
                toast(passwordValidator.getErrorMessage());
                return;
            }
        }

        if (type == 1) {
            getDialogManager().showProgressDialog(this, AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_2fb90b0535ee4e05aa6cb6ce09e85593));
            // Sends the phone plus the old and new passwords, both encoded with DESAndBase64; the
            // payment branches send their passwords as typed.
            AuthModel.get()
                    .modifyLoginPwd(UserModel.get().getCacheLoginUserInfo()
                                    .getPhone(),
                            DESAndBase64(mBinding.oldPwdInput.getText()),
                            DESAndBase64(mBinding.newPwdInput.getText()))
                    .compose(bindToLifecycle())
                    .subscribe(new SingleObserver<String>() {
                        @Override
                        public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {

                        }

                        @Override
                        public void onSuccess(String result) {
                            getDialogManager().dismissDialog();
                            // Refreshes the cached user without waiting. Flags such as
                            // isBindPasswd and isBindPaymentPwd, which init reads, then reflect
                            // the change the next time the screen opens.
                            UserModel.get()
                                    .updateCurrentUserInfo()
                                    .subscribe();
                            toast(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_69be671786f62ce872f87de1ab761746));
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            getDialogManager().dismissDialog();
                            toast(e.getMessage());
                        }
                    });
        } else if (type == 2) {
            getDialogManager().showProgressDialog(this, AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_2fb90b0535ee4e05aa6cb6ce09e85593));
            // Changing the payment password needs the old one, which is visible only in type 2.
            UserModel.get()
                    .resetPayPwd(mBinding.oldPwdInput.getText(),
                            mBinding.newPwdInput.getText())
                    .subscribe(new BeanObserver<String>() {
                        @Override
                        public void onSuccess(String result) {
                            getDialogManager().dismissDialog();
                            UserModel.get()
                                    .updateCurrentUserInfo()
                                    .subscribe();
                            toast(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_69be671786f62ce872f87de1ab761746));
                            finish();
                        }

                        @Override
                        public void onErrorMsg(String errorMsg) {
                            getDialogManager().dismissDialog();
                            toast(errorMsg);
                        }
                    });
        } else if (type == 3 || type == 5) {
            getDialogManager().showProgressDialog(this, AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_2fb90b0535ee4e05aa6cb6ce09e85593));
            // Types 3 and 5 hide the old field, so only the new payment password is sent.
            UserModel.get()
                    .setPayPwd(mBinding.newPwdInput.getText())
                    .subscribe(new BeanObserver<String>() {
                        @Override
                        public void onSuccess(String result) {
                            getDialogManager().dismissDialog();
                            UserModel.get()
                                    .updateCurrentUserInfo()
                                    .subscribe();
                            toast(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_69be671786f62ce872f87de1ab761746));
                            finish();
                        }

                        @Override
                        public void onErrorMsg(String errorMsg) {
                            getDialogManager().dismissDialog();
                            toast(errorMsg);
                        }
                    });
        } else if (type == 4) {
            // Returns before showing the progress dialog, so with no cached user nothing happens
            // on submit.
            UserInfo loginUserInfo = UserModel.get().getCacheLoginUserInfo();
            if (loginUserInfo == null) {
                return;
            }
            getDialogManager().showProgressDialog(this, AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_2fb90b0535ee4e05aa6cb6ce09e85593));
            AuthModel.get()
                    .setLoginPwd(loginUserInfo
                                    .getPhone(),
                            DESAndBase64(mBinding.newPwdInput.getText()))
                    .compose(bindToLifecycle())
                    .subscribe(new SingleObserver<String>() {
                        @Override
                        public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {

                        }

                        @Override
                        public void onSuccess(String result) {
                            getDialogManager().dismissDialog();
                            UserModel.get()
                                    .updateCurrentUserInfo()
                                    .subscribe();
                            toast(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_69be671786f62ce872f87de1ab761746));
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            getDialogManager().dismissDialog();
                            toast(e.getMessage());
                        }
                    });
        }
    }


    /**
     * Shared by all three inputs; only onTextChanged does work, re-checking the submit button on
     * every edit.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateConfirmButton();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Each call replaces the fields' filters with a single six-character cap and masks the
     * entries. It is run for types 2, 3 and 5.
     */
    private void setupPayPwdInputs() {
        mBinding.newPwdInput.hidePassword();
        mBinding.confirmPwdInput.hidePassword();
        mBinding.newPwdInput.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        mBinding.confirmPwdInput.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        mBinding.newPwdInput.setPay(true);
        mBinding.confirmPwdInput.setPay(true);
    }

    // 无密码时
    private void setupSetLoginPwdMode() {
        // Switching to 4 routes submit to setLoginPwd, which needs no old password, and makes the
        // confirm button ignore the hidden old field.
        type = 4;
        initTitleBar(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_cd8b2fea7a22afaf6fc514727dfa16a1));
        mBinding.oldPwdInput.setVisibility(View.GONE);
        mBinding.hintText.setVisibility(View.GONE);
        mBinding.newPwdInput.setEditHint(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_3936b1d80aaa77287f7783ee17c88835));
        mBinding.confirmPwdInput.setEditHint(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_06b6cb3adffb5f6e3dfd0b855f2f7b6c));
        mBinding.errorText.setVisibility(View.VISIBLE);
    }

    // 有密码时的修改
    private void setupChangeLoginPwdMode() {
        // Used only for type 2, where the old field stays visible for resetPayPwd.
        initTitleBar(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_ae6e9a43c42cf7a7f8b600eed03a4f9f));
        mBinding.oldPwdInput.setEditHint(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_01e94436d19e3f15cd4603b76df88665));
        mBinding.newPwdInput.setEditHint(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_bf7da0bf02678cace7540fa0f6b091d7));
        mBinding.confirmPwdInput.setEditHint(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_670d631e181f18da38c698eadc6d13e9));
        mBinding.errorText.setVisibility(View.GONE);
    }

    // 有密码时的重置
    private void setupResetLoginPwdMode() {
        initTitleBar(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_6bfc44333eb173aa983611dde62b4196));
        mBinding.oldPwdInput.setEditHint(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_01e94436d19e3f15cd4603b76df88665));
        mBinding.newPwdInput.setEditHint(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_bf7da0bf02678cace7540fa0f6b091d7));
        mBinding.confirmPwdInput.setEditHint(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_670d631e181f18da38c698eadc6d13e9));
        mBinding.errorText.setVisibility(View.VISIBLE);
    }

    /**
     * Shared by types 3 and 5 and the verification result. It hides the old field and the hint
     * text, and submitPassword then lets an empty new field pass its first check.
     */
    private void setupPayPwdMode(String title) {
        initTitleBar(title);
        mBinding.oldPwdInput.setVisibility(View.GONE);
        mBinding.hintText.setVisibility(View.GONE);
        mBinding.newPwdInput.setEditHint(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_bf7da0bf02678cace7540fa0f6b091d7));
        mBinding.confirmPwdInput.setEditHint(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_3fbdde139cb1c9c51e7503d67b0b8bbd));
        mBinding.errorText.setVisibility(View.GONE);
    }
}
