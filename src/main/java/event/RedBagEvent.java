package event;

/**
 * Open the red bag.
 */
public class RedBagEvent {
}
