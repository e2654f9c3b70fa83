package app.event3;

/**
 * Close the web view dialog.
 */
public class CloseDialogWebViewEvent {
}
