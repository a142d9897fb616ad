/*
 * Builds the thanks screen with Robolectric and walks all its controls in one test. With no ad
 * loaded, the custom frame shows instead of the template; back is swallowed; a promo image starts
 * a VIEW intent pinned to a browser package; No starts HomeActivity; and Yes finishes the screen.
 */
package com.zallalia.gfzipe.Ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zallalia.gfzipe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The thanks screen, as Home's exit sheet opens it; no ad loads, so the house banner shows. */
@RunWith(RobolectricTestRunner.class)
public class ThnakuActivityTest {

    @Test
    public void noGoesHomeYesClosesTheAppBackIsSwallowedAndThePromosOpenACustomTab() {
        ThnakuActivity thanks = Robolectric.buildActivity(ThnakuActivity.class, new Intent()).setup().get();
        assertEquals(View.VISIBLE, thanks.findViewById(R.id.framcustom).getVisibility());
        assertEquals(View.GONE, thanks.findViewById(R.id.my_template).getVisibility());

        // Back must not finish the screen; in this test only Yes closes it.
        thanks.onBackPressed();
        assertFalse(thanks.isFinishing());

        thanks.findViewById(R.id.imggif1).performClick();
        // getNextStartedActivity takes intents off a queue, so each check reads the intent from
        // the click just before it.
        Intent tab = shadowOf(thanks).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("com.android.chrome", tab.getPackage());
        assertEquals("http://promo.example/", tab.getDataString());

        thanks.findViewById(R.id.no).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(thanks).getNextStartedActivity().getComponent().getClassName());
        thanks.findViewById(R.id.yes).performClick();
        assertTrue(thanks.isFinishing());
    }
}
