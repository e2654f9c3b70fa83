package event;

/**
 * Open customer service.
 */
public class CustomerServiceEvent {
}
