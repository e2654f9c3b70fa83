package player;

/**
 * The default start, pause and stop of a {@link PlayerListener}: nothing happens.
 */
public final class PlayerListenerHelper {

    private PlayerListenerHelper() {
    }

    public static void onStart(PlayerListener listener) {
    }

    public static void onPause(PlayerListener listener) {
    }

    public static void onStop(PlayerListener listener) {
    }
}
