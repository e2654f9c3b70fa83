package app.event3;

/**
 * Save the image shown in the web page.
 */
public class SaveImageEvent {
}
