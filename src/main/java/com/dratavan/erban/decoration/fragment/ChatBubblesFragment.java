/*
 * Lists chat bubble dress items for preview. initiate sets up the grid, makes a tap open
 * StoreChatBubblePreviewDialog for the tapped BaseDress, and asks ChatBubblesPresenter to load.
 * The presenter hands the items back through showItems. Views come from the
 * fragment_store_item_tab layout, bound by ChatBubblesFragment_ViewBinding.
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
import com.dratavan.erban.decoration.adapter.ChatBubblesAdapter;
import com.dratavan.erban.decoration.dialog.StoreChatBubblePreviewDialog;
import com.dratavan.erban.decoration.presenter.ChatBubblesPresenter;
import com.dratavan.xchat_android_core.decoration.bean.BaseDress;

import contract.FragmentContract;

import app.ui.adapter.BaseItemClickListener;

import decorationview.DecorationListView;

import java.util.List;

/**
 * Chat bubble store tab: a three-column grid filled once by loadChatBubbles, with no refresh and
 * no uid.
 */
@CreatePresenter(ChatBubblesPresenter.class)
public class ChatBubblesFragment extends BaseMvpFragment<DecorationListView, ChatBubblesPresenter>
        implements DecorationListView, FragmentContract {
    /**
     * 聊天气泡 RecyclerView
     */
    @BindView(com.solnobex.android.asmr.R.id.recycler_store_item_tab)
    RecyclerView mRecyclerView;
    /**
     * Assigned in initiate after the span lookup is registered. The lookup reads it only when the
     * grid lays out items, which needs the adapter set later in initiate.
     */
    private ChatBubblesAdapter adapter;

    @Override
    public String getTitle() {
        return AppContextHolder.getContext().getString(R.string.md5_c259c163a54dd996d57b23c187a6bc5c);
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
        adapter = new ChatBubblesAdapter();
        adapter.setOnItemClickListener(new BaseItemClickListener() {
            @Override
            public void onValidItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Every tappable item must be a BaseDress, or this cast throws ClassCastException.
                BaseDress data = (BaseDress) adapter.getData().get(position);
                new StoreChatBubblePreviewDialog(mContext, data).show();//气泡预览
            }
        });
        mRecyclerView.setAdapter(adapter);
        // The only load this fragment starts.
        getMvpPresenter().loadChatBubbles();
    }

    @Override
    public void showItems(List<MultiItemEntity> data) {
        // Replaces the grid contents with data as delivered; there is no refresh or status view
        // here to update.
        adapter.setList(data);
    }
}
