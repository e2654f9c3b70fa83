/*
 * Shows the head wear items of the decoration store in a pull-to-refresh three-column grid, for
 * the uid passed in the fragment arguments. initiate wires the adapter, the click handlers and the
 * grid, then loadData asks HeadWearPresenter for that uid's items. The presenter answers through
 * showItems or onError, and both end the refresh animation. Tapping an item opens
 * StoreItemPreviewDialog, which needs userInfo from setUserInfo, and the more button opens
 * DecorationStoreMoreActivity.
 */
package com.dratavan.erban.decoration.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dratavan.erban.base.BaseMvpFragment;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.decoration.activity.DecorationStoreMoreActivity;
import com.dratavan.erban.decoration.adapter.BaseDecorationAdapter;
import com.dratavan.erban.decoration.dialog.StoreItemPreviewDialog;
import com.dratavan.erban.decoration.presenter.HeadWearPresenter;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import contract.FragmentContract;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.ui.adapter.BaseItemClickListener;

import view.HeadWearView2;

import java.util.List;

@CreatePresenter(HeadWearPresenter.class)
public class HeadWearFragment extends BaseMvpFragment<HeadWearView2, HeadWearPresenter> implements HeadWearView2
        , FragmentContract {

    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private BaseDecorationAdapter adapter;
    private long uid;
    private UserInfo userInfo;

    /**
     * Stores uid under the "uid" key that onInitArguments reads back; index goes under "position".
     */
    public static HeadWearFragment newInstance(int index, long uid) {
        HeadWearFragment fragment = new HeadWearFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", index);
        bundle.putLong("uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Presenter callback. It stops the refresh spinner and hides the status view before the empty
     * check, so both happen for any result. A null or empty list shows the no-data state and
     * leaves the adapter alone.
     */
    @Override
    public void showItems(List<MultiItemEntity> data) {
        swipeRefresh.finishRefresh();//结束刷新
        hideStatus();
        if (CollectionUtils.isEmpty(data)) {
            showNoData();
            return;
        }
        adapter.setList(data);
    }

    /**
     * Holds the user passed to the preview dialog and to the more screen; until it is set, tapping
     * an item only shows a toast.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.layout_recycler_view_with_status;
    }

    @Override
    public void initiate() {
        adapter = new BaseDecorationAdapter();
        // Only the more button is routed to onItemChildClick here.
        adapter.addChildClickViewIds(R.id.tv_more);
        adapter.setOnItemChildClickListener(this::onItemChildClick);//点击"更多"
        adapter.setOnItemClickListener(new BaseItemClickListener() {
            @Override
            public void onValidItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The parameter named adapter shadows the field, hence HeadWearFragment.this. The
                // selection changes even when userInfo is null and no dialog opens.
                HeadWearFragment.this.adapter.setSelectedPosition(position);
                HeadWearInfo getHeadWear = (HeadWearInfo) adapter.getData().get(position);
                if (userInfo == null) {
                    toast("user_info is null");
                    return;
                }
                // The value 1 is the same one this tab passes to
                // DecorationStoreMoreActivity.start.
                StoreItemPreviewDialog dialog = new StoreItemPreviewDialog(getContext(), userInfo, getHeadWear, 1);
                dialog.show();
            }
        });
        swipeRefresh.setOnRefreshListener(this::onRefreshRequested);
        recyclerView.setAdapter(adapter);
        GridLayoutManager gridlayoutManager = new GridLayoutManager(getActivity(), 3);
        gridlayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type is read once per position. Types 0 and -1 take all three spans; any
                // other item takes one, so three sit per row.
                int type = adapter.getItemViewType(position);
                if (type == 0) {
                    return gridlayoutManager.getSpanCount();
                } else if (type == -1) {
                    return gridlayoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(gridlayoutManager);
        // The first load runs as soon as the views are wired, using the uid read from the
        // arguments.
        loadData();
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_more://点击更多
                DecorationStoreMoreActivity.start(mContext, 1, userInfo);
                break;
            default:
                break;
        }
    }

    private void onRefreshRequested(RefreshLayout ref) {
        // Without a network connection, ref.finishRefresh() is called and no load starts.
        if (!NetworkUtil.isNetAvailable(getActivity())) {
            ref.finishRefresh();
            return;
        }
        loadData();
    }

    @Override
    public void onError(String err) {
        swipeRefresh.finishRefresh();
        toast(err);
    }

    @Override
    protected void onInitArguments(Bundle bundle) {
        super.onInitArguments(bundle);
        // Falls back to uid 0 when the argument is missing.
        uid = bundle.getLong("uid", 0);
    }

    /**
     * Public so the owning screen can trigger a reload; the result comes back through showItems or
     * onError.
     */
    public void loadData() {
        getMvpPresenter().loadHeadWears(uid);
    }

    @Override
    public String getTitle() {
        // Tab title for FragmentContract, read through AppContextHolder rather than the fragment's
        // own context.
        return AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_3c0666782cc47476dfe529df258322ce);
    }
}
