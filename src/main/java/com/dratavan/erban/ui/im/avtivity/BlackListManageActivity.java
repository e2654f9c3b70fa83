/*
 * Hosts BlackListManageFragment in the container of the blacklist management layout, under a
 * titled bar; the activity itself holds no list logic.
 */
package com.dratavan.erban.ui.im.avtivity;

import android.os.Bundle;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.home.fragment.BlackListManageFragment;

/**
 * 黑名单管理Activity
 */

@CreatePresenter(BlackListManagePresenter.class)
public class BlackListManageActivity extends BaseMvpActivity<BlackListView, BlackListManagePresenter> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_black_list_manage);
        initTitleBar(getString(R.string.blacklist_manage));

        // After a recreation the fragment manager restores the existing fragment, so a new one is
        // added only when the container is empty.
        if (getSupportFragmentManager().findFragmentById(carbon.R.id.container) == null) {
            getSupportFragmentManager().beginTransaction().add(carbon.R.id.container, BlackListManageFragment.newInstance(), BlackListManageFragment.class.getSimpleName()).commitAllowingStateLoss();
        }
    }

}
