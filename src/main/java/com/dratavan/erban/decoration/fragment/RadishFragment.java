/*
 * Lists the decorations that RadishPresenter loads in a six-column grid and decides what a tap
 * does. initiate sets up the span lookup and the adapter with its item and child click handlers,
 * and only then asks the presenter to load; the presenter pushes results back through showItems.
 * Tapping an item either opens its redirect page or opens a preview dialog for the cached
 * logged-in user. Tapping the iv_preview child posts a ShowSvgaEvent on the default EventBus,
 * carrying the car's effect and vap effect.
 */
package com.dratavan.erban.decoration.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.base.BaseMvpFragment;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.decoration.adapter.BaseDecorationAdapter;
import com.dratavan.erban.decoration.dialog.StoreItemPreviewDialog;
import com.dratavan.erban.decoration.presenter.RadishPresenter;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.decoration.bean.BaseDecoration;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import decorationview.DecorationListView;

import org.greenrobot.eventbus.EventBus;

import app.ui.adapter.BaseItemClickListener;

import app.event.ShowSvgaEvent;

import contract.FragmentContract;

import java.util.List;

@CreatePresenter(RadishPresenter.class)
public class RadishFragment extends BaseMvpFragment<DecorationListView, RadishPresenter> implements DecorationListView, FragmentContract {

    @BindView(R.id.recycler_store_item_tab)
    RecyclerView mRecyclerView;

    private BaseDecorationAdapter adapter;
    /**
     * Read again from the user cache on every item tap rather than once, so each tap sees the
     * current login state.
     */
    private UserInfo userInfo;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_store_item_tab;
    }

    @Override
    public String getTitle() {
        return AppContextHolder.getContext()
                .getString(com.luck.picture.lib.R.string.md5_6146c0b8b4d61a13290359529b6585ff);
    }

    @Override
    public void initiate() {

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 6);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // Worked through on 6 spans: types 0 and -1 take the full row, type 1 takes 2
                // spans (three per row), and every other type takes 3 spans (two per row).
                if (adapter.getItemViewType(position) == 0) {
                    return layoutManager.getSpanCount();
                } else if (adapter.getItemViewType(position) == -1) {
                    return layoutManager.getSpanCount();
                } else if (adapter.getItemViewType(position) == 1) {
                    return 2;
                }
                return 3;
            }
        });

        mRecyclerView.setLayoutManager(layoutManager);

        // Created after setLayoutManager but before the RecyclerView has an adapter to lay out, so
        // the span lookup above never runs against a null adapter.
        adapter = new BaseDecorationAdapter();
        adapter.setOnItemClickListener(new BaseItemClickListener() {
            @Override
            public void onValidItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

                BaseDecoration info = (BaseDecoration) adapter.getData().get(position);

                // limited items with a redirect link open that page instead of the preview
                if (info.isLimit() && !TextUtils.isEmpty(info.getRedirectLink())) {
                    CommonWebViewActivity.start(mContext, info.getRedirectLink());
                    return;
                }
                // The preview is for the logged-in user, whose radish goods the presenter loads.
                // Without that user the tap ends in a toast and no preview opens.
                userInfo = UserModel.get().getCacheLoginUserInfo();
                if (userInfo == null) {
                    toast("user_info is null");
                    return;
                }
                new StoreItemPreviewDialog(mContext, userInfo, info, info.getItemType()).show();
            }
        });
        // Only taps on the iv_preview child reach the child click listener below. Taps elsewhere
        // on the item go to the item listener above.
        adapter.addChildClickViewIds(R.id.iv_preview);
        adapter.setOnItemChildClickListener((adapter, view, position) -> postCarEffectEvent(adapter, view, position));
        mRecyclerView.setAdapter(adapter);

        // Loading starts after the adapter is attached, because showItems writes straight
        // into it.
        getMvpPresenter().loadRadishes();
    }

    @Override
    public void showItems(List<MultiItemEntity> data) {
        adapter.setList(data);
    }

    private static void postCarEffectEvent(BaseQuickAdapter adapter, View view, int position) {
        // The row at the tapped position is cast straight to CarInfo. Every row that shows an
        // iv_preview child is therefore expected to be a CarInfo; any other type throws
        // ClassCastException here.
        CarInfo item = (CarInfo) adapter.getData().get(position);
        EventBus.getDefault().post(new ShowSvgaEvent(item.getEffect(), item.getVapEffect()));
    }
}
