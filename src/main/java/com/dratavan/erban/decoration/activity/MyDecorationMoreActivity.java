/*
 * Shows one category of the user's owned decorations, chosen by the integer "type" extra, and lets
 * the user select, equip, delete, preview, buy or renew items. onCreate reads the type and user
 * id, sets the title and grid or list layout, and asks the presenter to load the tab. The
 * presenter answers through one of the show*List callbacks, which builds the single adapter on its
 * first call and afterwards only swaps its list. Row taps go through DecorationItemClickListener,
 * which keeps selectedIndex and fills the bottom bar; the bar's operator button opens
 * DecorationPurchaseHelper, whose success callback reloads the tab. The using-state callbacks
 * rewrite the list so every non-matching item is cleared, then post an EventBus event.
 */
package com.dratavan.erban.decoration.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.decoration.purchase.DecorationPurchaseHelper;
import app.event.OnUseCarEvent;
import app.event.OnUseDressEvent;
import app.event.OnUseHeadWearEvent;
import app.decoration.DecorationConfirmListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.MainActivity;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.base.TitleBar;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.decoration.adapter.mine.MyCarAdapter;
import com.dratavan.erban.decoration.adapter.mine.MyChatBackgroundAdapter;
import com.dratavan.erban.decoration.adapter.mine.MyChatBubbleAdapter;
import com.dratavan.erban.decoration.adapter.mine.MyEnterEffectAdapter;
import com.dratavan.erban.decoration.adapter.mine.MyHeadWearAdapter;
import com.dratavan.erban.decoration.adapter.mine.MyMicHaloAdapter;
import com.dratavan.erban.decoration.adapter.mine.MyPrettyNoAdapter;
import com.dratavan.erban.decoration.adapter.mine.MyUserCenterFallingAdapter;
import com.dratavan.erban.decoration.dialog.PrettyNoExplainDialog;
import com.dratavan.erban.decoration.dialog.UserCenterFallingPreviewDialog;
import com.dratavan.erban.decoration.presenter.MyDecorationMorePresenter;
import com.dratavan.erban.ui.widget.recyclerview.decoration.SpacingDecoration;
import com.dratavan.erban.utils.SvgaHelper;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.decoration.bean.BaseDecoration;
import com.dratavan.xchat_android_core.decoration.bean.BaseDress;
import com.dratavan.xchat_android_core.decoration.bean.ISelectedState;
import com.dratavan.xchat_android_core.decoration.bean.IStoreItem;
import com.dratavan.xchat_android_core.decoration.bean.PrettyNo;
import com.dratavan.xchat_android_core.decoration.bean.UserDress;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import decorationview.MyDecorationMoreView;

import app.svga.SvgaLoader;

import java.net.URL;
import java.util.List;

/**
 * <p> 更多 个人中心 类型的页面 </p>
 */
@CreatePresenter(MyDecorationMorePresenter.class)
public class MyDecorationMoreActivity extends BaseMvpActivity<MyDecorationMoreView, MyDecorationMorePresenter> implements MyDecorationMoreView {

    /**
     * Plays the car effect inside the preview overlay; hideCarPreview stops it and drops its
     * drawable.
     */
    @BindView(R.id.svga_car_play)
    SVGAImageView mSvgaCarPlay;
    @BindView(R.id.rl_car_preview)
    RelativeLayout mRlCarPreview;
    @BindView(R.id.recycler_my_dress)
    RecyclerView mRecyclerMyDress;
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

    /**
     * Raw adapter created by whichever show*List callback runs first; its concrete class depends
     * on decorationType, and later callbacks cast its data to their own item type.
     */
    private BaseQuickAdapter adapter;

    /**
     * Read from the "type" extra with -2 as default; it drives the title, layout manager, bar kind
     * and operator action. With -2 every switch falls to its default: a three-column grid, no
     * title and no bar.
     */
    private int decorationType;
    /**
     * Read from the "uid" extra with 0 as default; handed to the presenter and to the chat
     * background adapter as the flag userId != 0.
     */
    private long userId;

