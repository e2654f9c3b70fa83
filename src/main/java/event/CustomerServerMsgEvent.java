package event;

/**
 * The number of unread customer-service messages.
 */
public class CustomerServerMsgEvent {

    private final int count;

    public CustomerServerMsgEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
