package event;

/**
 * The home room-list tab has changed to the tab with this id (0: the first tab).
 */
public class TabChangeEvent {

    private final int tabId;

    public TabChangeEvent(int tabId) {
        this.tabId = tabId;
    }

    public int getTabId() {
        return tabId;
    }
}
