package events;

/**
 * The root view was tapped.
 */
public class ClickRootViewEvent {
}
