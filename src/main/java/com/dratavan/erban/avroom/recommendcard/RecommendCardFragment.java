/*
 * Shows a paged list of recommend cards of one type, taken from the "extra_type" argument.
 * RefreshRecyclerView drives loading: it gets the layout manager, the adapter and each page's
 * request from this fragment through its listener methods. The fragment listens on EventBus
 * between view creation and destruction. A NotifyClientEvent of type 1 arriving while cards of
 * type 1 or 3 are shown sets a flag, and the next onResume reloads the list once.
 */
package com.dratavan.erban.avroom.recommendcard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import webevent.NotifyClientEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.solnobex.android.asmr.R;
import com.trello.rxlifecycle4.android.FragmentEvent;
import com.dratavan.erban.base.BaseFragment;
import com.dratavan.erban.base.list.BaseViewHolder;
import com.dratavan.erban.base.list.CommonAdapter;
import com.dratavan.erban.base.list.FailureResources;
import com.dratavan.erban.base.list.IRecyclerListener;
import com.dratavan.erban.base.list.RefreshRecyclerView;
import com.dratavan.erban.ui.widget.recyclerview.decoration.HorizontalDecoration;
import com.dratavan.xchat_android_core.room.recommendpos.RecommendCardModel;
import com.dratavan.xchat_android_core.room.recommendpos.bean.RecommendCard;
import com.dratavan.xchat_android_core.web.bean.H5NotifyData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class RecommendCardFragment extends BaseFragment
        implements IRecyclerListener<RecommendCard, BaseViewHolder> {

    @BindView(R.id.refresh_recycler_view)
    RefreshRecyclerView<FragmentEvent, RecommendCard, BaseViewHolder> refreshRecyclerView;

    /**
     * Set by the event handler and consumed in onResume. Several events before a resume collapse
     * into one reload.
     */
    private boolean needRefresh = false;
    /**
     * Used both as the adapter's card state and as the query type for each page. It stays 0 if the
     * fragment has no arguments bundle.
     */
    private int cardType;
    Unbinder unbinder;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_recommend_card;
    }

    /**
     * cardType is assigned before setRecyclerListener registers this fragment as the list's
     * source, so the adapter and page requests see the argument value.
     */
    @Override
    public void initiate() {
        if (getArguments() != null) {
            // A bundle without the key yields type 4.
            cardType = getArguments().getInt("extra_type", 4);
        }
        // Adds a 5dp item spacing, converted to pixels for the current screen.
        refreshRecyclerView.addItemDecoration(
                new HorizontalDecoration(ScreenUtil.dip2px(5), false, true));
        refreshRecyclerView.setRecyclerListener(this, this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound once the base class has inflated the layout. The EventBus registration
        // made here is paired with the unregister in onDestroyView.
        mView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, mView);
        EventBus.getDefault().register(this);
        return mView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(NotifyClientEvent event) {
        if (event.getData() == null) {
            return;
        }
        H5NotifyData baseMessage = H5NotifyData.jsonToBean(event.getData());
        if (baseMessage == null) {
            return;
        }
        if (baseMessage.getType() == 1 && (cardType == 1 || cardType == 3)) {
            needRefresh = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before refreshing, so one resume triggers exactly one reload.
        if (needRefresh) {
            needRefresh = false;
            refreshRecyclerView.onRefreshList();
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    public CommonAdapter<RecommendCard, BaseViewHolder> createAdapter(Context context) {
        return new RecommendCardListAdapter(R.layout.item_recommend_card, cardType);
    }

    /**
     * The list supplies page number and size, and the same cardType chosen at creation filters
     * every page.
     */
    @Override
    public Single<List<RecommendCard>> getSingle(int pageNum, int pageSize) {
        return RecommendCardModel.get().getBagList(cardType, pageNum, pageSize);
    }

    /**
     * The empty state uses FailureResources, keyed on this fragment, for both the icon and the tip
     * text.
     */
    @Override
    public int getEmptyResId() {
        return FailureResources.getFailureIcon(this);
    }

    @Override
    public String getEmptyTips() {
        return FailureResources.getFailureText(this);
    }
}
