package util;

/**
 * Storage paths by label from the process environment, where older devices name their storage
 * (SECONDARY_STORAGE and the like); null when the label is not set.
 */
public class StorageLabelProvider {
    public String lookup(String key) {
        return System.getenv(key);
    }
}
