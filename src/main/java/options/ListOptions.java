package options;

/**
 * Marker passed as the fourth constructor argument of the list adapters, which ignore it.
 */
public interface ListOptions {
}
