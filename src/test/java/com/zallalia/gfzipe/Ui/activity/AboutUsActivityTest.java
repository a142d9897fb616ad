/*
 * Robolectric test that the about screen shows the version in parentheses and finishes both from
 * its back icon and from system back.
 */
package com.zallalia.gfzipe.Ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zallalia.gfzipe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void showsVersionAndClosesByBackIconOrSystemBack() {
        ActivityController<AboutUsActivity> controller = Robolectric.buildActivity(AboutUsActivity.class).setup();
        AboutUsActivity activity = controller.get();
        assertEquals("(1.0)", activity.txtVersion.getText().toString());

        activity.findViewById(R.id.ic_back).performClick();
        // The click's effect is checked only after the main looper has run queued work.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());

        // A fresh instance is used because the first is already finishing.
        AboutUsActivity second = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertFalse(second.isFinishing());
        second.onBackPressed();
        assertTrue(second.isFinishing());
    }
}
