package event;

/**
 * The user asked to go up to this mic position.
 */
public class UpMicEvent {

    private final int position;

    public UpMicEvent(int position) {
        this.position = position;
    }

    public int position() {
        return position;
    }
}
