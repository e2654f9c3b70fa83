package event;

/**
 * The user's works should be loaded again.
 */
public class UpdateUserProductionEvent {
}
