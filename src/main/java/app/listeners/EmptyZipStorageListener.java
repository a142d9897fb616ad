/*
 * Shared singleton ZipStorageListener that adds no behaviour beyond the interface.
 */
package app.listeners;

import com.zallalia.gfzipe.adapter.ZipStorageAdapter;

public final class EmptyZipStorageListener implements ZipStorageAdapter.ZipStorageListener
{
    public static final EmptyZipStorageListener INSTANCE = new EmptyZipStorageListener();
}
