package event;

/**
 * Scroll the bill list of this type (or the current list) back to the top.
 */
public class ScrollToTopEvent {

    private int billType;

    public ScrollToTopEvent() {
    }

    public ScrollToTopEvent(int billType) {
        this.billType = billType;
    }

    public int getBillType() {
        return billType;
    }
}
