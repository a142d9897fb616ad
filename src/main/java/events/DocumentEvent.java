package events;

/**
 * Clear the selection of the documents tab of this {@code type}; the PDF tab's counterpart of
 * {@link DocResult}.
 */
public class DocumentEvent {
    public String type;

    public DocumentEvent(String type) {
        this.type = type;
    }
}
