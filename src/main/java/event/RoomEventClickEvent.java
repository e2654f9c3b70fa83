package event;

import com.dratavan.xchat_android_core.redPacket.bean.ActivityInfo;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * A room event entry was tapped: the activity it leads to, and where the tap came from (1 the
 * more-menu list, 2 the room's activity entrance).
 */
@Data
@Accessors(chain = true)
public class RoomEventClickEvent {

    private ActivityInfo activityInfo;

    private int type;
}
