package pkg;

/**
 * Receives the outcome of a downloaded package's md5 check.
 */
public interface CompletionCallback {
}
