package event;

/**
 * Posted when the user's online state in a room changes (false: the user has left the room).
 */
public class OnlineStateEvent {

    private boolean online;

    public OnlineStateEvent setOnline(boolean online) {
        this.online = online;
        return this;
    }
}
