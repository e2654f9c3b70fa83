package event;

/**
 * The blacklist changed and should be loaded again.
 */
public class BlackListRefreshEvent {
}
