/*
 * Shows the car items of the decoration store in a pull-to-refresh two-column grid, for the uid
 * passed in the fragment arguments. initiate builds the adapter, click handlers and grid, then
 * calls loadData, which asks CarPresenter for that uid's cars. The presenter answers through
 * showItems or onError, and both end the refresh animation. Tapping an item opens a preview dialog
 * that needs userInfo, so setUserInfo must run before the user taps. The preview icon instead
 * posts a ShowSvgaEvent on the default EventBus, and the more button opens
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
import com.dratavan.erban.decoration.presenter.CarPresenter;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import contract.FragmentContract;

import org.greenrobot.eventbus.EventBus;

import app.event.ShowSvgaEvent;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.ui.adapter.BaseItemClickListener;

import decorationview.CarView;

import java.util.List;

@CreatePresenter(CarPresenter.class)
public class CarShopFragment extends BaseMvpFragment<CarView, CarPresenter> implements CarView, FragmentContract {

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
    public static CarShopFragment newInstance(int index, long uid) {
        CarShopFragment fragment = new CarShopFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", index);
        bundle.putLong("uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Presenter callback. It stops the refresh spinner and hides the status view first, so both
     * happen even when the result is empty. A null or empty list shows the no-data state instead
     * of reaching the adapter.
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
        // Created first because the click listeners, the span lookup and the data callbacks all
        // read this field.
        adapter = new BaseDecorationAdapter();
        // Registers the two child views whose clicks are routed to onItemChildClick.
        adapter.addChildClickViewIds(R.id.iv_preview, R.id.tv_more);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        adapter.setOnItemClickListener(new BaseItemClickListener() {
            @Override
            public void onValidItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The listener's own adapter parameter shadows the field, so the field is reached
                // through CarShopFragment.this. The selection is set before the null check, so it
                // changes even when no dialog opens.
                CarShopFragment.this.adapter.setSelectedPosition(position);
                CarInfo getCarInfo = (CarInfo) adapter.getData().get(position);
                if (userInfo == null) {
                    toast("user_info is null");
                    return;
                }
                // The value 2 is the same one this tab passes to
                // DecorationStoreMoreActivity.start.
                StoreItemPreviewDialog dialog = new StoreItemPreviewDialog(getContext(), userInfo, getCarInfo, 2);
                dialog.show();
            }
        });
        swipeRefresh.setOnRefreshListener(this::onRefreshRequested);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items of view type 0 or -1 take every span of a row; any other item takes one
                // span. With span count 2, ordinary items sit two to a row between full-width
                // ones.
                return adapter.getItemViewType(position) == 0 || adapter.getItemViewType(position) == -1 ?
                        layoutManager.getSpanCount() : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The first load runs as soon as the views are wired, using the uid read from the
        // arguments.
        loadData();
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_preview:
                // Sends the item's effect and vap effect out as a ShowSvgaEvent; this fragment
                // does not play it itself, a subscriber on the default bus does.
                CarInfo getCarInfo = (CarInfo) adapter.getData().get(position);
                String downloadUrl = getCarInfo.getEffect();
                String filePath = getCarInfo.getVapEffect();
                EventBus.getDefault().post(new ShowSvgaEvent(downloadUrl, filePath));
                break;
            case R.id.tv_more:
                DecorationStoreMoreActivity.start(mContext, 2, userInfo);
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
        getMvpPresenter().loadCars(uid);
    }

    @Override
    public String getTitle() {
        // Tab title for FragmentContract, read through AppContextHolder rather than the fragment's
        // own context.
        return AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_152de486e4b95eba78fbf04028f4cb96);
    }
}
