package app.event3;

/**
 * Go back one page in the web view.
 */
public class BackEvent {
}
