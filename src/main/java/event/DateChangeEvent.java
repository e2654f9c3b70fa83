package event;

/**
 * The date picked for the bill list of this type changed.
 */
public class DateChangeEvent {

    public final long time;
    public final int type;

    public DateChangeEvent(long time, int type) {
        this.time = time;
        this.type = type;
    }
}
