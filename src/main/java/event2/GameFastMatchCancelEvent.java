package event2;

/**
 * The fast game match was cancelled.
 */
public class GameFastMatchCancelEvent {
}
