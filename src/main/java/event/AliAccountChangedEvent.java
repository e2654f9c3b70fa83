package event;

/**
 * The Alipay account chosen for withdrawals changed.
 */
public class AliAccountChangedEvent {

    private final String tagId;

    public AliAccountChangedEvent(String tagId) {
        this.tagId = tagId;
    }

    public String getTagId() {
        return tagId;
    }
}
