package events;

/**
 * The editor was left without saving {@code outputPath}.
 */
public class CancelEvent {
    public String outputPath;

    public CancelEvent(String outputPath) {
        this.outputPath = outputPath;
    }
}
