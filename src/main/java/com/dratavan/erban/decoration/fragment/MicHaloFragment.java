/*
 * Lists mic halo dress items for preview in a three-column grid that loads once, with no refresh
 * and no uid. initiate sets up the grid, makes a tap open StoreMicHaloPreviewDialog for the tapped
 * BaseDress, and asks MicHaloPresenter to load. The presenter returns the items through showItems.
 */
package com.dratavan.erban.decoration.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.luck.picture.lib.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.base.BaseMvpFragment;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.decoration.adapter.MicHaloAdapter;
import com.dratavan.erban.decoration.dialog.StoreMicHaloPreviewDialog;
import com.dratavan.erban.decoration.presenter.MicHaloPresenter;
import com.dratavan.xchat_android_core.decoration.bean.BaseDress;

import contract.FragmentContract;

import app.ui.adapter.BaseItemClickListener;

import decorationview.DecorationListView;

import java.util.List;

@CreatePresenter(MicHaloPresenter.class)
public class MicHaloFragment extends BaseMvpFragment<DecorationListView, MicHaloPresenter>
        implements DecorationListView, FragmentContract {
    /**
     * 麦位光环 RecyclerView
     */
    @BindView(com.solnobex.android.asmr.R.id.recycler_store_item_tab)
    RecyclerView mRecyclerView;
    /**
     * Assigned in initiate after the span lookup is registered. The lookup reads it only during
     * layout, which needs the adapter set later in initiate.
     */
    private MicHaloAdapter adapter;

    @Override
    public String getTitle() {
        return AppContextHolder.getContext().getString(R.string.md5_7f6c4638f3625253633a79c276648cce);
    }

    @Override
    public int getRootLayoutId() {
        return com.solnobex.android.asmr.R.layout.fragment_store_item_tab;
    }

    @Override
    public void initiate() {
        GridLayoutManager gridlayoutManager = new GridLayoutManager(getContext(), 3);
        gridlayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View types 0 and -1 fill all three spans of a row; any other item takes one
                // span, so three sit per row.
                if (adapter.getItemViewType(position) == 0) {
                    return gridlayoutManager.getSpanCount();
                } else if (adapter.getItemViewType(position) == -1) {
                    return gridlayoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
        mRecyclerView.setLayoutManager(gridlayoutManager);
        adapter = new MicHaloAdapter();
        adapter.setOnItemClickListener(new BaseItemClickListener() {
            @Override
            public void onValidItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Every tappable item must be a BaseDress, or this cast throws ClassCastException.
                BaseDress data = (BaseDress) adapter.getData().get(position);
                new StoreMicHaloPreviewDialog(mContext, data).show();//麦位光环预览dialog
            }
        });
        mRecyclerView.setAdapter(adapter);
        // The only load this fragment starts.
        getMvpPresenter().loadHalos();
    }

    @Override
    public void showItems(List<MultiItemEntity> data) {
        // Replaces the grid contents with data as delivered; there is no refresh or status view
        // here to update.
        adapter.setNewData(data);
    }
}
