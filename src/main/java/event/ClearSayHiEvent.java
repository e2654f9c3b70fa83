package event;

/**
 * The say-hi messages were cleared.
 */
public class ClearSayHiEvent {
}
