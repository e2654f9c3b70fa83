package event;

/**
 * Show the returning-user gift.
 */
public class UserRegressionEvent {
}
