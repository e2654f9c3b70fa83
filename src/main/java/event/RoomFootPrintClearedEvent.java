package event;

/**
 * The visited-rooms history (footprints) has been cleared.
 */
public class RoomFootPrintClearedEvent {
}
