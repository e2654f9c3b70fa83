package gameevent;

/**
 * Open the room game list.
 */
public class RoomGameOpenEvent {
}
