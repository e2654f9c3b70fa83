/*
 * Lists entry effect dress items for preview. initiate sets a vertical linear layout, makes a tap
 * open StoreEnterEffectPreviewDialog for the tapped BaseDress, and asks EnterEffectsPresenter to
 * load. The presenter hands the items back through showItems.
 */
package com.dratavan.erban.decoration.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.luck.picture.lib.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.base.BaseMvpFragment;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.decoration.adapter.EnterEffectAdapter;
import com.dratavan.erban.decoration.dialog.StoreEnterEffectPreviewDialog;
import com.dratavan.erban.decoration.presenter.EnterEffectsPresenter;
import com.dratavan.xchat_android_core.decoration.bean.BaseDress;

import contract.FragmentContract;

import app.ui.adapter.BaseItemClickListener;

import decorationview.DecorationListView;

import java.util.List;

/**
 * Entry effect store tab: a single-column vertical list filled once by loadEnterEffects, with no
 * refresh and no uid.
 */
@CreatePresenter(EnterEffectsPresenter.class)
public class EnterEffectsFragment extends BaseMvpFragment<DecorationListView, EnterEffectsPresenter>
        implements DecorationListView, FragmentContract {
    /**
     * 入场特效 RecyclerView
     */
    @BindView(com.solnobex.android.asmr.R.id.recycler_store_item_tab)
    RecyclerView mRecyclerView;
    /**
     * Assigned in initiate; showItems and the click listener rely on initiate having run first.
     */
    private EnterEffectAdapter adapter;

    @Override
    public String getTitle() {
        return AppContextHolder.getContext().getString(R.string.md5_bbc3f04e74ffae293b6085709403e804);
    }

    @Override
    public int getRootLayoutId() {
        return com.solnobex.android.asmr.R.layout.fragment_store_item_tab;
    }

    @Override
    public void initiate() {
        // A plain vertical list, so unlike the grid tabs it needs no span lookup and every item
        // gets a full row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new EnterEffectAdapter();
        adapter.setOnItemClickListener(new BaseItemClickListener() {
            @Override
            public void onValidItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Every tappable item must be a BaseDress, or this cast throws ClassCastException.
                BaseDress data = (BaseDress) adapter.getData().get(position);
                new StoreEnterEffectPreviewDialog(mContext, data).show();//入场特效预览
            }
        });
        mRecyclerView.setAdapter(adapter);
        // The only load this fragment starts; the result arrives through showItems.
        getMvpPresenter().loadEnterEffects();
    }

    @Override
    public void showItems(List<MultiItemEntity> data) {
        // Replaces the list with data as delivered; no refresh or status view exists here to
        // update.
        adapter.setNewData(data);
    }
}
