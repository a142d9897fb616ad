package events;

/**
 * The album list changed; carries nothing.
 */
public class AlbumsUpdatedEvent {
}
