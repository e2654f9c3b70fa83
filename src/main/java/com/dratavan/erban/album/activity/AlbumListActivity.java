/*
 * Opens an album list for the category, gender and title given in the intent: it sets the title
 * bar and puts an AlbumListFragment built from category and gender into the container.
 */
package com.dratavan.erban.album.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.album.fragment.AlbumListFragment;
import com.dratavan.erban.base.BaseActivity;

public class AlbumListActivity extends BaseActivity {

    private int categoryId;
    private int gender;
    private String title = "";

    public AlbumListActivity() {
    }

    private void initView() {
        categoryId = getIntent().getIntExtra("categoryId", 0);
        gender = getIntent().getIntExtra("gender", 0);
        // getStringExtra gives null when the extra is absent, overwriting the "" default, so the
        // next line maps null back to "".
        title = getIntent().getStringExtra("title");
        initTitleBar(title == null ? "" : title, true, false);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        AlbumListFragment albumFragment = AlbumListFragment.newInstance(categoryId, gender);
        // The fragment is tagged with its simple class name, so it can be found again by that tag.
        transaction.replace(R.id.fl_fragment_container, albumFragment, albumFragment
                .getClass().getSimpleName());
        transaction.commit();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_list);
        initView();
    }
}