    /**
     * Set by showDecorationBar, and by showDressBar for item types 6 and 7; read by
     * showDecorationPurchase. Pretty numbers never set it, since they buy through buyPrettyNo.
     */
    private BaseDecoration selectedDecoration;//装饰品

    // 供确认监听回调：使用指定靓号
    public static void usePrettyNo(MyDecorationMoreActivity activity, PrettyNo prettyNo) {
        activity.requestUsePrettyNo(prettyNo);
    }

    private void hideCarPreview() {
        if (mRlCarPreview == null) {// 防止空指针
            return;
        }
        // Stopping with clear and dropping the drawable frees the animation; hiding the overlay
        // also makes a still-running decode in playCarPreview skip playback.
        mSvgaCarPlay.stopAnimation(true);
        mSvgaCarPlay.setImageDrawable(null);
        mRlCarPreview.setVisibility(View.GONE);
    }

    /**
     * 设置RecyclerView的布局
     */
    private void setupRecyclerLayout() {
        // Example: types 2 and 8 get two columns, 3 gets a single vertical list, and 1, 4-7, 9 and
        // the -2 default get three columns.
        switch (decorationType) {
            case 2:
            case 8:
                GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
                mRecyclerMyDress.setLayoutManager(layoutManager);
                break;
            case 3:
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
                mRecyclerMyDress.setLayoutManager(linearLayoutManager);
                break;

            default:
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
                mRecyclerMyDress.setLayoutManager(gridLayoutManager);
                break;
        }

        // The spacing decoration is added on each call, so this runs once, from onCreate.
        mRecyclerMyDress.addItemDecoration(new SpacingDecoration(ScreenUtil.dip2px(10), ScreenUtil.dip2px(10), true));
    }

    /**
     * The tv_use button deletes the car when its status is 2 or it is disabled, otherwise toggles
     * driving; any other registered child (iv_play) opens the preview.
     */
    private void onCarChildClick(BaseQuickAdapter adapter, View view, int position) {
        CarInfo car = (CarInfo) adapter.getItem(position);
        if (view.getId() == R.id.tv_use) {
            if (car.getStatus() == 2 || !car.isEnableStatus()) {
                getMvpPresenter().deleteDress(2, car.getCarId());
            } else {
                getMvpPresenter().driveCar(car.getCarId(), !car.isUsing());
            }
        } else {
            // 预览按钮
            playCarPreview(car.getEffect());
        }
    }

    /**
     * Only tv_use is registered for this adapter, so the view id is not checked. Status 2 or 0
     * deletes under code 6 by dress id; otherwise usage is toggled by item id for this user.
     */
    private void onChatBackgroundChildClick(BaseQuickAdapter adapter, View view, int position) {
        BaseDress dress = (BaseDress) adapter.getItem(position);
        if (dress.getStatus() == 2 || dress.getStatus() == 0) {
            getMvpPresenter().deleteDress(6, dress.getDressId());
        } else {
            getMvpPresenter().useChatBackground(dress.getId(), userId, !dress.isUsed());
        }
    }

    /**
     * decorationType is the value captured when showDressList built the adapter, passed in rather
     * than read from the field.
     */
    private void onDressChildClick(int decorationType, BaseQuickAdapter adapter, View view, int position) {
        BaseDress dress = (BaseDress) adapter.getItem(position);
        if (view.getId() == R.id.tv_use) {
            if (dress.getStatus() == 2 || dress.getStatus() == 0) {
                getMvpPresenter().deleteDress(decorationType, dress.getDressId());
            } else {
                getMvpPresenter().useDress(dress.getId(), decorationType, !dress.isUsed());
            }
        }

        // iv_preview is registered only on the type 7 adapter, so this branch can fire only there.
        if (view.getId() == R.id.iv_preview) {
            UserCenterFallingPreviewDialog dialog = new UserCenterFallingPreviewDialog(this, dress.getPicAndroid());
            dialog.show();
        }
    }

