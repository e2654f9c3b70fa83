/*
 * Lets the user collect the current room by tapping an icon. The click reads the shared current
 * RoomInfo from AvRoomDataManager and calls collectRoom for the current room id only when the room
 * is not yet collected. The request is tied to the view's context through RxHelper. On success it
 * first posts the room tip in sendCollectTip and then runs onCollectSuccess, which sets the shared
 * RoomInfo flag and hides the icon; an error shows its message as a toast.
 */
package com.dratavan.erban.room.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnobex.android.asmr.R;
import com.evveza.im.business.chatroom.entity.ChatRoomMessage;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.super_admin.util.SuperAdminUtil;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.ToastUtils;

public class RoomCollectView extends BaseRoomDataView {
    @BindView(R.id.iv_collect)
    ImageView roomCollectView;
    @BindView(R.id.tv_room_collect)
    TextView roomCollectNumView;

    @SuppressLint("CheckResult")
    @OnClick({R.id.iv_collect})
    public void onViewClick() {
        // With no current room there is nothing to collect, so the click is ignored.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }

        // A room already marked collected sends no request, so taps after a successful collect do
        // nothing.
        if (!roomInfo.isCollection()) {
            ChatRoomManager.getModel()
                    .collectRoom(AvRoomDataManager.get().getRoomId())
                    .compose(RxHelper.bindContext(getContext()))
                    .doOnSuccess(data -> sendCollectTip(data))
                    .subscribe(data -> onCollectSuccess(data), error -> onCollectError(error));
        }
    }

    // Super admins collect silently; everyone else posts a tip message into the room.
    private static void sendCollectTip(String data) throws Throwable {
        if (SuperAdminUtil.isSuperAdmin()) {
            return;
        }
        // The tip is sent for the room uid with type 23, and the returned message is also added to
        // the local message list through addMessagesImmediately.
        ChatRoomManager.getInstance()
                .sendChatRoomTipMsg(AvRoomDataManager.get().getRoomUid(),23)
                .subscribe(message -> addMessageImmediately(message));
    }

    private static void addMessageImmediately(ChatRoomMessage message) throws Throwable {
        ChatRoomManager.getInstance().addMessagesImmediately(message);
    }

    private void onCollectSuccess(String data) throws Throwable {
        // Setting the shared flag makes later clicks stop at the isCollection check before any
        // request.
        if (AvRoomDataManager.get().mCurrentRoomInfo != null)
            AvRoomDataManager.get().mCurrentRoomInfo.setCollection(true);
        // The icon is both hidden and disabled so it cannot start another collect.
        roomCollectView.setVisibility(View.GONE);
        roomCollectView.setEnabled(false);
        roomCollectView.setBackgroundResource(R.mipmap.ic_room_collect);
        ToastUtils.show(R.string.toast_room_collection);
        // Counts the favorite click under EVENT_ROOM_FAVORITE.
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_FAVORITE, "房间内点击收藏房间的总次数");
    }

    private static void onCollectError(Throwable error) throws Throwable {
        ToastUtils.show(error.getMessage());
    }

    @Override
    public void register(Context context) {
    }

    @Override
    public void unregister(Context context) {
    }

    public RoomCollectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
