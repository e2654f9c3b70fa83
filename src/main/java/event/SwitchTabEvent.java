package event;

/**
 * Switch the main screen to the tab at this position.
 */
public class SwitchTabEvent {

    private final int position;

    public SwitchTabEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
