package event;

/**
 * The remark (the name shown in place of the nick) for a user has changed.
 */
public class RemarkNickEvent {

    private final long uid;
    private final String remark;

    public RemarkNickEvent(long uid, String remark) {
        this.uid = uid;
        this.remark = remark;
    }

    public long getUid() {
        return uid;
    }

    public String getRemark() {
        return remark;
    }
}
