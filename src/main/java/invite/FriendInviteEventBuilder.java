package invite;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Posted when a friend row of the room invite list is ticked or unticked: type "0" selected,
 * "1" deselected, with the friend's uid and nick.
 */
@Data
@Accessors(chain = true)
public class FriendInviteEventBuilder {

    private String type;

    private String uid;

    private String nick;
}
