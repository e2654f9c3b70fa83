package event;

import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * A stranger's conversation left a folded (say-hi) list; the message tab takes it out of its
 * say-hi item and recounts that item's unread messages.
 */
public class RefreshStrangerEvent {

    private final RecentContact contact;

    public RefreshStrangerEvent(RecentContact contact) {
        this.contact = contact;
    }

    public RecentContact getCount() {
        return contact;
    }
}
