package callbacks;

/**
 * The screen that hosts the document tabs (DocumentActivity); the tabs cast it back to reach the
 * toolbar.
 */
public interface DocumentCallback {
}
