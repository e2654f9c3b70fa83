package player;

/**
 * A {@link PlayerListener} for callers that watch only some playback events: every event is a
 * no-op unless overridden.
 */
public interface OnPlayListener extends PlayerListener {

    @Override
    default void onPrepared() {
    }

    @Override
    default void onPlaying(long currentPosition) {
    }

    @Override
    default void onCompletion() {
    }

    @Override
    default void onError(String error) {
    }
}
