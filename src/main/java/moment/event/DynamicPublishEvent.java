package moment.event;

/**
 * A moment was published.
 */
public class DynamicPublishEvent {
}
