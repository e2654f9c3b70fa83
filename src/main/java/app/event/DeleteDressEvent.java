package app.event;

/**
 * Delete this dress-up item (by id and dress type); both null when there is nothing to delete.
 */
public class DeleteDressEvent {

    private final Integer dressId;
    private final Integer dressType;

    public DeleteDressEvent(Integer dressId, Integer dressType) {
        this.dressId = dressId;
        this.dressType = dressType;
    }

    public Integer getDressId() {
        return dressId;
    }

    public Integer getDressType() {
        return dressType;
    }
}
