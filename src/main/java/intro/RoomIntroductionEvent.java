package intro;

/**
 * Open the room introduction, editable or read-only.
 */
public class RoomIntroductionEvent {

    private boolean editable;

    public RoomIntroductionEvent setEditable(boolean editable) {
        this.editable = editable;
        return this;
    }

    public boolean isEditable() {
        return editable;
    }
}
