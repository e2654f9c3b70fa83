package app.room.callback;

/**
 * Told when a room notice view has finished its animation, so the next notice can be shown.
 */
public interface AnimationEndListener {
    void onAnimationEnd();
}
