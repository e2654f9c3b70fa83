package event2;

/**
 * The mic queue changed.
 */
public class MicQueueEvent {
}
