package player;

/**
 * Playback events of {@link AudioPlayerManager}. Start, pause and stop need no handling unless
 * the listener says otherwise.
 */
public interface PlayerListener {

    default void onStart() {
    }

    void onPrepared();

    /** While playing, the position in milliseconds, a few times a second. */
    void onPlaying(long currentPosition);

    default void onPause() {
    }

    default void onStop() {
    }

    void onCompletion();

    void onError(String error);
}
