package callback;

/**
 * Result of an asynchronous request: the data, or an error code with its message.
 */
public interface RequestCallback2<T> {
    void onSuccess(T data);

    void onFail(int code, String error);
}
