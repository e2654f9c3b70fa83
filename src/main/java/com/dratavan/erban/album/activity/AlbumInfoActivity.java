/*
 * Shows album details by putting one fragment into the container, chosen by the "type" extra. Type
 * 3 shows the anchor view, built from albumId only. Type 2 shows the audio view, built from uid,
 * albumId and the isCanEdit flag. Any other type leaves the container empty. Missing extras fall
 * back to 0 or false.
 */
package com.dratavan.erban.album.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.netease.nim.uikit.StatusBarUtil;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.album.fragment.AlbumAnchorInfoFragment;
import com.dratavan.erban.album.fragment.AlbumAudioInfoFragment;
import com.dratavan.erban.base.BaseActivity;

public class AlbumInfoActivity extends BaseActivity {
    private int type;
    private boolean canEdit;

    public AlbumInfoActivity() {

    }

    private void replaceFragment(Fragment replaceFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Tagging with the simple class name lets the fragment be found again by tag; replace
        // drops any earlier fragment in the container.
        transaction.replace(R.id.fl_fragment_container, replaceFragment, replaceFragment
                .getClass().getSimpleName());
        transaction.commit();
    }

    private void initView() {
        Intent data = getIntent();
        long id = data.getLongExtra("uid",0);
        long albumId = data.getLongExtra("albumId", 0);
        type = data.getIntExtra("type",0);
        canEdit = data.getBooleanExtra("isCanEdit",false);
        if (type == 3) {
            replaceFragment(AlbumAnchorInfoFragment.newInstance(albumId));
        } else if (type == 2) {
            replaceFragment(AlbumAudioInfoFragment.newInstance(id, albumId, canEdit));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The status bar is set up before super.onCreate runs.
        StatusBarUtil.setFullBlackStatuBar(this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_info);
        initView();
    }

    @Override
    protected int getStatusBarType() {
        return 0;
    }
}
