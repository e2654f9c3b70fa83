/*
 * Shows the user's owned decorations grouped by type in a vertical list, with a bottom bar giving
 * the price and the buy or renew action for a selected item, and a car animation preview. The
 * presenter's load ends in showUserDresses, which keeps the groups in dressList and passes them to
 * the adapter. The set*Used callbacks later flip flags inside those same groups and notify the
 * adapter row by row. EventBus events either forward a request to the presenter or update the
 * screen. Price events fill the bar and set decoration, which showBuyDialog reads, so a price
 * event must run before the operator button is tapped.
 */
package com.dratavan.erban.decoration.activity;

import app.event.DeleteDressEvent;
import app.event.OnUseCarEvent;
import app.event.OnUseDressEvent;
import app.event.OnUseHeadWearEvent;
import app.event.ShowDecorationPriceEvent;
import app.event.ShowDressPriceEvent;
import app.event.ShowPrettyPriceEvent;
import app.event.ShowSvgaEvent;
import app.event.UseCarPresenterEvent;
import app.event.UseDressPresenterEvent;
import app.event.UseHeadWearPresenterEvent;
import app.decoration.purchase.DecorationPurchaseHelper;
import app.svga.SvgaLoader;
import view.MyDecorationView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.tencent.qgame.animplayer.AnimView;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.decoration.adapter.mine.MyDecorationAdapter;
import com.dratavan.erban.decoration.dialog.PrettyNoExplainDialog;
import com.dratavan.erban.decoration.presenter.MyDecorationPresenter;
import com.dratavan.erban.ext.VapExtKt;
import com.dratavan.erban.utils.SvgaHelper;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.decoration.bean.BaseDecoration;
import com.dratavan.xchat_android_core.decoration.bean.BaseDress;
import com.dratavan.xchat_android_core.decoration.bean.PrettyNo;
import com.dratavan.xchat_android_core.decoration.bean.UserDress;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.net.URL;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * <p> 我的装扮页面 </p>
 *
 */
@CreatePresenter(MyDecorationPresenter.class)
public class MyDecorationActivity extends BaseMvpActivity<MyDecorationView, MyDecorationPresenter> implements MyDecorationView {

    @BindView(R.id.recycler_my_decoration)
    RecyclerView mRecyclerMyDecoration;
    @BindView(R.id.svga_car_play)
    SVGAImageView mSvgaCarPlay;
    @BindView(R.id.rl_car_preview)
    RelativeLayout mRlCarPreview;

    @BindView(R.id.fl_dress_bar)
    FrameLayout mFlDressBar;
    @BindView(R.id.tv_dress_bar_name)
    TextView mTvDressBarName;
    @BindView(R.id.tv_dress_bar_price)
    TextView mTvDressBarPrice;
    @BindView(R.id.tv_dress_bar_days)
    TextView mTvDressBarDays;
    @BindView(R.id.tv_dress_bar_operator)
    TextView mTvDressBarOperator;
    @BindView(R.id.vap_car_play)
    AnimView vapCarPlay;

    private MyDecorationAdapter adapter;

    /**
     * Purchase target for the bar's operator button, read by showBuyDialog. It is set by a
     * renewable pretty-number event, by a dress event of item type 6 or 7, or by any decoration
     * event. It is null until one of these has run, and keeps its last value when a later event
     * hides the button.
     */
    private BaseDecoration decoration;
    /**
     * Groups from the latest showUserDresses call. The three set*Used methods search it by dress
     * type, so it must have been set before any of them runs.
     */
    private List<UserDress> dressList;

    public static void start(Context context) {
        // The intent carries no extras; the screen loads its own data in init.
        context.startActivity(new Intent(context, MyDecorationActivity.class));
    }

    @Override
    protected int getStatusBarType() {
        return 4;
    }

    @Override
    protected boolean isTitleBarAutoSteep() {
        return true;
    }

    @Override
    protected int getTitleBarViewResId() {
        return com.luck.picture.lib.R.id.toolbar;
    }

    @Override
    protected boolean needSteepStateBar() {
        return false;
    }

    @Override
    protected boolean isMaskNightMode(){
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_decoration);

