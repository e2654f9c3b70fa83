package event;

/**
 * The Mine tab was selected.
 */
public class MineTabSelectedEvent {
}
