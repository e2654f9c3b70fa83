package giftpanel;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * One gift as the room's gift banner shows it: what was sent (id, name, picture, count), who sent it
 * to whom, and when. type and silent are kept as the sender gave them.
 */
@Data
@Accessors(chain = true)
public class GiftFaceInfo {
    private String giftId;
    private String giftName;
    private int type;
    private String giftUrl;
    private String uid;
    private String nick;
    private String avatar;
    private long time;
    private long targetUid;
    private String targetNick;
    private boolean silent;
    private int giftNum;
    /** The face panel's item: its asset or picture, name and price as shown. */
    private String name;
    private String imageUrl;
    private String price;

    /** Gifts of one sender to one receiver with the same gift count up in the same banner. */
    public boolean isSameCombo(GiftFaceInfo other) {
        return other != null && targetUid == other.targetUid
                && java.util.Objects.equals(uid, other.uid) && java.util.Objects.equals(giftId, other.giftId);
    }
}