        if (needAddMask()) {
            addNightModeMask();
        }

        // Paired with the unregister in onDestroy; the @Subscribe methods below receive events, on
        // the main thread, only between the two calls.
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void init() {
        // Requests the data, then sets up the list. The list gets an empty-state layout, a blank
        // 50dp footer that adds space below the last row, and child clicks on tv_more and iv_title
        // routed to onDressChildClick.
        getMvpPresenter().loadData();

        mRecyclerMyDecoration.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new MyDecorationAdapter();
        mRecyclerMyDecoration.setAdapter(adapter);
        adapter.setEmptyView(R.layout.fragment_no_data_large_iv);
        View view = new View(this);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(50.0F)));
        adapter.setFooterView(view);
        adapter.addChildClickViewIds(R.id.tv_more, R.id.iv_title);
        adapter.setOnItemChildClickListener((adapter, view1, position) -> {
            onDressChildClick(adapter, view1, position);
        });
    }

    private void onDressChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the clicked group from the adapter's own data by its position. tv_more opens the
        // full list for that group's dress type, passing the cached login uid, or 0 when no user
        // info is cached. iv_title opens the pretty-number explanation dialog.
        UserDress userDress = (UserDress) this.adapter.getData().get(position);
        int dressType = userDress.getDressType();

        if (view.getId() == R.id.tv_more) {
            MyDecorationMoreActivity.launch(MyDecorationActivity.this, dressType, UserModel.get().getCacheLoginUserInfo() != null ? UserModel.get().getCacheLoginUserInfo().getUid() : 0L);
        }

        if (view.getId() == R.id.iv_title) {
            new PrettyNoExplainDialog(MyDecorationActivity.this).show();
        }
    }

    @OnClick({tech.sud.mgp.R.id.iv_back, R.id.iv_close, R.id.tv_dress_bar_operator})
    public void onClick(View view) {
        // Back finishes the screen, close stops the car preview, and the bar's operator button
        // opens the purchase dialog for the current decoration.
        int id = view.getId();
        if (id == tech.sud.mgp.R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_close) {
            hideCarPreview();
        } else if (id == R.id.tv_dress_bar_operator) {
            showBuyDialog();
        }
    }

    private void hideCarPreview() {
        // Stops the SVGA player with clearing, drops its drawable and sets the container GONE. A
        // pending parse in playCarSvga sees GONE and skips playback. The VAP view is stopped only
        // if it is running.
        if (mRlCarPreview != null) {
            mSvgaCarPlay.stopAnimation(true);
            mSvgaCarPlay.setImageDrawable(null);
            mRlCarPreview.setVisibility(View.GONE);
        }
        if (vapCarPlay != null && vapCarPlay.isRunning()) {
            vapCarPlay.stopPlay();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteDressEvent(DeleteDressEvent event) {
        // An event without a type or an id only clears the selection and reloads the list;
        // otherwise the presenter is asked to delete that dress.
        if (event.getDressType() == null || event.getDressId() == null) {
            adapter.resetSelection();
            getMvpPresenter().loadData();
        } else {
            getMvpPresenter().deleteDress(event.getDressId(), event.getDressType());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUseDressEvent(UseDressPresenterEvent event) {
        // The two overloads split by event class: UseDressPresenterEvent asks the presenter for
        // the change, while OnUseDressEvent applies a finished change to the list. The car and
        // headwear pairs below follow the same split.
        getMvpPresenter().useDress(event.getId(), event.getDressType(), event.isUse());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUseDressEvent(OnUseDressEvent event) {
        setDressUsed(event.getId(), event.getDressType(), event.isUse());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUseCarEvent(OnUseCarEvent event) {
        setCarUsed(event.getCarId(), event.isUse());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUseCarEvent(UseCarPresenterEvent event) {
        getMvpPresenter().driveThisCar(event.getCarId(), event.isUse());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUseHeadWearEvent(OnUseHeadWearEvent event) {
        setHeadWearUsed(event.getHeadWearId(), event.isUse());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUseHeadWearEvent(UseHeadWearPresenterEvent event) {
        getMvpPresenter().useHeadWear(event.getHeadWearId(), event.isUse());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowPrettyPriceEvent(ShowPrettyPriceEvent event) {
        PrettyNo prettyNo = event.getPrettyNo();
        mFlDressBar.setVisibility(View.VISIBLE);
        // Only a renewable pretty number gets the price, the days and the operator button. It also
        // becomes a BaseDecoration with sale type 7, sold for gold, for showBuyDialog. Otherwise
        // only the description is shown, and decoration keeps its previous value.
        if (prettyNo.isRenew()) {
            mTvDressBarPrice.setVisibility(View.VISIBLE);
            mTvDressBarDays.setVisibility(View.VISIBLE);
            mTvDressBarOperator.setVisibility(View.VISIBLE);
            mTvDressBarName.setText(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_f3219cf02a71a58e2dda00afde52e9e0) + prettyNo.getPrettyNo() + AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_cce9940712af9392818df7ae2ec368a8));
            mTvDressBarPrice.setText(getString(R.string.how_much_gold, prettyNo.getPriceForNoble()));
            mTvDressBarDays.setText(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_84c40473414caf2ed4a7b1283e48bbf4) + prettyNo.getDaysForNoble() + AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_080cf937bcabd22a2165d26680f18ba0));
            mTvDressBarOperator.setText(getString(prettyNo.isRenew() ? R.string.text_renewals : R.string.text_buy));

            // The purchase name is the prefix plus the number, without the suffix that the bar
            // text adds.
            decoration = new BaseDecoration();
            decoration.setPrice(prettyNo.getPriceForNoble());
            decoration.setName(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_f3219cf02a71a58e2dda00afde52e9e0) + prettyNo.getPrettyNo());
            decoration.setDecorationId(prettyNo.getUserPrettyId());
            decoration.setRenew(true);
            decoration.setGoldSale(true);
            decoration.setDays(prettyNo.getDaysForNoble());

            decoration.setDecorationSaleType(7);
        } else {
            mTvDressBarName.setText(prettyNo.getPrettyDesc());
            mTvDressBarPrice.setVisibility(View.GONE);
            mTvDressBarDays.setVisibility(View.GONE);
            mTvDressBarOperator.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowDressPriceEvent(ShowDressPriceEvent event) {
        BaseDress dress = event.getDress();

        // The name is always shown. An item of type 6 or 7 without an activity limit gets a gold
        // price (coinType 1), days and the button, and becomes a BaseDecoration with sale type 5.
        // Limited items or other item types show only the name and leave decoration as it was.
        mTvDressBarName.setText(dress.getProdName());
        mFlDressBar.setVisibility(View.VISIBLE);
        if (dress.isActivityLimit()) {
            mTvDressBarPrice.setVisibility(View.GONE);
            mTvDressBarDays.setVisibility(View.GONE);
            mTvDressBarOperator.setVisibility(View.GONE);
        } else if (dress.getItemType() == 6 || dress.getItemType() == 7) {
            showDressBarPrice(dress.getProdName(), 1, dress.getPrice(), dress.getValidDays(), dress.isRenew());
            decoration = new BaseDecoration();
            decoration.setPrice(dress.getPrice());
            decoration.setName(dress.getProdName());
            decoration.setDecorationId(dress.getId());
            decoration.setRenew(dress.isRenew());
            decoration.setGoldSale(true);
            decoration.setDays(dress.getValidDays());
            decoration.setDecorationSaleType(5);
        } else {
            mTvDressBarPrice.setVisibility(View.GONE);
            mTvDressBarDays.setVisibility(View.GONE);
            mTvDressBarOperator.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowDecorationPriceEvent(ShowDecorationPriceEvent event) {
        mFlDressBar.setVisibility(View.VISIBLE);
        // Unlike the other price events, this one makes the event's decoration the purchase target
        // even when it is limited; in that case only the limit text is shown.
        decoration = event.getDecoration();
        if (decoration.isLimit()) {
            mTvDressBarName.setText(decoration.getLimitDesc());
            mTvDressBarPrice.setVisibility(View.GONE);
            mTvDressBarDays.setVisibility(View.GONE);
            mTvDressBarOperator.setVisibility(View.GONE);
        } else {
            // coinType 2 selects the real radish price; any other value selects the real gold
            // price.
            showDressBarPrice(decoration.getName(), decoration.getCoinType(), decoration.getCoinType() == 2 ? decoration.getRealRadishPrice() : decoration.getRealPrice(), decoration.getDays(), decoration.isRenew());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showSvga(ShowSvgaEvent event) {
        // The container is shown first, because playCarSvga's callback skips playback while it is
        // GONE. A non-empty SVGA URL is played; otherwise the VAP URL is played in the other view.
        mRlCarPreview.setVisibility(View.VISIBLE);
        if (event.getSvgaUrl() != null && !event.getSvgaUrl().isEmpty()) {
            playCarSvga(event.getSvgaUrl());
        } else {
            VapExtKt.loadAndPlay(vapCarPlay, event.getVapUrl());
        }
    }

    private void hideDressBarAndRefresh() {
        // Runs after a successful purchase: it hides the bar, reloads the list and clears the
        // selection.
        mFlDressBar.setVisibility(View.GONE);
        getMvpPresenter().loadData();
        adapter.resetSelection();
    }

    /**
     * Shows and fills the price, days and operator views, and adds " /" to the name. coinType 2
     * uses the radish text and any other value the gold text; for example, coinType 2 with price
     * 30 formats how_much_radish with 30. isRenew picks the renewals text over the buy text.
     */
    private void showDressBarPrice(String name, int coinType, int price, int days, boolean isRenew) {
        mTvDressBarPrice.setVisibility(View.VISIBLE);
        mTvDressBarDays.setVisibility(View.VISIBLE);
        mTvDressBarOperator.setVisibility(View.VISIBLE);

        mTvDressBarName.setText(name + " /");
        if (coinType == 2) {
            mTvDressBarPrice.setText(getString(R.string.how_much_radish, price));
        } else {
            mTvDressBarPrice.setText(getString(R.string.how_much_gold, price));
        }
        mTvDressBarDays.setText(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_84c40473414caf2ed4a7b1283e48bbf4) + days + AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_bc0f36539a38c7038d6a85ab0f4fb3ff));
        mTvDressBarOperator.setText(getString(isRenew ? R.string.text_renewals : R.string.text_buy));
    }

    /**
     * 更新座驾使用状态
     *
     * @param carId   座驾id
     * @param isDrive 是否在使用
     */
    @Override
    public void setCarUsed(int carId, boolean isDrive) {

        // Takes the first group of dress type 2 and, in its car list, sets the matching car to
        // isDrive and clears every other car marked in use, notifying each changed row by index.
        // For example, with cars [A in use, B] and carId B with true, A is cleared and row 0
        // notified, then B is set and row 1 notified. With no type-2 group, or a null car list,
        // nothing changes.
        List<CarInfo> carInfoList = null;

        for (int i = 0; i < dressList.size(); i++) {
            if (dressList.get(i).getDressType() == 2) {
                carInfoList = dressList.get(i).getCarportVos();
                break;
            }
        }

        if (carInfoList == null) return;

        for (int i = 0; i < carInfoList.size(); i++) {
            CarInfo carInfo = carInfoList.get(i);
            if (carInfo.getCarId() == carId) {
                carInfo.setUsing(isDrive);
                this.adapter.notifyCarItemChanged(i);
            } else {
                if (carInfo.isUsing()) {
                    carInfo.setUsing(false);
                    this.adapter.notifyCarItemChanged(i);
                }
            }
        }
    }

    @Override
    public void setHeadWearUsed(int headwearId, boolean isUse) {

        // The same rule as setCarUsed, applied to the headwear list of the first group of dress
        // type 1, with rows matched by headwear id.
        List<HeadWearInfo> headWearInfoList = null;
        for (int i = 0; i < dressList.size(); i++) {
            if (dressList.get(i).getDressType() == 1) {
                headWearInfoList = dressList.get(i).getHeadwearVos();
                break;
            }
        }

        if (headWearInfoList == null) return;

        for (int i = 0; i < headWearInfoList.size(); i++) {
            HeadWearInfo headWearInfo = headWearInfoList.get(i);
            if (headWearInfo.getHeadwearId() == headwearId) {
                headWearInfo.setUsed(isUse);
                this.adapter.notifyHeadWearItemChanged(i);
            } else {
                if (headWearInfo.isUsed()) {
                    headWearInfo.setUsed(false);
                    this.adapter.notifyHeadWearItemChanged(i);
                }
            }
        }
    }

    @Override
    public void setDressUsed(int dressId, int dressType, boolean isUse) {

        // The same rule again, but the group is chosen by the given dressType and its
        // getUserDressVo list, and each notification carries the type. This local dressList
        // shadows the field, which is reached through this.dressList.
        List<BaseDress> dressList = null;
        for (int i = 0; i < this.dressList.size(); i++) {
            if (this.dressList.get(i).getDressType() == dressType) {
                dressList = this.dressList.get(i).getUserDressVo();
                break;
            }
        }

        if (dressList == null) return;

        for (int i = 0; i < dressList.size(); i++) {
            BaseDress baseDress = dressList.get(i);
            if (baseDress.getId() == dressId) {
                baseDress.setUsed(isUse);
                this.adapter.notifyDressItemChanged(dressType, i);
            } else {
                if (baseDress.isUsed()) {
                    baseDress.setUsed(false);
                    this.adapter.notifyDressItemChanged(dressType, i);
                }
            }
        }
    }

    @Override
    public void onDressChanged(int dressId, int type) {
        // The id and type are not used; any change clears the selection and reloads every group.
        adapter.resetSelection();
        getMvpPresenter().loadData();
    }

    @Override
    public void showUserDresses(List<UserDress> dressList) {
        // Keeps the list for the set*Used lookups before handing it to the adapter.
        this.dressList = dressList;
        adapter.setList(dressList);
    }

    private void showBuyDialog() {
        // Needs decoration to be set by a price event first.
        int decorationSaleType = decoration.getDecorationSaleType();

        //如果是头饰要设置一下头饰的销售类型
        int type = decoration instanceof HeadWearInfo ? 1 : decorationSaleType;
        // A HeadWearInfo forces type 1 and a CarInfo forces type 2. Anything else keeps its own
        // sale type, for example 7 for a pretty number or 5 for a type 6 or 7 dress.
        type = decoration instanceof CarInfo ? 2 : type;

        DecorationPurchaseHelper.Options options = new DecorationPurchaseHelper.OptionsBuilder()
                .setTargetUid(AuthModel.get().getCurrentUid())
                .setNick(UserModel.get().getNick())
                .setType(type)
                .setDecoration(decoration)
                .getOptions();

        DecorationPurchaseHelper helper = new DecorationPurchaseHelper(context, getDialogManager(), options);
        helper.show();
        // After a successful purchase, the bar is hidden and the list reloads through
        // hideDressBarAndRefresh.
        helper.setSuccessCallback(this::hideDressBarAndRefresh);

    }

    private void playCarSvga(String url) {
        // Decoding runs through the shared parser with a completion callback. A malformed URL is
        // caught and printed, and a decode error shows a toast.
        try {
            URL svgaUrl = new URL(url);
            SvgaLoader.getInstance().getParser().decodeFromURL(svgaUrl, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {

                    // Parsing finishes later. Skip playback if unbind has cleared the view or the
                    // preview container has been set to GONE meanwhile.
                    if (mSvgaCarPlay == null) {
                        return;
                    }

                    if (mRlCarPreview == null || mRlCarPreview.getVisibility() == View.GONE) {
                        return;
                    }

                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);

                    // Sizes the view from the animation's data before the drawable is attached and
                    // started; setClearsAfterStop(true) then clears the frame when playback stops.
                    SvgaHelper.adjustImageView(svgaVideoEntity, mSvgaCarPlay);

                    mSvgaCarPlay.setImageDrawable(drawable);
                    mSvgaCarPlay.startAnimation();
                    mSvgaCarPlay.setClearsAfterStop(true);
                }

                @Override
                public void onError() {
                    ToastUtils.show(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_44ed625b1914f08d820407a2b413dba6));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
