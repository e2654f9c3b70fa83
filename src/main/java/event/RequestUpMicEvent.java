package event;

/**
 * Ask to go up to a mic.
 */
public class RequestUpMicEvent extends event2.MicQueueEvent {
}
