package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import util.FileNameUtils;

/**
 * The rename dialogs put the old extension back on the typed name, so a rename must not lose it.
 */
@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void renameKeepsTheExtension() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = folder.newFile("my.trip.JPG");

        // The dialog is pre-filled with the name without its extension; the user types a new one.
        assertEquals("my.trip", FileNameUtils.removeExtension(file.getName()));
        String newName = "holiday" + "." + FileNameUtils.getExtension(file.getName());

        assertTrue(FileUtils.renameFile(file, newName, context));
        File renamed = new File(file.getParentFile(), "holiday.JPG");
        assertTrue(renamed.exists());
        assertFalse(file.exists());
        assertEquals("JPG", FileNameUtils.getExtension(renamed.getPath()));
    }
}
