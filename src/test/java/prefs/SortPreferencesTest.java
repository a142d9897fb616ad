package prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Before any choice is saved, every music list must sort by a handled order (0, name ascending,
 * row 0 of the sort dialog) and show the grid, as the layout toggles assume.
 */
@RunWith(RobolectricTestRunner.class)
public class SortPreferencesTest {

    @Test
    public void defaultsAreNameAscendingAndGrid() {
        Context context = RuntimeEnvironment.getApplication();

        assertEquals(0, SortPreferences.getAlbumSortOrder(context));
        assertEquals(0, SortPreferences.getSongSortOrder(context));
        assertEquals(0, SortPreferences.getArtistSortOrder(context));
        assertTrue(SortPreferences.isGridLayout(context));
        assertTrue(SortPreferences.getSortOrder(context));
    }
}
