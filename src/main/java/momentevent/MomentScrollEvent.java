package momentevent;

/**
 * The moments list scrolled; visible is true when it scrolled back up (the publish button shows).
 */
public class MomentScrollEvent {

    private final boolean visible;

    public MomentScrollEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
