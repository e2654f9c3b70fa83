/*
 * Screen that shows a list passed in through the intent extra "KEY_PUSH_LIST" using
 * SayHelloPushListAdapter. onCreate sets the layout, binds the views and sets the title before
 * initView fills the list.
 */
package com.dratavan.erban.say_hello.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.erban.say_hello.adapter.SayHelloPushListAdapter;

import java.util.List;

public class PushSayHelloListActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private SayHelloPushListAdapter adapter;

    private void initView() {
        adapter = new SayHelloPushListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The extra is read as a raw List without checking its element type. If the extra is
        // absent, null reaches setList.
        List list = (List) getIntent().getSerializableExtra("KEY_PUSH_LIST");
        adapter.setList(list);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_list);
        // Binding must come before initView, which uses recyclerView.
        ButterKnife.bind(this);
        initTitleBar(getString(R.string.push_list));
        initView();
    }

}
