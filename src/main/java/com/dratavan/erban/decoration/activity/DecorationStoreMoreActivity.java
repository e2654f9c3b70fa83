/*
 * Shows one category of decoration-store items in a paged list, where the category comes from the
 * launching intent's "type" extra and picks the layout and click handling. The presenter loads
 * pages and reports back through onGetDataSuccess or onLoadMoreFail, which set the adapter's
 * load-more state. The first page and every later page use the same loadStoreByType(type) call, so
 * paging position is not tracked here. For type 2, the preview button opens an overlay that plays
 * the car's SVGA effect, or its VAP effect when no SVGA URL is set. The close button hides the
 * overlay and stops both players.
 */
package com.dratavan.erban.decoration.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.decoration.purchase.DecorationPurchaseHelper;

import app.svga.SvgaLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.tencent.qgame.animplayer.AnimView;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.decoration.adapter.BaseDecorationAdapter;
import com.dratavan.erban.decoration.adapter.StoreAdapter;
import com.dratavan.erban.decoration.dialog.StoreItemPreviewDialog;
import com.dratavan.erban.decoration.presenter.DecorationStoreMorePresenter;
import com.dratavan.erban.ext.VapExtKt;
import com.dratavan.erban.utils.SvgaHelper;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.decoration.bean.BaseDecoration;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import decorationview.DecorationStoreMoreView;

import com.dratavan.xchat_android_library.utils.DensityUtils;

import java.net.URL;
import java.util.List;

/**
 * 装扮商城，更多界面
 *
 */
