/*
 * Opens a screen with a title bar whose content area holds NetBrokenSolutionFragment; start is the
 * entry point from any Context.
 */
package com.dratavan.erban.ui.net;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.BaseActivity;

public class NetBrokenSolutionActivity extends BaseActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, NetBrokenSolutionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_broken_solution);
        initTitleBar(R.string.title_net_broken_solution);
        // The fragment is added only when the container is empty, so a recreated activity keeps
        // the fragment the fragment manager restored instead of stacking a second copy on top of
        // it.
        if (getSupportFragmentManager().findFragmentById(carbon.R.id.layout) == null) {
            getSupportFragmentManager().beginTransaction().add(carbon.R.id.layout, NetBrokenSolutionFragment.newInstance())
                    .commitAllowingStateLoss();
        }
    }
}
