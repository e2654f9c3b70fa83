package event;

/**
 * The audio player's play mode changed (0, 1 or 2, in the order the mode button cycles); heard as the
 * PlayModeChangeEvent it is (the current play list redraws its mode).
 */
public class PlayModeChangedEvent extends PlayModeChangeEvent {

    private final int mode;

    public PlayModeChangedEvent(int mode) {
        this.mode = mode;
    }
}
