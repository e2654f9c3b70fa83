package event;

/**
 * The collapsing app bar is now fully expanded, or no longer.
 */
public class AppBarExpandedEvent {

    private final boolean expanded;

    public AppBarExpandedEvent(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isExpanded() {
        return expanded;
    }
}
