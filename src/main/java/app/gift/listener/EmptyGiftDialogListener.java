/*
 * Implements the gift dialog's send-click callbacks with empty bodies, so a dialog given this
 * listener ignores gift and magic send clicks. Neither method invokes the GiftActionCallback it
 * receives, so no success or failure is ever reported back to the dialog.
 */
package app.gift.listener;

import com.dratavan.erban.ui.widget.GiftDialog;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_core.room.queue.bean.MicMemberInfo;

import java.util.List;

public class EmptyGiftDialogListener implements GiftDialog.SendClickListener{

    @Override
    public void onSendGiftBtnClick(GiftInfo giftInfo,
                                   List<MicMemberInfo> micMemberInfoList,
                                   int sendGiftNum, String comboId, int mHasSendTimes,
                                   boolean assist,final GiftDialog.GiftActionCallback callback) {
    }

    @Override
    public void onSendMagicBtnClick(MagicInfo magicInfo, long roomUid, GiftDialog.GiftActionCallback callback) {
    }
}
