package event;

/**
 * The home rank should be loaded again.
 */
public class UpdateHomeRankEvent {
}
