package event2;

import com.dratavan.xchat_android_core.redPacket.bean.ActivityInfo;

/**
 * A room activity entry was tapped: the activity and where the tap came from (1 the operation
 * dialog, 2 the room's activity banner).
 */
public class RoomEvent2 {

    private ActivityInfo activityInfo;
    private int type;

    public RoomEvent2 setActivityInfo(ActivityInfo activityInfo) {
        this.activityInfo = activityInfo;
        return this;
    }

    public RoomEvent2 setType(int type) {
        this.type = type;
        return this;
    }

    public ActivityInfo activityInfo() {
        return activityInfo;
    }

    public int type() {
        return type;
    }
}
