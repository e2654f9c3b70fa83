package momentevent;

/**
 * The moments list should be loaded again.
 */
public class MomentListRefreshEvent {
}
