package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Screens wait for AdManager's callback before they go on, so it must reach them when no ad
 * loads.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void interstitialCallbackReachesCallerAfterLoadFailed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] finished = {0};

        // Nothing is cached yet: each show finishes at once and starts a load.
        AdManager.showFirstInterstitial(activity, () -> finished[0]++);
        AdManager.showSecondInterstitial(activity, () -> finished[0]++);
        assertEquals(2, finished[0]);

        // The loads report no fill on the main thread, leaving both slots empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("Admobintertitial").stream()
                .anyMatch(log -> log.msg.startsWith("Admob Inter onAdFailedToLoad")));
        assertTrue(ShadowLog.getLogsForTag("secadmobadsimp").size() > 0);
        assertNull(AdManager.admobInterstitial);
        assertNull(AdManager.admobInterstitial2);

        AdManager.showFirstInterstitial(activity, () -> finished[0]++);
        AdManager.showSecondInterstitial(activity, () -> finished[0]++);
        assertEquals(4, finished[0]);
    }
}
