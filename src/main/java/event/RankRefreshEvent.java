package event;

/**
 * The rank lists should be loaded again.
 */
public class RankRefreshEvent extends UpdateHomeRankEvent {
}
