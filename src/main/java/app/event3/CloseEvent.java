package app.event3;

/**
 * Close the current web page.
 */
public class CloseEvent {
}
