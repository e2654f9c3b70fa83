package event;

/**
 * The audio player's play mode changed (0, 1 or 2, in the order the mode button cycles).
 */
public class PlayModeChangedEvent {

    private final int mode;

    public PlayModeChangedEvent(int mode) {
        this.mode = mode;
    }
}
