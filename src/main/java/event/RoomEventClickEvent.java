package event;

/**
 * A room event entry was tapped.
 */
public class RoomEventClickEvent {
}
