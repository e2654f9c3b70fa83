/*
 * Screen that shows the teen-mode state and sends the user either to the password screen or to the
 * rules page. On each onResume the toggle label is read again from the cached login user, so
 * returning from PatriarchPwdActivity after a successful toggle shows the new state. The toggle
 * click only records a statistic for the current direction and opens PatriarchPwdActivity; the
 * mode itself is switched on that screen. The rule link opens a web page built from
 * UriProvider.IM_SERVER_URL.
 */
package com.dratavan.erban.teen_mode.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.databinding.ActivityPatriarchModeBinding;
import com.dratavan.erban.base.BaseBindingActivity;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import annotation.LayoutId;

/**
 * 青少年模式
 *
 */
@LayoutId(R.layout.activity_patriarch_mode)
public class PatriarchModeActivity extends BaseBindingActivity<ActivityPatriarchModeBinding> {

    @Override
    protected void init() {
        initTitleBar(R.string.title_teen_mode);
        // Click handlers are wired in init(); onRuleClicked and onTeenModeToggleClicked both
        // ignore their View argument.
        mBinding.planText.setOnClickListener(v -> onRuleClicked(v));
        mBinding.openText.setOnClickListener(v -> onTeenModeToggleClicked(v));
        // setFlags replaces all paint flags with underline only, which is why anti-aliasing is
        // switched back on right after it.
        mBinding.planText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mBinding.planText.getPaint().setAntiAlias(true);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // The label is read here rather than in init, so it follows changes made on the password
        // screen; a null user is shown as mode off.
        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        if (userInfo != null && userInfo.isParentMode()) {
            mBinding.openText.setText(R.string.text_close_teen_mode);
        } else {
            mBinding.openText.setText(R.string.text_start_teen_mode);
        }
    }

    /**
     * 查看计划
     */
    private void onRuleClicked(View v) {
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_PARENT_SEEDLING_PROTECTION,
                "查看护苗计划");
        CommonWebViewActivity.start(this, UriProvider.IM_SERVER_URL + "/modules/rule/adult.html");
    }

    /**
     * 开启或关闭
     *
     */
    private void onTeenModeToggleClicked(View v) {
        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        // With no cached user no event is recorded, but the password screen still opens, and it
        // then finishes itself with a toast.
        if (userInfo != null) {
            if (userInfo.isParentMode()){
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_PARENT_CLOSE_PARENT_MODE,
                        "关闭青少年模式的总次数");
            } else {
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_PARENT_OPEN_PARENT_MODE,
                        "成功开启青少年模式的总次数");
            }
        }
        startActivity(new android.content.Intent(this, PatriarchPwdActivity.class));
    }



    @Override
    protected boolean isTitleBarAutoSteep() {
        return true;
    }

    @Override
    protected int getStatusBarType() {
        return  4;
    }


    @Override
    protected boolean isMaskNightMode() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(needAddMask()){
            addNightModeMask();
        }
    }
}
