package events;

/**
 * The media store changed; carries nothing.
 */
public class MediaChangedEvent {
}
