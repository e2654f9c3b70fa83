package search.event;

/**
 * "More" was tapped on a composite search section: switch to the tab with this index.
 */
public class MoreClickEvent {

    private final int tabIndex;

    public MoreClickEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}
