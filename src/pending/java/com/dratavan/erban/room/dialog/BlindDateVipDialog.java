package com.dratavan.erban.room.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.common.widget.CircleImageView;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.room.blind_date_room.BlindDateRoomModel;
import com.dratavan.xchat_android_core.user.UserModel;

/**
 * The blind-date room's VIP seat rule, with the avatar and nick of whoever holds the seat now (the
 * room's blind-date data names them); the room fragment opens it on a VipRuleEvent.
 */
public class BlindDateVipDialog extends AppCompatDialog {
    @BindView(R.id.cl_avatar)
    CircleImageView clAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(com.netease.nim.uikit.R.id.tv_content)
    TextView tvContent;

    public BlindDateVipDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_blind_date_vip);
        ButterKnife.bind(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        tvContent.setText(R.string.blind_date_vip_rule);
    }

    @SuppressLint("CheckResult")
    @Override
    public void show() {
        super.show();
        tvName.setText(R.string.blind_date_vip_empty);
        clAvatar.setImageResource(R.drawable.default_user_head);
        // The seat holder is read again on every show, since it changes during the date.
        BlindDateRoomModel.getInstance().getData()
                .flatMap(data -> UserModel.get().getUserInfo(data.getVipUid()))
                .subscribe((userInfo, throwable) -> {
                    if (throwable != null || userInfo == null) {
                        return;
                    }
                    tvName.setText(userInfo.getNick());
                    ImageLoadUtils.loadAvatarOrHeadDefault(userInfo.getAvatar(), clAvatar, true);
                });
    }
}
