/*
 * Blocking dialog telling the user the network is down, in one of two modes chosen with setMode.
 * onCreate binds the views, sizes the window and sets the texts for the mode. In mode 1 the OK
 * button only closes the dialog, in mode 2 it runs the room calls below before closing, and the
 * solution link opens NetBrokenSolutionActivity.
 */
package com.solnobex.android.asmr.widget.net;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import screen.ScreenUtils;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.BaseSdDialog;
import com.dratavan.erban.ui.net.NetBrokenSolutionActivity;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.room.event.ExitRoomEvent;

import org.greenrobot.eventbus.EventBus;

public class NetworkBrokenTipsDialog extends BaseSdDialog {

    @BindView(R.id.tv_net_broken_tips)
    TextView tipsView;
    @BindView(R.id.btn_ok)
    TextView action;

    /**
     * Mode 1 is the general message and 2 the in-room message; any other value keeps the layout's
     * texts and makes the OK button do nothing.
     */
    private int mode;

    public NetworkBrokenTipsDialog(Context context) {
        super(context);
    }

    private void updateTips() {
        switch (mode) {
            case 1:
                tipsView.setText(R.string.tips_network_broken);
                action.setText(R.string.btn_net_broken_ok);
                break;
            case 2:
                tipsView.setText(R.string.tips_room_net_broken);
                action.setText(R.string.btn_net_broken_room);
                break;
            default:
                break;
        }
    }

    /**
     * Texts are applied only in onCreate, so the mode must be set before the dialog is first
     * shown.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_network_broken_tips);
        // Binding must follow setContentView because the bound views are looked up in the content
        // that was just set.
        ButterKnife.bind(this);

        // Neither back nor an outside tap closes it; in modes 1 and 2 the OK button is how the
        // user leaves.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own shape show; the window is 312
            // by 341 dp, centered, with 40 percent dimming behind it.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ScreenUtils.dpToPx(getContext(), 312.0);
            lp.height = ScreenUtils.dpToPx(getContext(), 341.0);
            lp.dimAmount = 0.4f;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }

        updateTips();
    }

    @OnClick({R.id.btn_ok, R.id.tv_net_broken_solution})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                switch (mode) {
                    case 1:
                        dismiss();
                        break;
                    case 2:
                        // Mode 2 calls bralaVanSdkLogin, passes an ExitRoomEvent to EventBus.getDefault().m, and
                        // only then dismisses.
                        AuthModel.get().bralaVanSdkLogin();
                        EventBus.getDefault().post(new ExitRoomEvent());
                        dismiss();
                        break;
                    default:
                        break;
                }
                break;
            case R.id.tv_net_broken_solution:
                NetBrokenSolutionActivity.start(getContext());
                break;
            default:
                break;
        }
    }
}
