/*
 * Shows a price confirmation for buying, renewing or gifting a decoration, then sends the matching
 * request and reports its outcome. Options.type (values 1 to 7) picks both the dialog text and the
 * model call that dispatchRequest makes, while the decoration's sale mode picks gold, radish or a
 * choice between the two. buildPriceView stores the radish radio button that getPaymentType later
 * reads, so a gold-or-radish choice only takes effect when show has built the view before
 * startPurchase runs. Each request subscribes a PurchaseResultCallback, which closes the dialog,
 * reports success and, on failure, logs statistics and shows an insufficient-funds dialog, a noble
 * prompt or a toast.
 */
package app.decoration.purchase;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import io.reactivex.rxjava3.functions.BiConsumer;

import com.netease.nim.uikit.common.ToastHelper;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.decoration.bean.BaseDecoration;
import com.dratavan.xchat_android_core.decoration.car.CarModel;
import com.dratavan.xchat_android_core.decoration.headwear.HeadwearModel;
import com.dratavan.xchat_android_core.decoration.model.DressModel;
import com.dratavan.xchat_android_core.decoration.model.PrettyModel;
import com.dratavan.xchat_android_core.exception.FailReasonException;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.utils.ActivityUtil;
import com.dratavan.xchat_android_core.utils.net.BalanceNotEnoughExeption;
import com.dratavan.xchat_android_core.utils.net.RadishNotEnoughException;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import java.util.Objects;

import dialog.DialogManager;
import dialog.InsufficientAssetDialogs;

/**
 * 装饰相关购买，送贈接口调用
 */
public class DecorationPurchaseHelper {
    /**
     * Values for Options.type; each one selects a branch in buildPriceView, dispatchRequest, the
     * result-message mappers and the failure statistics, so a new value must be handled in all of
     * them.
     */
    private static final int DECORATION_HEADWEAR = 1;
    private static final int DECORATION_CAR = 2;
    private static final int DECORATION_DONATE_HEADWEAR = 3;
    private static final int DECORATION_DONATE_CAR = 4;
    private static final int DECORATION_DRESS_UP = 5;
    private static final int DECORATION_DRESS_UP_DONATE = 6;
    private static final int DECORATION_PRETTY_ID = 7;

    private Context context;
    private Options options;

    /**
     * Set only by buildPriceView; stays null until show has built the view, and getPaymentType
     * then falls back to gold for gold-and-radish items.
     */
    private RadioButton radishButton;
    /**
     * Optional; PurchaseResultCallback calls it after every successful request, whether or not the
     * toast is shown.
     */
    private PurchaseCallback successCallback;
    /**
     * Shared by the price dialog, the progress dialog and the failure dialogs, so
     * PurchaseResultCallback's dismiss closes whichever of them is showing.
     */
    private DialogManager dialog;

    /**
     * @param options should be set in constructor,cannot be null
     */
    public DecorationPurchaseHelper(Context context, DialogManager dialog, Options options) {
        this.context = context;
        this.options = options;

        // The fields are assigned before this check, but a null options still aborts construction,
        // so every instance holds non-null options.
        if (options == null) {
            throw new IllegalArgumentException("option is null");
        }

        this.dialog = dialog;

        // A caller may pass null to let the helper own a DialogManager built on the same context.
        if (this.dialog == null) {
            this.dialog = new DialogManager(context);
        }
    }

    /**
     * Static entry point that sends the request for the configured type; it does not show the
     * price dialog itself.
     */
    public static void startPurchase(DecorationPurchaseHelper helper) {
        helper.dispatchRequest();
    }

    // 0 = gold, 1 = radish
    private int getPaymentType() {
        // Mixed-sale items follow the user's radio choice, radish-only items always pay in radish,
        // and everything else, including a null decoration, pays in gold.
        BaseDecoration decoration = options.getDecoration();
        if (decoration == null) {
            return 0;
        }

        if (decoration.isGoldAndRadishSale()) {
            if (radishButton != null && radishButton.isChecked()) {
                return 1;
            } else {
                return 0;
            }
        } else if (decoration.isOnlyRadishSale()) {
            return 1;
        }
        return 0;
    }

