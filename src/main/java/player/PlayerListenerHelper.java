package player;

/**
 * The default start, pause and stop of a {@link PlayerListener}: start and pause do nothing; a stopped play ends
 * for its listener as a finished one does.
 */
public final class PlayerListenerHelper {

    private PlayerListenerHelper() {
    }

    public static void onStart(PlayerListener listener) {
    }

    public static void onPause(PlayerListener listener) {
    }

    public static void onStop(PlayerListener listener) {
        listener.onCompletion();
    }
}
