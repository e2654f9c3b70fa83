package media;

/**
 * The retry button of a voice page's error status: load again.
 */
public interface RetryCallback {
    void onRetry();
}
