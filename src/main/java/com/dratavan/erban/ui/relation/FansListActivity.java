/*
 * Shows either the followed-users fragment or the fans list in one container, chosen by the
 * "is_attent" extra, with a matching title.
 */
package com.dratavan.erban.ui.relation;

import android.os.Bundle;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.erban.home.fragment.AttentionFragment;

public class FansListActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fans);

        // After recreation the fragment manager has already restored the fragment, so adding
        // another would stack a second copy.
        boolean restored = getSupportFragmentManager().findFragmentById(com.netease.nim.uikit.R.id.fragment_container) != null;
        // A missing extra reads as false, which shows the fans list.
        if (getIntent().getBooleanExtra("is_attent",false)) {
            initTitleBar(getString(R.string.my_attention));
            if (!restored) {
                // commitAllowingStateLoss lets the add go through even if the activity state has
                // already been saved.
                getSupportFragmentManager().beginTransaction()
                        .add(com.netease.nim.uikit.R.id.fragment_container, AttentionFragment.newInstance(101), AttentionFragment.class.getSimpleName())
                        .commitAllowingStateLoss();
            }
        } else {
            initTitleBar(getString(R.string.my_fan));
            if (!restored) {
                getSupportFragmentManager().beginTransaction()
                        .add(com.netease.nim.uikit.R.id.fragment_container, FansListFragment.newInstance(), FansListFragment.class.getSimpleName())
                        .commitAllowingStateLoss();
            }
        }

    }
}