    /**
     * Fills the confirmation layout from options; the decoration must be non-null because its
     * name, days and prices are read without a check.
     */
    private View buildPriceView() {
        int type = options.getType();
        BaseDecoration decoration = options.getDecoration();
        String nick = options.getNick();

        View view = View.inflate(context, R.layout.custom_view_gold_radish, null);

        TextView tvTitle = view.findViewById(R.id.tv_buy_title);
        TextView tvDesc = view.findViewById(R.id.tv_buy_content);
        RadioGroup radioGroup = view.findViewById(R.id.rg_buy_unit);

        TextView tvPrice = view.findViewById(R.id.tv_single_unit);
        RadioButton rbGold = view.findViewById(R.id.rb_gold);
        // Kept in a field so getPaymentType can read the user's choice after the dialog closes.
        radishButton = view.findViewById(R.id.rb_radish);

        // Stays empty for a type outside both lists, so such a type still gets a title and prices
        // but no description.
        String descriptionText = "";
        if (type == DECORATION_HEADWEAR
                || type == DECORATION_CAR
                || type == DECORATION_PRETTY_ID
                || type == DECORATION_DRESS_UP) {
            // Own purchases take the renewal or purchase text with the decoration name and its
            // days as a string, for example a name and 30 become the two format arguments.
            int resId = decoration.isRenew() ? R.string.renew_decoration_info_text : R.string.buy_decoration_info_text;
            descriptionText = context.getResources().getString(resId, decoration.getName(), String.valueOf(decoration.getDays()));
        } else if (type == DECORATION_DONATE_HEADWEAR
                || type == DECORATION_DONATE_CAR
                || type == DECORATION_DRESS_UP_DONATE) {
            // Gifts add the recipient nick first, shortened by TextEllipsizer; getNick never
            // returns null, so an unset nick shows as empty.
            descriptionText = context.getResources().getString(R.string.donate_decoration_info_text, TextEllipsizer.ellipsize(nick), decoration.getName(), String.valueOf(decoration.getDays()));
        }

        // Only car and headwear gifts get the donate title; a dress-up gift uses the buy title.
        int titleRes = (type == DECORATION_DONATE_CAR || type == DECORATION_DONATE_HEADWEAR) ? R.string.donate_tips_text : R.string.buy_tips_text;
        tvTitle.setText(titleRes);
        tvDesc.setText(HtmlCompat.fromHtml(descriptionText, 63));
        int realPrice;
        int radishPrice;
        // Car and headwear gifts show the list prices, while own purchases and dress-up gifts show
        // the real, discounted prices.
        if (type == DECORATION_DONATE_CAR || type == DECORATION_DONATE_HEADWEAR) {
            realPrice = decoration.getPrice();
            radishPrice = decoration.getRadishPrice();
        } else {
            // 展示优惠价格
            realPrice = decoration.getRealPrice();
            radishPrice = decoration.getRealRadishPrice();
        }

        // Exactly one sale mode is expected: a single currency hides the radio group and shows one
        // price line with its coin icon, a mixed sale shows both radio buttons.
        if (decoration.isOnlyGoldSale()) {
            radioGroup.setVisibility(View.GONE);
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(context.getResources().getString(R.string.how_much_gold, realPrice));
            tvPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_coin_note, 0, 0, 0);
        } else if (decoration.isOnlyRadishSale()) {
            radioGroup.setVisibility(View.GONE);
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(context.getResources().getString(R.string.how_much_radish, radishPrice));
            tvPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_coin_radish, 0, 0, 0);
        } else if (decoration.isGoldAndRadishSale()) {
            radioGroup.setVisibility(View.VISIBLE);
            tvPrice.setVisibility(View.GONE);
            rbGold.setText(context.getResources().getString(R.string.how_much_gold, realPrice));
            radishButton.setText(context.getResources().getString(R.string.how_much_radish, radishPrice));
        } else {
            // No recognised sale mode means there is nothing to pay with, and show then opens no
            // dialog.
            return null;
        }
        return view;
    }

    /**
     * 买、送、续
     */
    private void dispatchRequest() {
        // Own purchases of headwear and cars show a progress dialog and bind the stream to the
        // context; gifts, pretty id renewal and dress-up skip the progress dialog, and all of them
        // map the server reply to a fixed message.
        switch (options.getType()) {
            case DECORATION_HEADWEAR: {
                dialog.showProgressDialog(context, "", true);

                // The payment type is read here, at request time, so the radio choice made in the
                // price dialog is the one sent.
                HeadwearModel.get()
                        .buyHeadWearV2(options.getDecoration().getDecorationId(), getPaymentType())
                        .compose(RxHelper.bindContext(context))
                        .map(this::getHeadwearResultMessage)
                        .subscribe(new PurchaseResultCallback());
                break;
            }
            case DECORATION_CAR: {
                dialog.showProgressDialog(context, "", true);

                // singleOrError turns the car stream into one result or an error, which the
                // BiConsumer subscriber needs.
                CarModel.get()
                        .buyThisCarV2(options.getDecoration().getDecorationId(), getPaymentType())
                        .compose(RxHelper.bindContext(context))
                        .map(this::getCarResultMessage).singleOrError()
                        .subscribe(new PurchaseResultCallback());
                break;
            }
            case DECORATION_DONATE_HEADWEAR: {
                // The decoration id and target uid are sent as strings for this call, with the
                // payment type first.
                HeadwearModel.get()
                        .sendHeadWearV2(getPaymentType(), String.valueOf(options.getDecoration().getDecorationId()), String.valueOf(options.getTargetUid()))
                        .compose(RxHelper.bindContext(context))
                        .map(DecorationPurchaseHelper::getHeadwearSendMessage)
                        .subscribe(new PurchaseResultCallback());
                break;
            }
            case DECORATION_DONATE_CAR: {
                // Argument order here is target uid, decoration id, then payment type, unlike the
                // headwear gift call above.
                CarModel.get()
                        .sendCarV2(String.valueOf(options.getTargetUid()), String.valueOf(options.getDecoration().getDecorationId()), getPaymentType())
                        .compose(RxHelper.bindContext(context))
                        .map(DecorationPurchaseHelper::getCarSendMessage).singleOrError()
                        .subscribe(new PurchaseResultCallback());
                break;
            }
            case DECORATION_PRETTY_ID: {
                // Renews for the current user with the id narrowed to int; no payment type is
                // sent, so the radio choice does not apply.
                PrettyModel.get()
                        .renewPrettyNo(AuthModel.get().getCurrentUid(), (int) options.getDecoration().getDecorationId())
                        .map(this::getPrettyResultMessage)
                        .subscribe(new PurchaseResultCallback());
                break;
            }
            case DECORATION_DRESS_UP:
            case DECORATION_DRESS_UP_DONATE: {
                // Both dress-up types share one call: the final argument is 1 for
                // DECORATION_DRESS_UP and 2 for DECORATION_DRESS_UP_DONATE, and the target uid is
                // passed for both.
                DressModel.get()
                        .buyDress(AuthModel.get().getCurrentUid(), (int) options.decoration.getDecorationId(), getPaymentType(), options.getTargetUid(),
                                options.getType() == DECORATION_DRESS_UP ? 1 : 2)
                        .map(this::getDressResultMessage)
                        .subscribe(new PurchaseResultCallback());
                break;
            }
            default:
                break;
        }
    }

    /**
     * The server reply is ignored; the message depends only on whether the decoration is a
     * renewal.
     */
    private String getHeadwearResultMessage(String result) throws Throwable {
        if (options.getDecoration().isRenew()) {
            return AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_d0b819cf8a04e5387632245a814c64b4);
        } else {
            return AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_68209b8d88008603ba7bde64ce65e3d9);
        }
    }

    private String getCarResultMessage(String result) throws Throwable {
        if (options.getDecoration().isRenew()) {
            return AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_d0b819cf8a04e5387632245a814c64b4);
        } else {
            return AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_68209b8d88008603ba7bde64ce65e3d9);
        }
    }

    /**
     * Gifts of cars and headwear show the same message regardless of the reply or the renewal
     * flag.
     */
    private static String getCarSendMessage(String result) throws Throwable {
        return AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_3cb99b471bdacb8fd9315bff80cd4301);
    }

    private static String getHeadwearSendMessage(String result) throws Throwable {
        return AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_3cb99b471bdacb8fd9315bff80cd4301);
    }

    /**
     * Renewal wins first; otherwise an own dress-up purchase gets the purchase message and a
     * dress-up gift gets the gift message.
     */
    private String getDressResultMessage(String result) throws Throwable {
        if (options.getDecoration().isRenew()) {
            return AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_d0b819cf8a04e5387632245a814c64b4);
        } else {
            if (options.getType() == DECORATION_DRESS_UP) {
                return AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_68209b8d88008603ba7bde64ce65e3d9);
            } else {
                return AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_3cb99b471bdacb8fd9315bff80cd4301);
            }
        }
    }

    private String getPrettyResultMessage(String result) throws Throwable {
        if (options.getDecoration().isRenew()) {
            return AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_d0b819cf8a04e5387632245a814c64b4);
        } else {
            return AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_68209b8d88008603ba7bde64ce65e3d9);
        }
    }

    /**
     * Replaces any earlier callback; pass null to stop success notifications.
     */
    public void setSuccessCallback(PurchaseCallback successCallback) {
        this.successCallback = successCallback;
    }

    /**
     * Does nothing when the context is no longer usable, for example a finished activity, or when
     * buildPriceView finds no sale mode.
     */
    public void show() {
        if (!ActivityUtil.isValidContext(this.context)) {
            return;
        }

        // The constructor already fills dialog, so this only matters if it was cleared afterwards.
        if (this.dialog == null) {
            this.dialog = new DialogManager(this.context);
        }

        View priceView = buildPriceView();

        if (priceView == null) {
            return;
        }

        // The dialog is created non-cancelable, and the CpMatchSettingView built with this helper
        // receives the dialog's button events.
        this.dialog.showCustomViewDialog(priceView, AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_38cf16f2204ffab8a6e0187070558721), AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_625fb26b4b3340f7872b411f401e754c), false, new CpMatchSettingView(this));
    }

    public interface PurchaseCallback {
        void onSuccess();
    }

    /**
     * Inner class, so it reads the helper's context, dialog, options and successCallback at the
     * moment a result arrives.
     */
    public class PurchaseResultCallback implements BiConsumer<String, Throwable> {
        /**
         * Static bridge that lets DialogCancelListener reach the private openNobleIntro.
         */
        public static void invokeNobleIntro(PurchaseResultCallback callback) {
            callback.openNobleIntro();
        }

        @Override
        public void accept(String s, Throwable throwable) throws Exception {
            // A result arriving after the screen is gone is dropped, with no toast, dialog or
            // callback.
            if (!ActivityUtil.isValidContext(context)) {
                return;
            }
            // Closes the progress dialog shown by the own-purchase branches before any toast or
            // follow-up dialog appears.
            if (dialog.isDialogShowing()) {
                dialog.dismissDialog();
            }
            if (throwable == null) {
                // Options offers no setter for customSuccessCallback, so it stays false and the
                // toast always shows here.
                if (!options.isCustomSuccessCallback()) {
                    ToastHelper.showToast(context, s);
                }
                if (successCallback != null) successCallback.onSuccess();
            } else {
                // Only car and headwear purchases and gifts record a failure event; pretty id and
                // dress-up failures are not counted.
                if (options != null) {
                    switch (options.getType()) {
                        case DECORATION_CAR:
                            StatisticManager.Instance().onEvent(
                                    StatisticsProtocol.Event.event_more_mall_buy_car_failed,
                                    "点击无法成功购买座驾的总次数"
                            );
                            break;
                        case DECORATION_HEADWEAR:
                            StatisticManager.Instance().onEvent(
                                    StatisticsProtocol.Event.event_more_mall_buy_headwear_failed,
                                    "点击无法成功购买头饰的总次数"
                            );
                            break;
                        case DECORATION_DONATE_CAR:
                            StatisticManager.Instance().onEvent(
                                    StatisticsProtocol.Event.event_more_mall_give_car_failed,
                                    "点击无法成功赠送座驾的总次数"
                            );
                            break;
                        case DECORATION_DONATE_HEADWEAR:
                            StatisticManager.Instance().onEvent(
                                    StatisticsProtocol.Event.event_more_mall_give_headwear_failed,
                                    "点击无法成功赠送头饰的总次数"
                            );
                            break;
                        default:
                            break;
                    }
                }

                // Insufficient gold and insufficient radish each open their own dialog and stop,
                // so no toast follows.
                if (throwable instanceof BalanceNotEnoughExeption) {
                    InsufficientAssetDialogs.showBalanceNotEnough(context, dialog);
                    return;
                }

                if (throwable instanceof RadishNotEnoughException) {
                    InsufficientAssetDialogs.showRadishNotEnough(context, dialog);
                    return;
                }

                // 获取code判断是否弹出贵族提示框
                if (throwable instanceof FailReasonException
                        && ((FailReasonException) throwable).getCode() == 1803) {
                    // Only a FailReasonException with code 1803 reaches this prompt; its OK button
                    // opens the noble intro page through DialogCancelListener.
                    dialog.showOkCancelDialog(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_c8ef22cf70a5045333756434142fa812),
                            AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_a72982252c9538ab45f7cb3518731409),
                            new DialogCancelListener(this));
                    return;
                }

                // Any other failure, including a FailReasonException with another code, is shown
                // as its message in a toast.
                ToastUtils.show(throwable.getMessage());
            }
        }

        /**
         * Opens the web page at the noble intro address with the helper's context.
         */
        private void openNobleIntro() {
            CommonWebViewActivity.start(context, UriProvider.getNobleIntro());
        }
    }

    /**
     * Mutable settings read by the helper on every call, so changes made after construction affect
     * later dialogs and requests.
     */
    public static class Options {
        private BaseDecoration decoration;
        private int type;
        private String nick;
        private long targetUid;
        private boolean customSuccessCallback;

        public BaseDecoration getDecoration() {
            return this.decoration;
        }

        public String getNick() {
            // Turns a null nick into an empty string and stores it, so equals, hashCode and the
            // gift text never see null.
            if (nick == null) {
                nick = "";
            }
            return this.nick;
        }

        public long getTargetUid() {
            return this.targetUid;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof Options)) return false;
            final Options other = (Options) o;
            // canEqual lets a subclass refuse equality with a plain Options even when every field
            // matches.
            if (!other.canEqual((Object) this)) return false;
            if (!Objects.equals(this.getDecoration(), other.getDecoration())) return false;
            if (this.getType() != other.getType()) return false;
            if (!Objects.equals(this.getNick(), other.getNick())) return false;
            if (this.getTargetUid() != other.getTargetUid()) return false;
            if (this.isCustomSuccessCallback() != other.isCustomSuccessCallback()) return false;
            return true;
        }

        protected boolean canEqual(Object other) {
            return other instanceof Options;
        }

        public int getType() {
            return this.type;
        }

        public boolean isCustomSuccessCallback() {
            return this.customSuccessCallback;
        }

        public void setDecoration(BaseDecoration decoration) {
            this.decoration = decoration;
        }

        @Override
        public int hashCode() {
            // With all defaults (null decoration, type 0, nick "", uid 0, false) the steps give
            // 102, 6018, 355062, 20948658 and finally 20948658 * 59 + 97 = 1235970919.
            final int PRIME = 59;
            int result = 1;
            final Object $decoration = this.getDecoration();
            result = result * PRIME + ($decoration == null ? 43 : $decoration.hashCode());
            result = result * PRIME + this.getType();
            final Object $nick = this.getNick();
            result = result * PRIME + ($nick == null ? 43 : $nick.hashCode());
            final long $targetUid = this.getTargetUid();
            // Folds the 64-bit uid into 32 bits by XOR of its high and low halves; a uid of 5
            // contributes 5.
            result = result * PRIME + (int) ($targetUid >>> 32 ^ $targetUid);
            result = result * PRIME + (this.isCustomSuccessCallback() ? 79 : 97);
            return result;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setTargetUid(long targetUid) {
            this.targetUid = targetUid;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "DecorationDialogHelper.Options(decoration=" + this.getDecoration() + ", type=" + this.getType() + ", nick=" + this.getNick() + ", targetUid=" + this.getTargetUid() + ", customSuccessCallback=" + this.isCustomSuccessCallback() + ")";
        }
    }

    /**
     * Every setter changes the same Options object, so the instance from getOptions also sees
     * changes made after it was handed out.
     */
    public static class OptionsBuilder {
        private Options options;

        public OptionsBuilder() {
            this.options = new Options();
        }

        public Options getOptions() {
            return this.options;
        }

        public OptionsBuilder setDecoration(BaseDecoration decoration) {
            this.options.setDecoration(decoration);
            return this;
        }

        public OptionsBuilder setNick(String nick) {
            this.options.setNick(nick);
            return this;
        }

        public OptionsBuilder setTargetUid(long uid) {
            this.options.setTargetUid(uid);
            return this;
        }

        public OptionsBuilder setType(int type) {
            this.options.setType(type);
            return this;
        }
    }
}
