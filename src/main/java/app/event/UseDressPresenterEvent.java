package app.event;

/**
 * Use this dress-up item of the given type, or stop using it.
 */
public class UseDressPresenterEvent {

    private final int id;
    private final int dressType;
    private final boolean use;

    public UseDressPresenterEvent(int id, int dressType, boolean use) {
        this.id = id;
        this.dressType = dressType;
        this.use = use;
    }

    public int getId() {
        return id;
    }

    public int getDressType() {
        return dressType;
    }

    public boolean isUse() {
        return use;
    }
}
