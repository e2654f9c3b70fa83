package momentevent;

/**
 * A moment was deleted; lists drop the row with this id.
 */
public class MomentDeleteEvent {

    private final long dynamicId;

    public MomentDeleteEvent(long dynamicId) {
        this.dynamicId = dynamicId;
    }

    public long getDynamicId() {
        return dynamicId;
    }
}
