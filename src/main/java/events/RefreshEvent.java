package events;

/**
 * Reload the documents list; carries nothing.
 */
public class RefreshEvent {
}
