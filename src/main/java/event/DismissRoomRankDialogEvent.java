package event;

/**
 * Close the room rank dialog.
 */
public class DismissRoomRankDialogEvent {
}