@CreatePresenter(DecorationStoreMorePresenter.class)
public class DecorationStoreMoreActivity extends BaseMvpActivity<DecorationStoreMoreView, DecorationStoreMorePresenter>
        implements DecorationStoreMoreView, OnLoadMoreListener {

    @BindView(R.id.recycler_view_store_more)
    RecyclerView mRecyclerViewStoreMore;
    @BindView(R.id.svga_car_play)
    SVGAImageView svgaCarPlay;
    @BindView(R.id.vap_car_play)
    AnimView vapCarPlay;
    @BindView(R.id.rl_car_preview)
    RelativeLayout mRlCarPreview;

    /**
     * Read from the intent, and -1 when the extra is absent. 1 gives a 3-column grid whose taps
     * open a preview dialog. 2 gives a 2-column grid with purchase and car preview. Any other
     * value gives a plain vertical list with no click handlers.
     */
    private int type;
    private StoreAdapter<MultiItemEntity> adapter;
    /**
     * Only handed to the preview dialog; it is null when the launcher passed no "key_user_info"
     * extra.
     */
    private UserInfo userInfo;

    /**
     * The extra keys must match the ones onCreate reads. The user info is read back with
     * getSerializableExtra and cast, so it must travel as a Serializable.
     */
    public static void start(Context context, int type, UserInfo data) {
        Intent intent = new Intent(context, DecorationStoreMoreActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("key_user_info", data);
        context.startActivity(intent);
    }

    @Override
    protected boolean isTitleBarAutoSteep() {
        return true;
    }

    @Override
    protected int getStatusBarType() {
        return 4;
    }

    @Override
    protected boolean isMaskNightMode() {
        return true;
    }

    /**
     * The close button is the only view wired to this handler.
     */
    @OnClick({R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                hideCarPreview();
                break;
        }
    }

    /**
     * Setting GONE here also makes a pending SVGA decode drop its result in playCarEffect. The VAP
     * player is stopped only when it is actually running.
     */
    private void hideCarPreview() {
        if (mRlCarPreview != null) {
            svgaCarPlay.stopAnimation(true);
            svgaCarPlay.setImageDrawable(null);
            mRlCarPreview.setVisibility(View.GONE);
        }
        if (vapCarPlay != null && vapCarPlay.isRunning()) {
            vapCarPlay.stopPlay();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decoration_store_more);
        if (needAddMask()) addNightModeMask();
        // Binding must come before any use of mRecyclerViewStoreMore below, or the field is still
        // null.
        ButterKnife.bind(this);
        initTitleBar(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_6f342544c6a720b811d9d27ed7473450), true, false);

        // Example: start(ctx, 2, info) makes type 2, which takes the 2-column branch with 10dp
        // spacing.
        type = getIntent().getIntExtra("type", -1);
        userInfo = (UserInfo) getIntent().getSerializableExtra("key_user_info");
        LinearLayoutManager layoutManager;
        if (type == 1) {
            layoutManager = new GridLayoutManager(this, 3);
            adapter = new BaseDecorationAdapter();
            adapter.setOnItemClickListener(this::onPreviewItemClick);
        } else if (type == 2) {
            layoutManager = new GridLayoutManager(this, 2);
            adapter = new BaseDecorationAdapter();
            mRecyclerViewStoreMore.addItemDecoration(new SpacingDecoration(DensityUtils.dpToPx(this, 10.0F), DensityUtils.dpToPx(this, 10.0F), true));
            adapter.setOnItemClickListener(this::onStoreItemClick);
            // Without registering iv_preview as a child click view, a tap on it would only reach
            // onStoreItemClick and never onPreviewChildClick.
            adapter.addChildClickViewIds(R.id.iv_preview);
            adapter.setOnItemChildClickListener(this::onPreviewChildClick);
        } else {
            layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            adapter = new BaseDecorationAdapter();
        }
        mRecyclerViewStoreMore.setLayoutManager(layoutManager);
        mRecyclerViewStoreMore.setAdapter(adapter);
        // The load-more listener is registered before the first request, and onLoadMore repeats
        // that same request.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        getMvpPresenter().loadStoreByType(type);
    }

    @Override
    public void onGetDataSuccess(List<MultiItemEntity> rankings, int addCount) {
        // A null or empty page ends paging for good. A non-empty page is appended and re-arms
        // load-more.
        if (CollectionUtils.isEmpty(rankings)) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.addData(rankings);
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreFail() {
        adapter.getLoadMoreModule().loadMoreFail();
    }

    /**
     * 点击卡片预览
     */
    private void onPreviewItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses the activity's adapter field explicitly, because the parameter of the same name
        // hides it.
        DecorationStoreMoreActivity.this.adapter.setSelectedPosition(position);
        BaseDecoration data = (BaseDecoration) adapter.getData().get(position);
        new StoreItemPreviewDialog(this, userInfo, data, type).show();
    }

    private void onStoreItemClick(BaseQuickAdapter adapter, View view, int position) {
        BaseDecoration data = (BaseDecoration) adapter.getData().get(position);
        showDecorationDialog(data);
    }

    private void onPreviewChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_preview) {
            // The overlay is made visible before the item's class is checked, so it also opens for
            // items that are not CarInfo.
            mRlCarPreview.setVisibility(View.VISIBLE);
            MultiItemEntity data = (MultiItemEntity) DecorationStoreMoreActivity.this.adapter.getData().get(position);
            if (data instanceof CarInfo) {
                CarInfo info = ((CarInfo) data);
                // A null or empty SVGA URL falls back to the VAP effect; otherwise the SVGA effect
                // is played.
                if (info.getEffect() == null || info.getEffect().isEmpty()) {
                    VapExtKt.loadAndPlay(vapCarPlay, info.getVapEffect());
                } else {
                    // 播放座驾特效
                    playCarEffect(info.getEffect());
                }
            }
        }
    }

    private void showDecorationDialog(BaseDecoration data) {
        // The target is the current user with their own nick, so the purchase is for oneself.
        DecorationPurchaseHelper.Options options = new DecorationPurchaseHelper.OptionsBuilder()
                .setTargetUid(AuthModel.get().getCurrentUid())
                .setNick(UserModel.get().getNick())
                .setType(2)
                .setDecoration(data)
                .getOptions();
        DecorationPurchaseHelper helper = new DecorationPurchaseHelper(context, getDialogManager(), options);
        helper.show();
        // The callback is attached after show(). On success it refreshes the current user,
        // subscribing with no result or error handler.
        helper.setSuccessCallback(new DecorationPurchaseHelper.PurchaseCallback() {
            @Override
            public void onSuccess() {
                // 刷新当前用户信息
                UserModel.get().updateCurrentUserInfo().subscribe();
            }
        });
    }

    /**
     * 播放座驾特效
     */
    private void playCarEffect(String url) {
        try {
            // A malformed URL throws here and is only printed. The overlay then stays visible with
            // nothing playing.
            URL myURL = new URL(url);
            SvgaLoader.getInstance().getParser().decodeFromURL(myURL, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    // Decoding finishes asynchronously. If the overlay was closed or the views
                    // were cleared meanwhile, the result is discarded.
                    if (mRlCarPreview == null || mRlCarPreview.getVisibility() == View.GONE) return;
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    SvgaHelper.adjustImageView(videoItem, svgaCarPlay);
                    svgaCarPlay.setLoops(-1);
                    svgaCarPlay.setImageDrawable(drawable);
                    svgaCarPlay.startAnimation();
                    // With clears-after-stop set, stopping the animation also clears the last
                    // frame shown.
                    svgaCarPlay.setClearsAfterStop(true);
                }

                @Override
                public void onError() {
                    // Only a toast is shown; the overlay stays open until the user closes it.
                    ToastUtils.show(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_44ed625b1914f08d820407a2b413dba6));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore() {
        getMvpPresenter().loadStoreByType(type);
    }
}
