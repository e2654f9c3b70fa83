/*
 * Shows a store chat bubble preview with its remark and validity, and puts the bubble on for the
 * current user when the description is tapped. onCreate inflates the layout, binds the views and
 * only then fills them, so the views exist before any text is set. The use request's result is
 * shown as a toast.
 */
package com.dratavan.erban.decoration.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.ui.utils.ImageLoader;
import com.dratavan.erban.ui.widget.dialog.BaseDialog;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.decoration.bean.BaseDress;
import com.dratavan.xchat_android_core.decoration.model.DressModel;

/**
 * 聊天气泡预览dialog
 */
public class StoreChatBubblePreviewDialog extends BaseDialog {
    @BindView(R.id.iv_bubble)
    ImageView mIvBubble;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;

    private final BaseDress dress;

    public StoreChatBubblePreviewDialog(Context context, BaseDress dress) {
        super(context, R.style.dialog);
        this.dress = dress;
    }

    /**
     * 设置数据
     *
     */
    public void bindDress(BaseDress dress) {
        ImageLoader.loadDefaultCover(mIvBubble, this.dress.getPicUrl());
        // Noble-labelled dresses read as forever. Otherwise the valid day count is followed by a
        // suffix string, so 30 days gives "30" plus that suffix, and the text becomes "remark
        // (validity)".
        String validity = dress.isNobleLabel() ? getStringById(R.string.forever) : dress.getValidDays() + AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_249aba763258bbe488af3e79a381d265);
        mTvDesc.setText(String.format("%s (%s)", dress.getRemark(), validity));

    }

    @OnClick({R.id.tv_desc})
    @SuppressLint("CheckResult")
    public void onClick() {
        // Sends the current uid, the dress id and true to useDress. The success value or the error
        // message is shown as a toast.
        DressModel.get().useDress(AuthModel.get().getCurrentUid(), dress.getId(), true)
                .subscribe(this::showToast, this::onError);
    }

    private void onError(Throwable throwable) throws Throwable {
        showToast(throwable.getMessage());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_store_chat_bubble_preview);
        ButterKnife.bind(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        bindDress(dress);
    }

}
