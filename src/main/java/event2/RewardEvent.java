package event2;

/**
 * The reward page should be shown.
 */
public class RewardEvent {
}
