/*
 * Screen that shows the treasure box rules image, sized by the width and height extras of the
 * intent that launched it. init applies that size to the root view and then starts two
 * subscriptions tied to the lifecycle. The first fetches the rule config from BoxModel and loads
 * its image into content, showing the error message as a toast on failure. The second closes the
 * screen when the chat room reports a kick-out event, and the close button finishes it too.
 */
package com.dratavan.erban.avroom.treasurebox;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.databinding.ActivityBoxHelpBinding;
import com.dratavan.erban.base.BaseBindingActivity;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.room.bean.ConfigImgUrl;
import com.dratavan.xchat_android_core.room.box.BoxModel;
import com.dratavan.xchat_android_core.room.manager.ChatRoomEventNotice;

import annotation.LayoutId;

@LayoutId(R.layout.activity_box_help)
public class BoxHelpActivity extends BaseBindingActivity<ActivityBoxHelpBinding>{

    @Override
    @SuppressLint("CheckResult")
    protected void init() {
        ViewGroup.LayoutParams lp = mBinding.getRoot().getLayoutParams();
        // Missing extras fall back to full width and wrapped height. For example, with no width
        // extra the root gets MATCH_PARENT.
        lp.width = getIntent().getIntExtra("width", ViewGroup.LayoutParams.MATCH_PARENT);
        lp.height = getIntent().getIntExtra("height", ViewGroup.LayoutParams.WRAP_CONTENT);
        mBinding.getRoot().setLayoutParams(lp);
        mBinding.setClickListener(this);


        // bindToLifecycle ties the request to this activity, so it is disposed when the activity's
        // lifecycle ends instead of loading into a finished screen.
        BoxModel.get().getRule()
                .compose(bindToLifecycle())
                .doOnError(this::showError)
                .subscribe(this::loadRuleImage);

        // The screen closes when the user is kicked out of the room. This subscription is also
        // bound to the lifecycle.
        ChatRoomEventNotice.getInstance()
                .getChatRoomEventObservable()
                .compose(bindToLifecycle())
                .filter(BoxHelpActivity::isKickOutRoom)
                .subscribe(this::closeOnRoomEvent);
    }

    private void showError(Throwable throwable) throws Throwable {
        toast(throwable.getMessage());
    }

    private void loadRuleImage(ConfigImgUrl ruleImage) throws Throwable {
        ImageLoadUtils.loadImage(ruleImage.getRuleUrl(), mBinding.content);
    }

    /**
     * Only KICK_OUT_ROOM passes, and every other room event is ignored.
     */
    private static boolean isKickOutRoom(RoomEvent event) throws Throwable {
        return event.getEvent() == RoomEvent.KICK_OUT_ROOM;
    }

    private void closeOnRoomEvent(RoomEvent event) throws Throwable {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the close button is handled, and other clicks routed here do nothing.
        if(v.getId() == R.id.ib_close) {
            finish();
        }

    }
}
