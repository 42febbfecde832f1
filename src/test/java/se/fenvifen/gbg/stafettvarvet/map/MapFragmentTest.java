/*
 * Checks the map tab: the course drawn on the map, and the location permission asked for only
 * while the map tab is shown. The map fragment is already built beside the info tab without asking
 * for anything. Showing the map tab asks for fine location, granting it turns on the my-location
 * layer and button, and leaving the tab turns the layer off. A denied prompt is not asked again
 * when the app resumes, only when the tab is shown again.
 */
package se.fenvifen.gbg.stafettvarvet.map;

import android.content.pm.PackageManager;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.atomic.AtomicReference;

import se.fenvifen.gbg.stafettvarvet.AppRun;
import se.fenvifen.gbg.stafettvarvet.R;
import se.fenvifen.gbg.stafettvarvet.main.MainActivity;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {

    @Test
    public void showsTheCourseAndAsksForLocationOnlyWhileShown() {
        MainActivity activity = AppRun.startMain();
        BottomNavigationView navigation = activity.findViewById(R.id.activity_main_bottomNavigationView);
        navigation.setSelectedItemId(R.id.action_info);
        AppRun.settle();
        // The loop keeps the last MapFragment found among the activity's fragments.
        MapFragment map = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MapFragment) {
                map = (MapFragment) fragment;
            }
        }
        // The map page is built beside the info tab but asks for nothing while not shown.
        assertNotNull(map);
        assertNull(shadowOf(activity).getLastRequestedPermission());

        // Captures the GoogleMap from the inner map fragment's callback, which has run once settle
        // returns, so the test can inspect what the page drew.
        final AtomicReference<GoogleMap> googleMap = new AtomicReference<>();
        map.mMapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap ready) {
                googleMap.set(ready);
            }
        });
        AppRun.settle();
        // The course is drawn before the map tab is ever shown, with one overlay, five markers and
        // the camera set.
        assertEquals(1, googleMap.get().getGroundOverlays().size());
        assertEquals(5, googleMap.get().getMarkers().size());
        assertEquals("Start", googleMap.get().getMarkers().get(0).getTitle());
        assertEquals(57.685202, googleMap.get().getCameraPosition().target.latitude, 1e-9);
        assertEquals(15f, googleMap.get().getCameraPosition().zoom, 0f);

        navigation.setSelectedItemId(R.id.action_map);
        AppRun.settle();
        // Showing the map tab is what triggers the location request.
        assertEquals(ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(activity.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
        // The permission is granted on the application shadow first, so the app's permission state
        // agrees with the PERMISSION_GRANTED result passed to the callback.
        map.onRequestPermissionsResult(1, new String[] {ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(googleMap.get().isMyLocationEnabled());
        assertTrue(googleMap.get().getUiSettings().isMyLocationButtonEnabled());

        navigation.setSelectedItemId(R.id.action_team);
        AppRun.settle();
        // Leaving the map tab turns the location layer off again.
        assertFalse(googleMap.get().isMyLocationEnabled());
    }

    @Test
    public void aDeniedPromptIsNotShownAgainUntilTheTabIsShownAgain() {
        // Built with an ActivityController instead of AppRun.startMain so the test can pause and
        // resume the activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        BottomNavigationView navigation = activity.findViewById(R.id.activity_main_bottomNavigationView);
        navigation.setSelectedItemId(R.id.action_map);
        AppRun.settle();
        ShadowActivity.PermissionsRequest prompt = shadowOf(activity).getLastRequestedPermission();
        assertEquals(ACCESS_FINE_LOCATION, prompt.requestedPermissions[0]);

        // The prompt pauses the app while it is shown.
        controller.pause();
        // The denial is delivered while the activity is paused, the way a real prompt's answer
        // arrives.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MapFragment) {
                fragment.onRequestPermissionsResult(1, new String[] {ACCESS_FINE_LOCATION},
                        new int[] {PackageManager.PERMISSION_DENIED});
            }
        }
        controller.resume();
        AppRun.settle();
        // Resuming does not ask again, so the last request is still the same object.
        assertSame(prompt, shadowOf(activity).getLastRequestedPermission());

        navigation.setSelectedItemId(R.id.action_team);
        AppRun.settle();
        navigation.setSelectedItemId(R.id.action_map);
        AppRun.settle();
        // Showing the tab again after another tab makes a new request.
        assertNotSame(prompt, shadowOf(activity).getLastRequestedPermission());
    }
}
