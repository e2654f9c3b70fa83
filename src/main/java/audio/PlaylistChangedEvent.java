package audio;

/**
 * The play list changed.
 */
public class PlaylistChangedEvent {
}
