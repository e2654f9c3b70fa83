package event;

/**
 * Go up to a blind-date mic.
 */
public class BlindDateUpMicEvent extends event2.MicQueueEvent {
}
