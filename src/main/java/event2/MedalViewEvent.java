package event2;

/**
 * Show the medal view.
 */
public class MedalViewEvent {
}
