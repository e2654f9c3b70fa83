/*
 * Hosts a three-page picker of friends, followed users and fans, and returns the chosen user to
 * the caller. The static starters launch it for a result with key_type 4 and an optional second
 * operator, and init reads both extras before building the pager and a tab navigator kept in step
 * with it. checkPrivacyAndInvite takes a chosen user and may first query that user's privacy
 * setting. It then shows a confirm dialog whose OK puts the uid, nickname and a P2P session type
 * into the result and finishes.
 */
package com.dratavan.erban.friend.view;

import app.indicator.MagicIndicatorBinder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.databinding.ActivitySelectFriendBinding;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.dratavan.erban.base.BaseBindingActivity;
import com.dratavan.erban.common.ViewPagerAdapter;
import com.dratavan.erban.decoration.widgets.TabNavigatorAdapter;
import com.dratavan.erban.home.fragment.AttentionFragment;
import com.dratavan.erban.ui.im.friend.FriendListFragment;
import com.dratavan.erban.ui.relation.FansListFragment;
import com.dratavan.xchat_android_core.home.bean.TabInfo;
import com.dratavan.xchat_android_core.settings.SettingsModel;
import com.dratavan.xchat_android_core.user.bean.PrivacyInfo;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import navigator.CommonNavigator;

import annotation.LayoutId;

import java.util.ArrayList;
import java.util.List;

import dialog.DialogManager;

@LayoutId(R.layout.activity_select_friend)
public class SelectFriendActivity extends BaseBindingActivity<ActivitySelectFriendBinding> implements TabNavigatorAdapter.TabClickListener {

