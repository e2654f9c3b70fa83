/*
 * Shows a horizontally paged photo list from the launching intent and returns the list, possibly
 * shortened, as its result. The extras "imgUrlList", "currentPosition" and "delete" give the
 * items, the starting page, and whether delete buttons appear. Tapping a photo, pressing back or
 * deleting the last photo finishes with RESULT_OK and the current list under "imgUrlList".
 * Deleting any other photo removes it and refreshes the adapter.
 */
package com.bralavan.melrevik.moments.photo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.R;
import com.dratavan.erban.base.BaseActivity;
import com.zhihu.matisse.internal.entity.CustomItem;

import java.util.ArrayList;

public class PreviewPhotoActivity extends BaseActivity {

    /**
     * The list given to PhotoAdapter and returned in the result. It is null when the launching
     * intent carries no "imgUrlList".
     */
    private ArrayList<CustomItem> imageUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.solnobex.android.asmr.R.layout.activity_preview_photo);
        this.imageUrls = getIntent().getParcelableArrayListExtra("imgUrlList");
        // 当前的下标
        int position = getIntent().getIntExtra("currentPosition", 0);
        // 是否支持删除功能
        boolean hasDelete = getIntent().getBooleanExtra("delete", false);
        RecyclerView rvPhoto = findViewById(com.solnobex.android.asmr.R.id.rv_photo);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        // PagerSnapHelper settles each fling on a single item, giving page-by-page swiping.
        SnapHelper snapHelper = new PagerSnapHelper();
        rvPhoto.setLayoutManager(linearLayoutManager);
        snapHelper.attachToRecyclerView(rvPhoto);
        PhotoAdapter adapter = new PhotoAdapter(com.solnobex.android.asmr.R.layout.item_preview_photo, imageUrls, context, hasDelete);
        // Forwards the concrete PhotoAdapter so the handler can refresh it after a delete.
        adapter.setOnItemChildClickListener((adapter1, view, position1) -> {
            onItemChildClick(adapter, adapter1, view, position1);
        });
        rvPhoto.setAdapter(adapter);
        // Jumps without animation to the starting page, which is 0 when the extra is absent.
        rvPhoto.scrollToPosition(position);
    }

    private void onItemChildClick(PhotoAdapter adapter, BaseQuickAdapter adapter1, View view, int position) {
        if (view.getId() == R.id.iv_photo) {
            finishWithResult();
        } else if (view.getId() == com.netease.nim.uikit.R.id.tv_delete) {
            // Removes by the clicked position, so deleting index 1 of three photos leaves two, and
            // the adapter is then redrawn.
            imageUrls.remove(position);
            // An empty list closes the preview instead of showing an empty pager.
            if (imageUrls.isEmpty()) {
                finishWithResult();
                return;
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always returns RESULT_OK with the list and skips the default back handling.
        finishWithResult();
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("imgUrlList", imageUrls);
        PreviewPhotoActivity.this.setResult(RESULT_OK, intent);
        PreviewPhotoActivity.this.finish();
    }
}
