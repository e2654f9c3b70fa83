/*
 * Base for chat screens: subclasses supply the layout, the toolbar setup and the MessageFragment.
 * This class reads the chat partner's account and an optional session customization from the
 * intent, then places the fragment in the message container. Setup runs from onCreate and again
 * from onNewIntent, so a new intent swaps in a fresh fragment. Activity results are forwarded to
 * both the fragment and the customization.
 */
package com.dratavan.erban.ui.im.avtivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.erban.ui.im.fragment.MessageFragment;
import com.dratavan.xchat_android_core.auth.AuthModel;

public abstract class NewBaseMessageActivity extends BaseActivity {

    /**
     * Taken from the "account" intent extra; null when the extra is absent.
     */
    protected String account; // 聊天对象帐号
    private Toolbar toolbar;
    private SessionCustomization customization;

    private MessageFragment messageFragment;

    public void setSubTitle(String statusText) {
        if (toolbar != null) {
            toolbar.setSubtitle(statusText);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        setupMessageFragment();
    }

    private void setupMessageFragment() {
        initToolBar();
        parseIntent();
        // parseIntent may already have called finish, so isFinishing covers the self-chat case.
        // Without an IM login no fragment is created and messageFragment keeps whatever it held
        // before.
        if (!AuthModel.get().isImLogin() || isFinishing()) {    // 如果没登录，不初始化
            return;
        }
        // add Fragment
        messageFragment = (MessageFragment) addFragment(createMessageFragment());
    }

    private void parseIntent() {
        account = getIntent().getStringExtra("account");
        // Compared as strings with the current uid, for example uid 1001 against account "1001";
        // opening a chat with yourself closes the screen.
        if(TextUtils.equals(account, String.valueOf(AuthModel.get().getCurrentUid()))){
            finish();
        }
        customization = (SessionCustomization) getIntent().getSerializableExtra("customization");
    }

    /**
     * 子类提供要显示的MessageFragment
     */
    protected abstract MessageFragment createMessageFragment();

    /**
     * 加入fragment
     *
     * @param fragment 要加入的fragment
     */
    public Fragment addFragment(Fragment fragment) {
        return addFragmentToContainer(fragment, false);
    }

    protected Fragment addFragmentToContainer(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replace, not add, so rerunning setup leaves a single fragment in the container.
        transaction.replace(R.id.message_fragment_container, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        try {
            // Allowing state loss lets this run after state has been saved. Any exception from the
            // commit is discarded, and the fragment is returned either way.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
        }

        return fragment;
    }

    protected abstract int getContentViewId();

    protected abstract void initToolBar();

    @Override
    protected boolean isValid() {
        if (isFinishing() || isDestroyed()) {
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The fragment gets results that arrive at the activity; the customization is optional and
        // is skipped when the intent carried none.
        if (messageFragment != null) {
            messageFragment.onActivityResult(requestCode, resultCode, data);
        }

        if (customization != null) {
            customization.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.print("onNewIntent....");
        // The new intent must be stored before setup, because parseIntent reads getIntent().
        setIntent(intent);
        setupMessageFragment();
    }

}
