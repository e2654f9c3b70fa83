package player;

/**
 * The user entered a room, so the audio player stops.
 */
public class PlayerEnterRoomEvent {
}