    /**
     * Same rule as cars: status 2 or disabled deletes under code 1, otherwise the used flag is
     * toggled.
     */
    private void onHeadWearChildClick(BaseQuickAdapter adapter, View view, int position) {
        HeadWearInfo headWear = (HeadWearInfo) adapter.getItem(position);
        if (headWear.getStatus() == 2 || !headWear.isEnableStatus()) {
            getMvpPresenter().deleteDress(1, headWear.getHeadwearId());
        } else {
            getMvpPresenter().useHeadWear(headWear.getHeadwearId(), !headWear.isUsed());
        }
    }

    private void requestUsePrettyNo(PrettyNo prettyNo) {
        getMvpPresenter().usePrettyNo(prettyNo.getUserPrettyId());
    }

    /**
     * Handles row taps for every list and keeps a single selection through selectedIndex, which it
     * shares with selectItem and selectCurrentItem.
     */
    class DecorationItemClickListener implements OnItemClickListener {

        private IndexCallback callback;

        public DecorationItemClickListener() {
        }

        public DecorationItemClickListener(IndexCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            // The callback runs before the same-position check, so tapping the already-selected
            // pretty number still offers the switch dialog.
            if (callback != null) {
                callback.onIndexSelected(position);
            }
            if (selectedIndex == position) {
                return;
            }

            // Example: with row 1 selected, tapping row 4 clears and redraws row 1, marks and
            // redraws row 4, stores 4 and shows row 4 in the bar. The adapter's items must
            // implement ISelectedState for these casts.
            if (selectedIndex != -1) {
                ISelectedState selectedDressBeforeSwitch = (ISelectedState) adapter.getData().get(selectedIndex);
                selectedDressBeforeSwitch.setSelected(false);
                adapter.notifyItemChanged(selectedIndex);
            }

            //set current position select
            List<?> data = adapter.getData();
            ISelectedState dress = (ISelectedState) data.get(position);
            dress.setSelected(true);
            adapter.notifyItemChanged(position);

            selectedIndex = position;

            showItemBar(data.get(position));
        }
    }

    /**
     * A number already in use returns without a dialog; otherwise confirming runs
     * DecorationConfirmListener, which leads to usePrettyNo.
     */
    private void confirmSwitchPrettyNo(List data, int position) {
        PrettyNo prettyNo = (PrettyNo) data.get(position);
        if (prettyNo.isUsed()) {
            return;
        }
        getDialogManager().showOkCancelDialog(context.getString(R.string.confirm_for_switch_pretty_no,
                prettyNo.getPrettyNo()), context.getString(R.string.need_relogin__after_switch_pretty_no),
                context.getString(R.string.confirm), context.getString(R.string.cancel),
                new DecorationConfirmListener(this, prettyNo));
    }

    /**
     * The only delete path for pretty numbers, and it passes the item id, unlike the other lists
     * which pass the dress id; rows with other statuses do nothing here, and switching happens
     * through the row tap.
     */
    private void onPrettyNoChildClick(BaseQuickAdapter adapter, View view, int position) {
        BaseDress dress = (BaseDress) adapter.getItem(position);
        if (view.getId() == R.id.tv_use) {
            if (dress.getStatus() == 2 || dress.getStatus() == 0) {
                getMvpPresenter().deleteDress(8, dress.getId());
            }
        }
    }

    /**
     * 重新加载列表
     */
    private void reloadDecorationList() {
        // Success callback for pretty number purchases; reloads the current tab.
        getMvpPresenter().loadTab(decorationType);
    }

    /**
     * Success callback for the other purchases; does the same reload.
     */
    private void reloadAfterRenew() {
        getMvpPresenter().loadTab(decorationType);
    }


    /**
     * Uses the first selected pretty number, falling back to the first row, and wraps it in a
     * BaseDecoration marked as renewal and gold sale with the noble price and days, purchased
     * under type 7.
     */
    private void buyPrettyNo() {
        List<PrettyNo> datas = adapter.getData();
        PrettyNo selectedPrettyNo = datas.get(0);
        for (PrettyNo prettyNo : datas) {
            if (prettyNo.isSelected()) {
                selectedPrettyNo = prettyNo;
                break;
            }
        }

        BaseDecoration decoration = new BaseDecoration();
        decoration.setPrice(selectedPrettyNo.getPriceForNoble());
        decoration.setName(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_f3219cf02a71a58e2dda00afde52e9e0) + selectedPrettyNo.getPrettyNo());
        decoration.setDecorationId(selectedPrettyNo.getUserPrettyId());
        decoration.setRenew(true);
        decoration.setGoldSale(true);
        decoration.setDays(selectedPrettyNo.getDaysForNoble());

