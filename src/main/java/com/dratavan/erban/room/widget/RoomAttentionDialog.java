/*
 * Bottom-sheet prompt that shows the avatar and nick held by AvRoomDataManager and offers a follow
 * button. Views are bound in onCreate, filled in onStart and unbound in onStop. onStart binds
 * again when onStop has released them, since onCreate runs only once per dialog. Tapping follow
 * records a statistics event, posts a RoomAttentionEvent on the default EventBus and dismisses;
 * the close button only dismisses.
 */
package com.dratavan.erban.room.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.event.RoomAttentionEvent;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;

import org.greenrobot.eventbus.EventBus;

public class RoomAttentionDialog extends BottomSheetDialog {

    private Unbinder unbinder;
    @BindView(R.id.iv_avatar)
    ImageView avatarView;
    @BindView(R.id.tv_nick)
    TextView nickView;

    public RoomAttentionDialog(@NonNull Context context) {
        super(context, R.style.ErbanBottomSheetDialogDimFalse);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.layout_room_attention);
        unbinder = ButterKnife.bind(this);

        // If the bottom sheet container is found, it is made non-hideable so it cannot be swiped
        // away, and collapsing is not skipped.
        FrameLayout bottomSheet = findViewById(carbon.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setSkipCollapsed(false);
            behavior.setHideable(false);
        }
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getRealMetrics(outMetrics);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The window fills the whole screen in both directions rather than wrapping the sheet
        // content.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // After a stop and start cycle the earlier unbind has nulled the view fields, so they must
        // be bound again before use.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
        // The values are read on every start, so a dialog shown again reflects the current
        // AvRoomDataManager data.
        ImageLoadUtils.loadDefaultUserHead(AvRoomDataManager.get().avatar, avatarView);
        nickView.setText(AvRoomDataManager.get().nick);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unbinding nulls avatarView and nickView and removes the click listeners until the next
        // onStart.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


    @OnClick({R.id.iv_close_room_attention, R.id.tv_attention})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_room_attention:
                dismiss();
                break;

            case R.id.tv_attention:
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_FOLLOW, "公屏-点击关注");
                EventBus.getDefault().post(new RoomAttentionEvent());
                dismiss();
                break;

            default:
                break;
        }
    }
}
