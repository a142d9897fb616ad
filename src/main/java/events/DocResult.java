package events;

/**
 * Clear the selection of the documents tab of this {@code type} (such as "ALLDoc").
 */
public class DocResult {
    public String type;

    public DocResult(String type) {
        this.type = type;
    }
}
