package utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * List screens handle sort codes 1-6 and album screens 1-8; an unhandled code drops every group,
 * so the unsaved default must be 1.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferenceUtilsTest {

    @Test
    public void sortTypeDefaultsToOne() {
        Context context = RuntimeEnvironment.getApplication();

        assertEquals(1, PreferenceUtils.getSortType(context));
    }
}
