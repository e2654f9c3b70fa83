/*
 * Previews a mic halo dress over the current user's avatar and equips it when the description is
 * tapped. onCreate binds the layout, makes the dialog cancelable by back press and outside touch,
 * then calls bindDress. bindDress loads the avatar, animates the halo and fills the description
 * from the remark and the valid days. A tap calls DressModel.useDress for the current uid and
 * shows the returned value or the error message as a toast.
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
import com.dratavan.xchat_android_core.user.UserModel;

import app.face.FaceAnimations;

public class StoreMicHaloPreviewDialog extends BaseDialog {
    @BindView(R.id.iv_halo)
    ImageView mIvHalo;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;

    private final BaseDress dress;

    public StoreMicHaloPreviewDialog(Context context, BaseDress dress) {
        super(context, R.style.dialog);

        this.dress = dress;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_store_preview_mic_halo);
        ButterKnife.bind(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        bindDress(dress);
    }

    public void bindDress(BaseDress dress) {
        ImageLoader.loadCover(mIvAvatar, UserModel.get().getAvatar());
        // The halo image comes from the field this.dress, while the text below uses the dress
        // argument.
        FaceAnimations.animateFaceImage(getContext(), mIvHalo, this.dress.getPicUrl(), -1);
        // The text is the remark, a string resource, the valid days and a second string resource,
        // joined in that order.
        mTvDesc.setText(dress.getRemark() + AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_bbee82c7d7ba77f5fe2ed68e18998f29) +
                dress.getValidDays() + AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_bc0f36539a38c7038d6a85ab0f4fb3ff));
    }

    @OnClick(R.id.tv_desc)
    @SuppressLint("CheckResult")
    public void onClick() {
        // The result and any error are both shown as toasts; nothing else changes in the dialog.
        DressModel.get().useDress(AuthModel.get().getCurrentUid(), dress.getId(), true)
                .subscribe(this::showToast, this::onRequestError);
    }

    private void onRequestError(Throwable throwable) throws Throwable {
        showToast(throwable.getMessage());
    }

}
