/*
 * Robolectric test that launching Starwar stores the activity in both Starwar's and GMAdMgr's
 * static fields and leads to a phone-state permission request.
 */
package brinorio.starwar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import brinorio.starwar.ttad.GMAdMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start: Android launches Starwar, as the manifest names it. */
@RunWith(RobolectricTestRunner.class)
public class StarwarTest {
    @Test
    public void launchKeepsTheActivityAndStartsTheAdManager() {
        // setupActivity drives the activity through onCreate and the rest of its start, so the
        // whole onCreate body has run before the asserts.
        Starwar app = Robolectric.setupActivity(Starwar.class);

        assertSame(app, Starwar.getInstance());
        assertSame(app, GMAdMgr.app);
        // The only request for READ_PHONE_STATE comes from
        // GMMediationAdSdk.requestPermissionIfNecessary, and only while that permission is not
        // granted, so this shows the launch reached it.
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(app).getLastRequestedPermission().requestedPermissions[0]);
    }
}
