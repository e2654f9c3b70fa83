package app.event;

/**
 * Wear this head wear, or take it off.
 */
public class UseHeadWearPresenterEvent {

    private final int headWearId;
    private final boolean use;

    public UseHeadWearPresenterEvent(int headWearId, boolean use) {
        this.headWearId = headWearId;
        this.use = use;
    }

    public int getHeadWearId() {
        return headWearId;
    }

    public boolean isUse() {
        return use;
    }
}
