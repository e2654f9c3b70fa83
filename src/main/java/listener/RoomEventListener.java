package listener;

/**
 * Clicks on the room's seat views, passed from the seat adapters to the room screen. The room
 * screen acts on seat clicks; the other clicks do nothing unless it says otherwise.
 */
public interface RoomEventListener {

    void onMicPositionClick(int position);

    default void onAvatarClick(int position) {
    }

    default void onLockClick(int position) {
    }

    default void onRoomInfoClick() {
    }
}
