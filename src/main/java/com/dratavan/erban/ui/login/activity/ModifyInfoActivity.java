/*
 * Edits the logged-in user's profile description and saves it through UserModel. onCreate sets the
 * layout, looks up the views, wires the delete icon, and then sets up a 20-character limit, a live
 * counter and a confirm action in the title bar. It then prefills the field from cached user info.
 * Confirm sends a UserInfo that holds only the uid and the new description, then either finishes
 * or toasts the error.
 */
package com.dratavan.erban.ui.login.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.erban.base.TitleBar;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.DontWarnObserver;

public class ModifyInfoActivity extends BaseActivity implements View.OnClickListener {

    private EditText contentEdit;
    private TextView countTextView;

    /**
     * Shows the current length out of 20; for example, seven characters show "7/20".
     */
    TextWatcher lengthWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            int length = s.length();
            countTextView.setText(length + "/20");
        }
    };

    private void bindViews() {
        contentEdit = (EditText) findViewById(R.id.et_content);
        countTextView = (TextView) findViewById(R.id.tv_count_down);
    }


    private void bindClickListeners() {
        findViewById(R.id.iv_content_delete).setOnClickListener(this);
    }


    private void init() {
        // setFilters replaces any filters already on the field, leaving the 20-character limit as
        // its only one.
        contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        contentEdit.addTextChangedListener(lengthWatcher);
        // Calls the initTitleBar override below, which also adds the confirm action.
        initTitleBar(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_fdfc30ba7c11f16776a5cd135eeba3a0));
    }

    private void initData() {
        // With no cached user, the field stays empty, the hint is not set and the counter keeps
        // its layout text.
        UserInfo cacheLoginUserInfo = UserModel.get().getCacheLoginUserInfo();
        if (cacheLoginUserInfo != null) {
            // setText goes through the watcher, so the counter shows the prefilled length.
            contentEdit.setText(cacheLoginUserInfo.getUserDesc());
            contentEdit.setSelection(contentEdit.getText().length());
            contentEdit.setHint(R.string.label_hint_modify_desc);
        }
    }

    @Override
    public void initTitleBar(String titleName) {
        super.initTitleBar(titleName);
        TitleBar titleBar = (TitleBar) findViewById(com.netease.nim.uikit.R.id.title_bar);
        titleBar.setActionTextColor(R.color.modify_user_info_right_color);
        titleBar.addAction(new TitleBar.TextAction(getString(R.string.label_modify_info_confirm)) {
            @Override
            public void performAction(View view) {
                getDialogManager().showProgressDialog(context);
                final String desc = contentEdit.getText().toString();
                // A new object carrying only the uid and description; no other profile fields are
                // set.
                UserInfo userInfo = new UserInfo();
                userInfo.setUid(AuthModel.get().getCurrentUid());
                userInfo.setUserDesc(desc);

                UserModel.get().requestUpdateUserInfo(userInfo)
                        .compose(ModifyInfoActivity.this.<UserInfo>bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new DontWarnObserver<UserInfo>() {
                            @Override
                            public void accept(UserInfo info, String errorMsg) {
                                super.accept(info, errorMsg);
                                getDialogManager().dismissDialog();
                                // A non-null errorMsg is shown and the screen stays open; null
                                // means success and closes it.
                                if (errorMsg != null) {
                                    toast(errorMsg);
                                } else {
                                    finish();
                                }
                            }
                        });
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_content_delete) {
            // Clearing the text also resets the counter to "0/20" through the watcher.
            contentEdit.setText("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews, and the views must be found before init and
        // initData use them.
        setContentView(R.layout.activity_modify_info);
        bindViews();
        bindClickListeners();
        init();
        initData();
    }
}
