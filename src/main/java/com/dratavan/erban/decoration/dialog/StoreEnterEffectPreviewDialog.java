/*
 * Previews a store entrance effect and puts it on for the current user when the description is
 * tapped. onCreate inflates and binds the views, fills the effect view and text, and registers a
 * show listener. As a result, the animation plays only once the dialog is on screen, each time it
 * is shown. The use request's result or error message appears as a toast.
 */
package com.dratavan.erban.decoration.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.decoration.widgets.EnterEffectView;
import com.dratavan.erban.ui.widget.dialog.BaseDialog;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.decoration.bean.BaseDress;
import com.dratavan.xchat_android_core.decoration.model.DressModel;

/**
 * 进场特效预览dialog
 */
public class StoreEnterEffectPreviewDialog extends BaseDialog {
    @BindView(R.id.v_enter_effect)
    EnterEffectView mEffectView;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;

    private final BaseDress dress;

    public StoreEnterEffectPreviewDialog(Context context, BaseDress dress) {
        super(context, R.style.ErbanUserInfoDialog);
        this.dress = dress;
    }

    /**
     * 设置数据
     *
     */
    public void bindDress(BaseDress dress) {
        mEffectView.setDress(dress);
        // Validity reads forever for noble-labelled dresses, and otherwise the day count plus a
        // suffix string. The description becomes "remark (validity)".
        String validity = dress.isNobleLabel() ? getStringById(R.string.forever) : dress.getValidDays() + AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_249aba763258bbe488af3e79a381d265);
        mTvDesc.setText(String.format("%s (%s)", dress.getRemark(), validity));

    }

    @OnClick({R.id.tv_desc})
    @SuppressLint("CheckResult")
    public void onClick() {
        DressModel.get().useDress(AuthModel.get().getCurrentUid(), dress.getId(), true)
                .subscribe(this::showToast, this::onError);
    }

    private void onError(Throwable throwable) throws Throwable {
        showToast(throwable.getMessage());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_store_enter_effect_preview);
        ButterKnife.bind(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        bindDress(dress);
        // Playback is registered here rather than started at once, since bindDress only hands the
        // dress to the view; playback waits for the dialog to be displayed.
        setOnShowListener(this::onShow);
    }

    private void onShow(DialogInterface dialog) {
        mEffectView.playDressEffect(dress);
    }
}
