package events;

/**
 * The picked media changed in one picker tab; {@code source} is "Photos" or "Album".
 */
public class AnalyticsEvent {
    public String source;

    public AnalyticsEvent(String source) {
        this.source = source;
    }
}
