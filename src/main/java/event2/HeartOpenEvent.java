/*
 * Event that carries a user id. Equality and hashing depend only on uid, and setUid returns the
 * instance for chaining.
 */
package event2;

public class HeartOpenEvent {
    private long uid;

    /**
     * equals calls this on the other object, so a subclass that overrides it can refuse equality
     * with a plain HeartOpenEvent while keeping the comparison symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof HeartOpenEvent;
    }

    public long getUid() {
        return this.uid;
    }

    public HeartOpenEvent setUid(long uid) {
        this.uid = uid;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof HeartOpenEvent)) {
            return false;
        }
        HeartOpenEvent heartOpenEvent = (HeartOpenEvent) obj;
        if (!heartOpenEvent.canEqual(this) || getUid() != heartOpenEvent.getUid()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        long uid = getUid();
        // Folds the 64-bit uid into an int by XOR-ing its halves, then adds 59; for example, uid 1
        // gives 60.
        return 59 + ((int) (uid ^ (uid >>> 32)));
    }

    @Override
    public String toString() {
        return "HeartOpenEvent(uid=" + getUid() + ")";
    }
}
