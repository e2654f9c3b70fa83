package event2;

/**
 * The fast game match countdown: seconds left, 0 when it starts, -1 when it has ended or been
 * stopped.
 */
public class GameFastMatchCountDownEvent {

    private final int countDown;

    public GameFastMatchCountDownEvent(int countDown) {
        this.countDown = countDown;
    }

    public int getCountDown() {
        return countDown;
    }
}
