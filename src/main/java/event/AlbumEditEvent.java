package event;

/**
 * An album was created or edited; album lists reload.
 */
public class AlbumEditEvent {
}
