package event;

/**
 * Close the media choice (multi-select) mode.
 */
public class CloseChoiceEvent {
}
