/*
 * Shows a list of anchors in a three-column grid. The starting list and the title come from the
 * arguments. Parents call updateList to replace the items and appendItems to add a page. When the
 * adapter's auto load-more reaches the end of the list, onLoadMore forwards the request to the
 * listener the parent supplied, if there is one.
 */
package com.dratavan.erban.audio.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.audio.adapter.AnchorListAdapter;
import com.dratavan.erban.base.BaseFragment;
import com.dratavan.xchat_android_core.audio.bean.AllPlayerInfo;

import contract.FragmentContract;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AnchorItemFragment extends BaseFragment implements FragmentContract, OnLoadMoreListener {
    private RecyclerView recyclerView;
    private AnchorListAdapter adapter;
    private List<AllPlayerInfo.PlayerInfo> items = new ArrayList<>();
    private OnLoadMoreListener loadMoreListener;

    public static AnchorItemFragment newInstance(List<AllPlayerInfo.PlayerInfo> items, String title) {
        Bundle args = new Bundle();
        // The cast requires a Serializable list implementation, such as ArrayList; another kind
        // throws ClassCastException here.
        args.putSerializable("list_data", (Serializable) items);
        args.putString("title", title);
        AnchorItemFragment fragment = new AnchorItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getTitle() {
        return getArguments().getString("title");
    }

    /**
     * Needs initiate to have run first, since the adapter is created there.
     */
    public void updateList(List<AllPlayerInfo.PlayerInfo> items) {
        this.items = items;
        adapter.setList(items);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.layout_common_recycler;
    }

    @Override
    public void onFindViews() {
        recyclerView = mView.findViewById(R.id.recycler_view);
    }

    @Override
    public void initiate() {
        // Rebuilds the list from the arguments, so the first items shown are those passed to
        // newInstance.
        items = (List<AllPlayerInfo.PlayerInfo>) getArguments().getSerializable("list_data");
        adapter = new AnchorListAdapter(items);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(adapter);
        // Auto load-more calls this fragment's onLoadMore as the user nears the end.
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
    }

    public void appendItems(List<AllPlayerInfo.PlayerInfo> items) {
        adapter.addData(items);
        // a page shorter than 20 items means there is nothing more to load
        if (items.size() < 20) {
            adapter.getLoadMoreModule().loadMoreEnd(true);
        }

    }

    @Override
    public void onLoadMore() {
        // With no listener set, a load-more request does nothing.
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }
}
