package event;

/**
 * The play list changed.
 */
public class PlayListChangedEvent {
}
