/*
 * Shows a store decoration preview and turns its buttons into buy, gift or detail actions. The
 * constructor stores the target user, the decoration and the preview mode. onCreate binds the
 * layout with ButterKnife, then refreshView decides which image, price and button groups are
 * visible. Clicks go through onClick, which opens DecorationSendActivity, builds a
 * DecorationPurchaseHelper through submitOrder, or runs onDetailClick, and then dismisses the
 * dialog. A successful purchase refreshes the current user's info.
 */
package com.dratavan.erban.decoration.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.decoration.purchase.DecorationPurchaseHelper;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.common.widget.CircleImageView;
import com.dratavan.erban.home.widget.HeadWearView;
import com.dratavan.erban.ui.user.decorationsend.DecorationSendActivity;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.erban.ui.widget.dialog.BaseDialog;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.decoration.bean.BaseDecoration;
import com.dratavan.xchat_android_core.decoration.headwear.HeadwearModel;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

/**
 * <p> 商店道具预览 </p>
 *
 */
public class StoreItemPreviewDialog extends BaseDialog {
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.iv_head_wear)
    ImageView mIvHeadWear;
    @BindView(R.id.head_wear_img)
    HeadWearView headWearImg;
    @BindView(R.id.iv_note)
    ImageView mIvNote;
    @BindView(R.id.tv_des)
    TextView mTvDes;

    @BindView(R.id.group_price)
    Group mGroupPrice;
    @BindView(R.id.group_btn_buy)
    Group mGroupBtnBuy;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_buy)
    TextView mTvBuy;

    private final BaseDecoration decoration;
    /**
     * Chooses both the layout mode in refreshView and the order type sent by submitOrder.
     */
    private final int previewType;
    /**
     * Not final because refreshView may fill it from the cached login user when it is null.
     */
    private UserInfo userInfo;

    //previewType == 1 时显示头像和头饰，其它值只显示道具图片
    public StoreItemPreviewDialog(Context context, UserInfo userInfo, BaseDecoration decoration, int previewType) {
        super(context, R.style.dialog);
        this.userInfo = userInfo;
        this.decoration = decoration;
        this.previewType = previewType;
    }

    @OnClick({R.id.tv_giving, R.id.tv_buy, R.id.tv_des})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_giving://送给朋友
                //如果赠送给本人，则跳转到购买赠送页面
                if (userInfo.getUid() == AuthModel.get().getCurrentUid()) {
                    DecorationSendActivity.startDecorationSend(getContext(), decoration);
                } else {
                    // Gift types: previewType 1 gives 3, any other value gives 4.
                    submitOrder(previewType == 1 ? 3 : 4);
                }
                break;
            case R.id.tv_buy://点击购买（续费）
                // Buy types: previewType 1 gives 1, any other value gives 2; the same call serves
                // renewals.
                submitOrder(previewType == 1 ? 1 : 2);
                break;
            case R.id.tv_des:
                onDetailClick();
                break;
        }
        // This runs after submitOrder has shown the purchase helper, which was built with
        // getDialogManager().
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_store_preview);
        ButterKnife.bind(this);
        refreshView();
    }

    @SuppressLint("CheckResult")
    private void onDetailClick() {
        // Noble-limited items call userMyHeadWear with the id cast to int and toast the result or
        // the error message. Activity-limited items with a non-empty link open it in a web page.
        // Any other item does nothing here.
        if (decoration.isNobleLimit()) {
            HeadwearModel.get()
                    .userMyHeadWear((int) decoration.getDecorationId(), true)
                    .subscribe(this::showToast, this::onRequestError);
        } else if (decoration.isActivityLimit() && !TextUtils.isEmpty(decoration.getRedirectLink())) {
            CommonWebViewActivity.start(getContext(), decoration.getRedirectLink());
        }
    }

    private void refreshView() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Mode 1 binds the HeadWearView only for HeadWearInfo, and hides the plain image with
        // INVISIBLE so it keeps its space. Other modes load the picture into the plain image and
        // remove the HeadWearView with GONE.
        if (previewType == 1) {
            if (decoration instanceof HeadWearInfo) {
                headWearImg.setVisibility(View.VISIBLE);
                headWearImg.bind((HeadWearInfo) decoration);
                mIvHeadWear.setVisibility(View.INVISIBLE);
            }

            // The cache fallback runs only in mode 1, so in other modes userInfo stays as it was
            // passed.
            if (this.userInfo == null) this.userInfo = UserModel.get().getCacheLoginUserInfo();
            if (this.userInfo != null && this.userInfo.getAvatar() != null) {
                ImageLoadUtils.loadUserHeadAuto(this.userInfo.getAvatar(), mIvAvatar);
            }
        } else {
            ImageLoadUtils.loadImage(decoration.getPic(), mIvHeadWear);
            headWearImg.setVisibility(View.GONE);
            mIvHeadWear.setVisibility(View.VISIBLE);
        }

        // Limited items hide the buy and price groups and show the limit text in their place.
        if (decoration.isLimit()) {
            mGroupBtnBuy.setVisibility(View.GONE);
            mGroupPrice.setVisibility(View.GONE);

            mTvDes.setVisibility(View.VISIBLE);
            mTvDes.setText(decoration.getLimitDesc());
        } else {
            mGroupBtnBuy.setVisibility(View.VISIBLE);
            mTvBuy.setText(getStringById(decoration.isRenew() ? R.string.renew : R.string.buy));

            mGroupPrice.setVisibility(View.VISIBLE);
            // Coin type 1 selects the coin icon; every other value selects the radish icon.
            mIvNote.setImageResource(decoration.getCoinType() == 1 ? R.drawable.ic_coin_note : R.drawable.ic_coin_radish);
            mTvDes.setVisibility(View.GONE);
            // For example, a real price of 300 and 30 days are both formatted into
            // store_item_coin_days.
            mTvPrice.setText(getContext().getString(R.string.store_item_coin_days, decoration.getCoinTypeRealPrice(), decoration.getDays()));
        }
    }

    /**
     * Error consumer for the Rx requests; it shows the throwable's message as a toast.
     */
    private void onRequestError(Throwable throwable) throws Throwable {
        showToast(throwable.getMessage());
    }

    //刷新用户信息(购买完成后，赠送礼物成功时)
    private static void refreshUserInfo() {
        // Subscribes with no handlers, so its result and any error are ignored.
        UserModel.get().updateCurrentUserInfo().subscribe();
    }

    /**
     * type encodes gift or buy and the preview mode, as chosen in onClick. The helper gets this
     * dialog's context and dialog manager. The success callback is set after show().
     */
    private void submitOrder(int type) {
        DecorationPurchaseHelper.Options options = new DecorationPurchaseHelper.OptionsBuilder()
                .setTargetUid(userInfo.getUid())
                .setNick(userInfo.getNick())
                .setType(type)
                .setDecoration(decoration)
                .getOptions();
        DecorationPurchaseHelper helper = new DecorationPurchaseHelper(context, getDialogManager(), options);
        helper.show();
        helper.setSuccessCallback(() -> {
            refreshUserInfo();
        });
    }

}
