package event;

/**
 * Close the web view page.
 */
public class CloseWebViewEvent {
}
