/*
 * Shows the logged-in user's cached phone number and a change option, which opens
 * VerifyPhoneActivity and closes this screen.
 */
package com.dratavan.erban.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.erban.ui.setting.activity.VerifyPhoneActivity;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

public class ShowBindPhoneActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_bind_phone);
        initTitleBar("");

        TextView tvPhone = findViewById(R.id.tv_phone);
        UserInfo cacheLoginUserInfo = UserModel.get().getCacheLoginUserInfo();
        // With no cached user or an empty phone, tv_phone keeps the text from the layout.
        if (cacheLoginUserInfo != null && !TextUtils.isEmpty(cacheLoginUserInfo.getPhone())) {
            tvPhone.setText(cacheLoginUserInfo.getPhone());
        }
        findViewById(R.id.tv_change_phone).setOnClickListener(v -> {
            // finish() removes this screen from the back stack, so leaving verification does not
            // return here.
            VerifyPhoneActivity.start(ShowBindPhoneActivity.this, false);
            finish();
        });
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ShowBindPhoneActivity.class));
    }
}