        DecorationPurchaseHelper.Options options =
                new DecorationPurchaseHelper.OptionsBuilder()
                        .setTargetUid(AuthModel.get().getCurrentUid())
                        .setNick(UserModel.get().getNick())
                        .setType(7)
                        .setDecoration(decoration)
                        .getOptions();

        DecorationPurchaseHelper helper = new DecorationPurchaseHelper(context, getDialogManager(), options);
        helper.show();
        // The callback is attached after show(), so a successful purchase reloads the list.
        helper.setSuccessCallback(this::reloadDecorationList);
    }

    /**
     * -1 means nothing is selected; otherwise it indexes the adapter's current list.
     */
    private int selectedIndex = -1;

    /**
     * 选择之前选中的元素
     */
    private void selectCurrentItem(List<? extends IStoreItem> data) {
        // Runs before setList, so adapter.getData() still holds the previous list and
        // selectedIndex points into it. The selection moves to the new row with the same compat
        // id. Example: old index 2 has compat id 15 and the new list has 15 at index 0, so index 0
        // is selected and shown in the bar.
        if (selectedIndex != -1) {
            List<IStoreItem> items = adapter.getData();
            IStoreItem item = items.get(selectedIndex);
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getCompatId() == item.getCompatId()) {
                    selectItem(data, i);
                    return;
                }
            }
            // The old selection is gone from the new list, so it is dropped; the bar keeps what it
            // showed before.
            selectedIndex = -1;
        } else {
            for (int i = 0; i < data.size(); i++) {
                // With no earlier selection the first item in use is preselected; if none is in
                // use nothing is selected.
                if (data.get(i).isUsingCompat()) {
                    selectItem(data, i);
                    break;
                }
            }
        }
    }

    /**
     * coinType 2 formats the price with the radish string; any other value uses the gold string.
     * The days text wraps the number between two resource strings.
     */
    private void showPriceBar(String name, int coinType, int price, int days, boolean renew) {
        mTvDressBarPrice.setVisibility(View.VISIBLE);
        mTvDressBarDays.setVisibility(View.VISIBLE);
        mTvDressBarOperator.setVisibility(View.VISIBLE);
        // The " /" separator keeps the name apart from the price that follows.
        mTvDressBarName.setText(name + " /");
        if (coinType == 2) {
            mTvDressBarPrice.setText(getString(R.string.how_much_radish, price));
        } else {
            mTvDressBarPrice.setText(getString(R.string.how_much_gold, price));
        }
        mTvDressBarDays.setText(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_84c40473414caf2ed4a7b1283e48bbf4)
                + days + AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_bc0f36539a38c7038d6a85ab0f4fb3ff));
        mTvDressBarOperator.setText(getString(renew ? R.string.text_renewals : R.string.text_buy));
    }

    /**
     * Limited items show only their limit description; otherwise the radish price is shown for
     * coinType 2 and the real price for any other coin type.
     */
    private void showDecorationBar(BaseDecoration decoration) {
        mFlDressBar.setVisibility(View.VISIBLE);
        selectedDecoration = decoration;
        if (selectedDecoration.isLimit()) {
            mTvDressBarName.setText(selectedDecoration.getLimitDesc());
            mTvDressBarPrice.setVisibility(View.GONE);
            mTvDressBarDays.setVisibility(View.GONE);
            mTvDressBarOperator.setVisibility(View.GONE);
        } else {
            showPriceBar(selectedDecoration.getName(), selectedDecoration.getCoinType(), selectedDecoration.getCoinType() == 2 ? selectedDecoration.getRealRadishPrice() : selectedDecoration.getRealPrice(), selectedDecoration.getDays(), selectedDecoration.isRenew());
        }
    }

    /**
     * Only item types 6 and 7 (excluding type 6 with id 10000) show a price and set
     * selectedDecoration; the other branches hide price, days and operator and leave
     * selectedDecoration as it was.
     */
    private void showDressBar(BaseDress dress) {
        mTvDressBarName.setText(dress.getProdName());
        mFlDressBar.setVisibility(View.VISIBLE);
        if (dress.isActivityLimit()) {
            mTvDressBarPrice.setVisibility(View.GONE);
            mTvDressBarDays.setVisibility(View.GONE);
            mTvDressBarOperator.setVisibility(View.GONE);
        } else if (dress.getItemType() == 6 && dress.getId() == 10000) {
            mTvDressBarPrice.setVisibility(View.GONE);
            mTvDressBarDays.setVisibility(View.GONE);
            mTvDressBarOperator.setVisibility(View.GONE);
        } else if (dress.getItemType() == 6 || dress.getItemType() == 7) {
            // Always passes coin type 1, so these prices use the gold string.
            showPriceBar(dress.getProdName(), 1, dress.getPrice(), dress.getValidDays(), dress.isRenew());

            // Builds a gold-sale decoration from the dress so the operator button can hand it to
            // showDecorationPurchase.
            BaseDecoration decoration = new BaseDecoration();
            decoration.setPrice(dress.getPrice());
            decoration.setName(dress.getProdName());
            decoration.setDecorationId(dress.getId());
            decoration.setRenew(dress.isRenew());
            decoration.setGoldSale(true);
            decoration.setDays(dress.getValidDays());
            selectedDecoration = decoration;
        } else {
            mTvDressBarPrice.setVisibility(View.GONE);
            mTvDressBarDays.setVisibility(View.GONE);
            mTvDressBarOperator.setVisibility(View.GONE);
        }
    }

    /**
     * This branch runs only when isRenew() is true, so the operator always reads as renewal here;
     * the name is the number placed between two resource strings.
     */
    private void showPrettyNoBar(PrettyNo prettyNo) {
        mFlDressBar.setVisibility(View.VISIBLE);
        if (prettyNo.isRenew()) {
            mTvDressBarName.setText(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_f3219cf02a71a58e2dda00afde52e9e0) + prettyNo.getPrettyNo() + AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_cce9940712af9392818df7ae2ec368a8));
            mTvDressBarPrice.setText(getString(R.string.how_much_gold, prettyNo.getPriceForNoble()));
            mTvDressBarDays.setText(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_84c40473414caf2ed4a7b1283e48bbf4)
                    + prettyNo.getDaysForNoble()
                    + AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_080cf937bcabd22a2165d26680f18ba0));
            mTvDressBarOperator.setText(getString(prettyNo.isRenew() ? R.string.text_renewals : R.string.text_buy));

            mTvDressBarPrice.setVisibility(View.VISIBLE);
            mTvDressBarDays.setVisibility(View.VISIBLE);
            mTvDressBarOperator.setVisibility(View.VISIBLE);
        } else {
            // Numbers that cannot be renewed show only their description, with no price, days or
            // button.
            mTvDressBarName.setText(prettyNo.getPrettyDesc());

            mTvDressBarPrice.setVisibility(View.GONE);
            mTvDressBarDays.setVisibility(View.GONE);
            mTvDressBarOperator.setVisibility(View.GONE);
        }
    }

    /**
     * The object must match the cast for each type; types not listed, such as the -2 default,
     * leave the bar untouched.
     */
    private void showItemBar(Object object) {
        switch (decorationType) {
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
                showDressBar((BaseDress) object);
                break;
            case 1:
            case 2:
                showDecorationBar((BaseDecoration) object);
                break;
            case 8:
                showPrettyNoBar((PrettyNo) object);
                break;
        }

    }

    /**
     * For type 8 the operator buys the pretty number; for other types it buys selectedDecoration.
     * Tapping the preview overlay closes it.
     */
    @OnClick({R.id.tv_dress_bar_operator, R.id.rl_car_preview})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_dress_bar_operator) {
            if (decorationType == 8) {
                buyPrettyNo();
            } else {
                showDecorationPurchase();
            }
        } else {
            hideCarPreview();
        }
    }

    /**
     * Each known type gets its resource title; type 8 also gets an explanation action, type 9 a
     * literal title, and other values no title.
     */
    private void initTitle() {
        switch (decorationType) {
            case 1:
                initTitleBar(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_3c0666782cc47476dfe529df258322ce));
                break;
            case 2:
                initTitleBar(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_fbbb6ec8273f32ef6ddf655950329029));
                break;
            case 3:
                initTitleBar(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_bbc3f04e74ffae293b6085709403e804));
                break;
            case 4:
                initTitleBar(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_7f6c4638f3625253633a79c276648cce));
                break;
            case 5:
                initTitleBar(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_c259c163a54dd996d57b23c187a6bc5c));
                break;
            case 6:
                initTitleBar(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_4e8c75e6d0d0beef3994c687f308d3a6));
                break;
            case 7:
                initTitleBar(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_aabaef060da55a6705ce0ccf16f9b27d));
                break;
            case 8:
                initTitleBar(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_df7739fb87a30d78def1ccd9cf627ca9));
                mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.ic_my_pretty_no_explain, R.string.title_action_explanation) {
                    @Override
                    public void performAction(View view) {
                        new PrettyNoExplainDialog(MyDecorationMoreActivity.this).show();
                    }
                });
                break;
            case 9:
                initTitleBar("麦位气泡");
                break;
            default:
        }
    }

    /**
     * Sets the flag without notifying, because the following setList in each show*List callback
     * redraws the rows.
     */
    private void selectItem(List<? extends ISelectedState> data, int position) {
        selectedIndex = position;
        ISelectedState dress = data.get(position);
        dress.setSelected(true);
        showItemBar(data.get(position));
    }

    /**
     * The purchase type follows the class of selectedDecoration: HeadWearInfo gives 1, CarInfo
     * gives 2, and anything else, such as the decoration built in showDressBar, gives 5.
     */
    private void showDecorationPurchase() {
        int targetType;
        if (selectedDecoration instanceof HeadWearInfo) {
            targetType = 1;
        } else if (selectedDecoration instanceof CarInfo) {
            targetType = 2;
        } else {
            targetType = 5;
        }

        DecorationPurchaseHelper.Options options =
                new DecorationPurchaseHelper.OptionsBuilder()
                        .setTargetUid(AuthModel.get().getCurrentUid())
                        .setNick(UserModel.get().getNick())
                        .setType(targetType)
                        .setDecoration(selectedDecoration)
                        .getOptions();

        DecorationPurchaseHelper helper = new DecorationPurchaseHelper(context, getDialogManager(), options);
        helper.show();
        helper.setSuccessCallback(this::reloadAfterRenew);
    }

    /**
     * The overlay is shown first, then the SVGA file is decoded from the URL through the shared
     * parser; a malformed effect string throws from new URL and is only logged, and tapping the
     * overlay still closes it.
     */
    private void playCarPreview(String effect) {
        mRlCarPreview.setVisibility(View.VISIBLE);
        try {
            URL url = new URL(effect);
            SvgaLoader.getInstance().getParser().decodeFromURL(url, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    // 防止当用户点击了隐藏时候，但是 parser 还是调用了，这时候就不会回调。
                    if (mSvgaCarPlay == null) {
                        return;
                    }
                    // The user closed the overlay before decoding finished, so nothing is played.
                    if (mRlCarPreview.getVisibility() == View.GONE) {
                        return;
                    }
                    // The view is sized to the animation before the drawable is set and started.
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    SvgaHelper.adjustImageView(videoItem, mSvgaCarPlay);
                    mSvgaCarPlay.setImageDrawable(drawable);
                    mSvgaCarPlay.startAnimation();
                    // Clears the last frame when the animation stops.
                    mSvgaCarPlay.setClearsAfterStop(true);
                }

                @Override
                public void onError() {
                    // Decode failures show a toast and leave the overlay open.
                    ToastUtils.show(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_44ed625b1914f08d820407a2b413dba6));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The "type" and "uid" extras are the keys onCreate reads back.
     */
    public static void launch(Context context, int type, long userId) {
        Intent intent = new Intent(context, MyDecorationMoreActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("uid", userId);
        context.startActivity(intent);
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
    protected boolean isMaskNightMode() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_decoration_more);
        if (needAddMask())
            addNightModeMask();
        // A missing type gives -2 and a missing uid gives 0.
        decorationType = getIntent().getIntExtra("type", -2);
        userId = getIntent().getLongExtra("uid", 0L);
        initTitle();

        // The presenter gets the user id before the first load request.
        getMvpPresenter().setUserId(userId);
        getMvpPresenter().loadTab(decorationType);
        setupRecyclerLayout();
    }

    @SuppressLint({"CheckResult", "NotifyDataSetChanged"})
    @Override
    public void showPrettyNoList(List<PrettyNo> prettyNos) {
        // The adapter and its listeners are built only on the first delivery; later deliveries
        // only replace the data.
        if (adapter == null) {
            adapter = new MyPrettyNoAdapter();
            // The adapter is built once per screen, so this callback reads the adapter's current
            // list.
            adapter.setOnItemClickListener(new DecorationItemClickListener(pos -> confirmSwitchPrettyNo(adapter.getData(), pos)));
            // Blank 50dp footer adds space below the last row.
            View footer = new View(this);
            footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(50)));
            adapter.setFooterView(footer);
            mRecyclerMyDress.setAdapter(adapter);

            adapter.addChildClickViewIds(R.id.tv_use);
            adapter.setOnItemChildClickListener((adapter, view, position) -> onPrettyNoChildClick(adapter, view, position));
        }
        // Must come before setList, since selectCurrentItem reads the previous list to carry the
        // selection over.
        selectCurrentItem(prettyNos);
        adapter.setList(prettyNos);
    }

    /**
     * Left empty.
     */
    @Override
    public void showUserDressList(List<UserDress> datas) {
    }

    @Override
    public void showCarList(List<CarInfo> datas) {
        if (adapter == null) {
            adapter = new MyCarAdapter();
            // Besides tv_use, iv_play is registered; onCarChildClick treats any id other than
            // tv_use as the preview button.
            adapter.addChildClickViewIds(R.id.tv_use, R.id.iv_play);
            adapter.setOnItemChildClickListener((adapter, view, position) -> onCarChildClick(adapter, view, position));
            // 增加底部的边距
            View footer = new View(this);
            footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(50)));
            adapter.setFooterView(footer);

            // No index callback, so a row tap only moves the selection and updates the bar.
            adapter.setOnItemClickListener(new DecorationItemClickListener());
            mRecyclerMyDress.setAdapter(adapter);
        }
        selectCurrentItem(datas);
        adapter.setList(datas);
    }

    @Override
    public void showChatBackgroundList(List<BaseDress> datas) {
        if (adapter == null) {
            // The adapter gets only whether a user id was given.
            adapter = new MyChatBackgroundAdapter(userId != 0);
            adapter.addChildClickViewIds(R.id.tv_use);
            adapter.setOnItemChildClickListener((adapter, view, position) -> onChatBackgroundChildClick(adapter, view, position));
            View footer = new View(this);
            footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(50)));
            adapter.setFooterView(footer);
            adapter.setOnItemClickListener(new DecorationItemClickListener());
            mRecyclerMyDress.setAdapter(adapter);
        }
        selectCurrentItem(datas);
        adapter.setList(datas);
    }

    @Override
    public void showHeadWearList(List<HeadWearInfo> datas) {
        if (adapter == null) {
            adapter = new MyHeadWearAdapter();
            adapter.addChildClickViewIds(R.id.tv_use);
            // Method reference with the same signature as the lambdas used by the other lists.
            adapter.setOnItemChildClickListener(this::onHeadWearChildClick);
            View footer = new View(this);
            footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(50)));
            adapter.setFooterView(footer);
            adapter.setOnItemClickListener(new DecorationItemClickListener());
            mRecyclerMyDress.setAdapter(adapter);
        }
        selectCurrentItem(datas);
        adapter.setList(datas);
    }

    @Override
    public void showDressList(List<BaseDress> datas, int decorationType) {
        if (adapter == null) {
            // Types 4, 5, 9, 3 and 7 each get their adapter; type 7 also registers iv_preview so
            // previews reach onDressChildClick.
            switch (decorationType) {
                case 4:
                    adapter = new MyMicHaloAdapter();
                    break;
                case 5:
                case 9:
                    adapter = new MyChatBubbleAdapter();
                    break;
                case 3:
                    adapter = new MyEnterEffectAdapter(1);
                    break;
                case 7:
                    adapter = new MyUserCenterFallingAdapter();
                    adapter.addChildClickViewIds(R.id.iv_preview);
                    break;
            }
            adapter.addChildClickViewIds(R.id.tv_use);
            // The lambda captures this method's decorationType parameter, which is then passed to
            // onDressChildClick.
            adapter.setOnItemChildClickListener((adapter, view, position) -> onDressChildClick(decorationType, adapter, view, position));

            adapter.setOnItemClickListener(new DecorationItemClickListener());

            View footer = new View(this);
            footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(50)));
            adapter.setFooterView(footer);
            mRecyclerMyDress.setAdapter(adapter);
        }

        selectCurrentItem(datas);
        adapter.setList(datas);
    }


    @Override
    public void onDressUsingChanged(int dressId, int decorationType, boolean isUsed) {
        // Gives the matching dress the new state and clears every other dress in use, redrawing
        // only changed rows. Example: with dress 5 in use, turning 8 on sets 8 used and 5 unused,
        // redrawing both; turning 8 off clears 8 and changes nothing else.
        List<BaseDress> datas = adapter.getData();
        for (int i = 0; i < datas.size(); i++) {
            BaseDress dress = datas.get(i);
            if (dress.getId() == dressId) {
                dress.setUsed(isUsed);
                adapter.notifyItemChanged(i);
            } else {
                // 替换完后，如果之前有使用的设置为没使用，其他的都是不使用
                if (dress.isUsed()) {
                    dress.setUsed(false);
                    adapter.notifyItemChanged(i);
                }
            }
        }
        // Other screens learn of the change through this EventBus post.
        org.greenrobot.eventbus.EventBus.getDefault().post(new OnUseDressEvent(dressId, decorationType, isUsed));
    }

    @Override
    public void onCarUsingChanged(int carId, boolean isUsed) {
        // Same rule for cars: the matching car takes the new state, and every other car in use is
        // switched off and redrawn.
        List<CarInfo> datas = adapter.getData();
        for (int i = 0; i < datas.size(); i++) {
            CarInfo car = datas.get(i);
            if (car.getCarId() == carId) {
                car.setUsing(isUsed);
                adapter.notifyItemChanged(i);
            } else {
                if (car.isUsing()) {
                    car.setUsing(false);
                    adapter.notifyItemChanged(i);
                }
            }
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new OnUseCarEvent(carId, isUsed));
    }

    @Override
    public void onHeadWearUsingChanged(int headWearId, boolean isUsed) {
        // Same rule for head wear, followed by its own event.
        List<HeadWearInfo> datas = adapter.getData();
        for (int i = 0; i < datas.size(); i++) {
            HeadWearInfo info = datas.get(i);
            if (info.getHeadwearId() == headWearId) {
                info.setUsed(isUsed);
                adapter.notifyItemChanged(i);
            } else {
                if (info.isUsed()) {
                    info.setUsed(false);
                    adapter.notifyItemChanged(i);
                }
            }
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new OnUseHeadWearEvent(headWearId, isUsed));
    }

    /**
     * Left empty.
     */
    @Override
    public void onCoinsUpdated(int goldNum, int beanNum) {

    }

    @Override
    public void openMainPage(int tab) {
        // New task plus clear task finishes the existing activities so MainActivity becomes the
        // root; the tab argument is not read.
        Intent intent = new Intent(MyDecorationMoreActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onSwitchSucceeded() {
        // Reloads the tab after a successful pretty number switch.
        getMvpPresenter().loadTab(decorationType);
        selectedIndex = -1;//清除之前的选中状态，防止在重新加载的时候尝试勾选并不存在的元素
    }

    /**
     * Lets the pretty number list react to the tapped position before the selection logic runs.
     */
    interface IndexCallback {
        void onIndexSelected(int index);
    }

}
