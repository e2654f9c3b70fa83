package event2;

/**
 * The game has started.
 */
public class GameStartEvent {
}
