package app.event3;

/**
 * Show or hide the bottom navigation.
 */
public class NavEvent {

    private final boolean show;

    public NavEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
