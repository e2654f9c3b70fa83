package event;

/**
 * The room's rank lists should be loaded again.
 */
public class RefreshRoomRankEvent {
}
