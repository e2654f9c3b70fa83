package event;

/**
 * Change the play mode.
 */
public class PlayModeChangeEvent {
}
