package event2;

/**
 * Ask to go up to the mic again (the couple room's "up again" button).
 */
public class UpperWheatRemakeEvent {

    private final boolean remake;

    public UpperWheatRemakeEvent(boolean remake) {
        this.remake = remake;
    }

    public boolean isRemake() {
        return remake;
    }
}
