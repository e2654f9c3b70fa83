package permission;

import android.content.Context;

import com.solnobex.android.asmr.R;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;

import dialog.DialogManager;

/**
 * Asks before a room action that clears gift values while the room shows them: 1 closing the gift
 * values, 2 leaving one's own mic, 3 taking someone off the mic, 4 changing seats. A check dialog
 * remembers a confirmation, after which that action is no longer asked about.
 */
public class PermissionChecker {
    private static final String KEY_CONFIRMED = "key_gift_value_confirmed_";

    private static final PermissionChecker INSTANCE = new PermissionChecker();

    public static PermissionChecker get() {
        return INSTANCE;
    }

    private PermissionChecker() {
    }

    /** Whether the action of this type must be confirmed first. */
    public boolean isRequired(int type) {
        return AvRoomDataManager.get().isShowGiftValue()
                && !(Boolean) SharedPreferenceUtils.get(KEY_CONFIRMED + type, Boolean.FALSE);
    }

    public boolean isCheckRequired(int type) {
        return isRequired(type);
    }

    public boolean isKickRequired() {
        return isRequired(3);
    }

    public boolean isNeedCheck() {
        return isRequired(4);
    }

    /** Asks about the action of this type; OK goes on with listener. */
    public void showDialog(Context context, DialogManager dialogManager, int type, DialogManager.ConfirmListener listener) {
        DialogManager manager = dialogManager != null ? dialogManager : new DialogManager(context);
        manager.showOkCancelDialog(context.getString(message(type)), true, listener);
    }

    /** Asks as showDialog does, and once confirmed does not ask about this type again. */
    public void showCheckDialog(Context context, DialogManager dialogManager, int type, DialogManager.ConfirmListener listener) {
        DialogManager manager = dialogManager != null ? dialogManager : new DialogManager(context);
        manager.showOkCancelDialog(null, context.getString(message(type)), context.getString(R.string.confirm),
                null, true, new DialogManager.OnCheckListener() {
                    @Override
                    public void onCheck(boolean isChecked) {
                        if (isChecked) {
                            SharedPreferenceUtils.put(KEY_CONFIRMED + type, true);
                        }
                    }
                }, listener);
    }

    private static int message(int type) {
        switch (type) {
            case 1:
                return R.string.gift_value_confirm_close;
            case 2:
                return R.string.gift_value_confirm_down_mic;
            case 3:
                return R.string.gift_value_confirm_kick;
            default:
                return R.string.gift_value_confirm_change_mic;
        }
    }
}
