package event;

/**
 * The Alipay accounts changed (one was bound): the account list loads again.
 */
public class RefreshEvent {
}
