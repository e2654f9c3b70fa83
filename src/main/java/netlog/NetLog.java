package netlog;

/**
 * Whether the HTTP layer logs its traffic.
 */
public final class NetLog {

    public static boolean enabled;

    private NetLog() {
    }
}
