/*
 * Hosts a HomeMediaFragment under a title bar whose text comes from the start intent. Callers
 * launch it through start, which stores the title under the "title" extra. init reads that extra
 * back and keeps the empty default when it is missing or empty.
 */
package com.dratavan.erban.audio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.netease.nim.uikit.R;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.erban.home.fragment.HomeMediaFragment;

public class PlayerMediaListActivity extends BaseActivity {

    private String title = "";

    public static void start(Context context,String title) {
        Intent intent = new Intent(context, PlayerMediaListActivity.class);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.solnobex.android.asmr.R.layout.activity_player_media_list);
        init();
    }

    private void init() {
        Intent intent = getIntent();
        if (getIntent() != null) {
            String titleTemp = intent.getStringExtra("title");
            if (!TextUtils.isEmpty(titleTemp)){
                title = titleTemp;
            }
        }
        initTitleBar(title);
        // The fragment is added only when the container is empty, so after recreation the restored
        // fragment stays and no second copy is stacked.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new HomeMediaFragment())
                    .commitAllowingStateLoss();
        }
    }
}