    /**
     * Read from key_type in init and passed to every page fragment; only the value 4 lets
     * checkPrivacyAndInvite go on, and each shown starter sets 4.
     */
    private int type;
    /**
     * Used as the offscreen page limit, so with three pages every fragment stays alive while
     * switching tabs.
     */
    private int pageLimit = 3;
    /**
     * Pager titles, in the same order as createFragments; the tab strip shows its own TabInfo
     * labels instead.
     */
    private String[] titles = new String[]{AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_59d29a3663b5647d4bc339fd3fa195aa), AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_4c0a3ab48ef1af7edb8e77496363d457), AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_1c173c837882e4a435755601517b93c6)};
    /**
     * Read from KEY_SECOND_OPERATOR, 0 when the extra is absent; showInviteDialog adds the family
     * slogan only when it equals 101.
     */
    private int secondOperator = 0;

    /**
     * Order matters: index 0 friends, 1 attention, 2 fans, matching titles, the TabInfo list and
     * the page-1 check in checkPrivacyAndInvite.
     */
    private List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(FriendListFragment.newInstance(type, false));
        fragments.add(AttentionFragment.newInstance(type));
        fragments.add(FansListFragment.newInstanceWithType(type));
        return fragments;
    }

    /**
     * Launches for a result under request code 105, with second operator 105.
     */
    public static void startForFamilyInvite(Activity activity) {
        Intent intent = new Intent(activity, SelectFriendActivity.class);
        intent.putExtra("key_type", 4);
        intent.putExtra("KEY_SECOND_OPERATOR", 105);
        activity.startActivityForResult(intent, 105);
    }

    /**
     * Like the other starters but without KEY_SECOND_OPERATOR, so secondOperator stays 0; request
     * code 106.
     */
    public static void startSimple(Activity activity) {
        Intent intent = new Intent(activity, SelectFriendActivity.class);
        intent.putExtra("key_type", 4);
        activity.startActivityForResult(intent, 106);
    }

    /**
     * Request code and second operator are both 100.
     */
    public static void startWithOperator100(Activity activity) {
        Intent intent = new Intent(activity, SelectFriendActivity.class);
        intent.putExtra("key_type", 4);
        intent.putExtra("KEY_SECOND_OPERATOR", 100);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    public void init() {
        // Extras are read before the pager is built because createFragments passes type to each
        // page.
        type = getIntent().getIntExtra("key_type", 0);
        secondOperator = getIntent().getIntExtra("KEY_SECOND_OPERATOR", 0);
        initTitleBar(getString(R.string.title_select_friend));
        mBinding.viewPager.setOffscreenPageLimit(pageLimit);
        mBinding.viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), createFragments(), titles));
        List<TabInfo> tabInfos = new ArrayList<>(3);
        tabInfos.add(new TabInfo(1, getString(R.string.tab_title_friends)));
        tabInfos.add(new TabInfo(2, getString(R.string.tab_title_attentions)));
        tabInfos.add(new TabInfo(3, getString(R.string.tab_title_fans)));
        CommonNavigator commonNavigator_anchors = new CommonNavigator(this);
        commonNavigator_anchors.setAdjustMode(true);
        TabNavigatorAdapter tabNavigatorAdapter = new TabNavigatorAdapter(this, tabInfos, 0);
        // Tab taps come back through onTabClick, which moves the pager.
        tabNavigatorAdapter.setTabClickListener(this);
        commonNavigator_anchors.setAdapter(tabNavigatorAdapter);
        mBinding.viewIndicator.setNavigator(commonNavigator_anchors);
        MagicIndicatorBinder.bind(mBinding.viewIndicator, mBinding.viewPager);
    }

    @SuppressLint("CheckResult")
    public void checkPrivacyAndInvite(String uid, String type, String nickName) {
        // The parameter named type shadows the field, hence this.type; for any key_type other than
        // 4 nothing happens.
        if (this.type != 4) {
            return;
        }
        // Only picks made on page 1, the attention list, go through the server privacy check;
        // other pages open the dialog directly.
        if (mBinding.viewPager.getCurrentItem() == 1) {
            // uid must be a decimal number, since Long.parseLong throws otherwise. The stream is
            // bound to DESTROY so a late response is dropped once the activity is gone, and the
            // two-argument subscriber gets either a result or an error.
            SettingsModel.get().checkUserPrivacySetting(Long.parseLong(uid))
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe((privacyInfo, throwable) -> onPrivacyChecked(type, nickName, uid, privacyInfo, throwable));
        } else {
            showInviteDialog(type, nickName, uid);
        }
    }

    /**
     * With no error, getOneKeyProtection false shows the limit toast and true opens the dialog; an
     * error shows its message as a toast.
     */
    private void onPrivacyChecked(String type, String nickName, String uid, PrivacyInfo privacyInfo, Throwable throwable) throws Throwable {
        if (throwable == null) {
            if (!privacyInfo.getOneKeyProtection()) {
                ToastUtils.show(getString(R.string.limit_send_tips));
            } else {
                showInviteDialog(type, nickName, uid);
            }
        } else {
            ToastUtils.show(throwable.getMessage());
        }
    }

    private void showInviteDialog(String type, String nickName, String uid) {
        String slogan = 101 == secondOperator ? getResources().getString(R.string.family_invite_friends_slogan) : "";

        getDialogManager().showSendConfirmDialog(type, nickName, slogan, new DialogManager.ConfirmListener() {

            @Override
            public void onCancel() {
            }

            @Override
            public void onOk() {
                // The result carries uid and nickname as given, plus the P2P session type value,
                // with RESULT_OK; finish hands it back to the starter.
                Intent intent = new Intent();
                intent.putExtra("EXTRA_TARGET_UID", uid);
                intent.putExtra("EXTRA_TARGET_NAME", nickName);
                setResult(RESULT_OK, intent);
                intent.putExtra("EXTRA_SESSION_TYPE", SessionTypeEnum.P2P.getValue());
                finish();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result under request code 200 is relayed unchanged to this activity's caller, then
        // this screen closes; other results are ignored.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onTabClick(int index) {
        // index is the tab position, equal to the pager position because tabs and fragments share
        // the same order.
        mBinding.viewPager.setCurrentItem(index);
    }
}
