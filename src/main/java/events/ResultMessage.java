package events;

/**
 * The favourite star of the file at {@code path} changed to {@code favourite}.
 */
public class ResultMessage {
    public String path;
    public boolean favourite;

    public ResultMessage(String path, boolean favourite) {
        this.path = path;
        this.favourite = favourite;
    }
}
