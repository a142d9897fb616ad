package callbacks;

/**
 * Runs after a playlist is created or songs are deleted.
 */
public interface ActionCallback {

    void onComplete();
}
