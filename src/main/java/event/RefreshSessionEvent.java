package event;

/**
 * The recent sessions list should be loaded again.
 */
public class RefreshSessionEvent {
}
