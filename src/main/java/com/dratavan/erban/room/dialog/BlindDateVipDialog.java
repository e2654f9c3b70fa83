package com.dratavan.erban.room.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.dratavan.erban.common.widget.CircleImageView;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.blind_date_room.bean.BlindDateRoomDataInfo;
import com.solnobex.android.asmr.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The blind-date room's VIP seat: who holds it now (avatar and nick) above the seat's rules.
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
    }

    @Override
    public void show() {
        super.show();
        // The VIP data is read on every show, so a reused dialog follows the seat's changes.
        BlindDateRoomDataInfo vipInfo = AvRoomDataManager.get().getVIPDateRoomDataInfo();
        if (vipInfo != null) {
            ImageLoadUtils.loadAvatarOrHeadDefault(vipInfo.getAvatar(), clAvatar, true);
            tvName.setText(vipInfo.getNick());
        } else {
            clAvatar.setImageDrawable(null);
            tvName.setText("");
        }
    }
}
