/*
 * Dialog shown when the user lacks treasure box keys. It states how many keys are missing, with
 * that number colored, and offers to buy them. Tapping buy asks BoxModel for deficiency keys.
 * Either outcome posts a BoxBuyKeyEvent on the default EventBus with keyDeficiency set and the
 * count given at construction, so listeners elsewhere can carry on or report. Success dismisses
 * the dialog and carries the returned KeyInfo, while failure shows the error message and posts a
 * code. A pending purchase is disposed when the dialog leaves its window.
 */
package com.dratavan.erban.avroom.treasurebox;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.databinding.DialogKeyDeficiencyBinding;
import com.dratavan.xchat_android_core.room.bean.KeyInfo;
import com.dratavan.xchat_android_core.room.box.BoxModel;
import com.dratavan.xchat_android_core.room.event.BoxBuyKeyEvent;
import com.dratavan.xchat_android_core.utils.net.BalanceNotEnoughExeption;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import annotation.LayoutId;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 钥匙不足弹窗
 * @layout R.layout.dialog_key_deficiency
 */
@LayoutId(R.layout.dialog_key_deficiency)
public class KeyDeficiencyDialog extends BaseBindingDialog<DialogKeyDeficiencyBinding> implements View.OnClickListener{

    /**
     * Latest purchase subscription, kept so onDetachedFromWindow can dispose it.
     */
    private volatile Disposable buyDisposable;
    /**
     * Number of missing keys. It is shown in the message and is also the amount passed to buyKey.
     */
    private int deficiency;
    /**
     * Passed back unchanged in every BoxBuyKeyEvent this dialog posts.
     */
    private int count;

    protected KeyDeficiencyDialog(Context context, int deficiency, int count) {
        super(context);
        this.deficiency = deficiency;
        this.count = count;
    }

    @Override
    protected void init() {
        this.binding.setClickListener(this);

        String content_1 = AppContextHolder.getContext().getString(R.string.buy_key_tips_content);
        String content_2 = AppContextHolder.getContext().getString(R.string.buy_need_gold);
        String content = content_1 + deficiency + content_2;
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        // The span covers exactly the digits of deficiency. With deficiency 12 and a content_1 of
        // length 20, characters 20 to 22 (end exclusive) get the color.
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.roomTextNick)),
                content_1.length(),
                content_1.length() + String.valueOf(deficiency).length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.message.setText(builder);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stv_close:
                dismiss();
                break;
            case R.id.stv_buy:
                // doOnError runs onBuyError before the error reaches the subscriber, and a
                // successful result goes to onBuySuccess.
                buyDisposable = BoxModel.get().buyKey(deficiency)
                .doOnError(KeyDeficiencyDialog.this::onBuyError)
                .subscribe(KeyDeficiencyDialog.this::onBuySuccess);
                break;
        }
    }


    private void onBuySuccess(KeyInfo keyInfo) throws Throwable {
        dismiss();
        org.greenrobot.eventbus.EventBus.getDefault().post(new BoxBuyKeyEvent()
                .setSuccess(true)
                .setKeyDeficiency(true)
                .setCount(count)
                .setKeyInfo(keyInfo));
    }

    private void onBuyError(Throwable throwable) throws Throwable {
        // -1 is the generic failure code. 2103 is used only when the error is a
        // BalanceNotEnoughExeption, so listeners can tell that case apart.
        int exception = -1;
        if (throwable instanceof BalanceNotEnoughExeption) {
            exception = 2103;
        }
        ToastUtils.show(BasicConfig.INSTANCE.getAppContext(), throwable.getMessage());
        org.greenrobot.eventbus.EventBus.getDefault().post(new BoxBuyKeyEvent()
                .setSuccess(false)
                .setCode(exception)
                .setKeyDeficiency(true)
                .setCount(count));
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing keeps a purchase that finishes after the dialog is gone from dismissing it or
        // posting events.
        if(buyDisposable != null && !buyDisposable.isDisposed()) {
            buyDisposable.dispose();
        }
    }
}
