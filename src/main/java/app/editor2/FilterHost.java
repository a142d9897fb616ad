package app.editor2;

/**
 * What FilterAdapter reports a picked filter to.
 */
public interface FilterHost {
}
