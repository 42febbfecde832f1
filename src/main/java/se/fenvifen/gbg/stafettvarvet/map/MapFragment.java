/*
 * Shows a map with an image overlay and five fixed markers and, while the tab is selected and the
 * fragment resumed, asks for fine-location permission, turns on the my-location layer and starts
 * fused location updates. onResume, onMapReady and onSelected(true) all go through
 * getLocationPermission, which goes on only with a context, with mSelected set and with
 * mRequestingLocation clear. onPause and onSelected(false) go through stopLocationUpdates. When
 * permission is granted, getDeviceLocation fetches the last known location and then asks for
 * updates. mGoogleMap is set only asynchronously in onMapReady, and getDeviceLocation and
 * updateLocationUI do nothing before then.
 */
package se.fenvifen.gbg.stafettvarvet.map;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import se.fenvifen.gbg.stafettvarvet.R;
import se.fenvifen.gbg.stafettvarvet.base.BaseFragment;

import timber.log.Timber;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

public class MapFragment extends BaseFragment
                         implements OnMapReadyCallback {

    /**
     * Centre of the image overlay and the camera target; updateLocationUI passes 865 and 1180 to
     * GroundOverlayOptions.position, which takes width and height in metres, so the image covers
     * that area around this point.
     */
    private static final LatLng MAP_LOCATION = new LatLng(57.685202, 11.941991);

    /**
     * Marker positions used by updateLocationUI; START gets a red marker and the other four blue
     * ones.
     */
    private static final LatLng START = new LatLng(57.686097, 11.946158);
    private static final LatLng TOILET = new LatLng(57.683895, 11.948182);
    private static final LatLng INFO = new LatLng(57.68487, 11.946745);
    private static final LatLng PARKING = new LatLng(57.680821, 11.935951);
    private static final LatLng SICKBAY = new LatLng(57.685157, 11.944377);

    /**
     * Zoom level used with MAP_LOCATION each time updateLocationUI recentres the camera.
     */
    private static final float DEFAULT_ZOOM = 15f;

    // Permissions
    private static final int PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1;

    // Location
    private FusedLocationProviderClient mFusedLocationProviderClient;
    /**
     * Set true by checkSelfPermission in getLocationPermission or by a granted prompt result, and
     * never set false here; getDeviceLocation returns early without it, and stopLocationUpdates
     * disables the my-location layer only with it.
     */
    private boolean mLocationPermissionGranted;

    /**
     * Both are built in onCreateView; the same callback instance goes to requestLocationUpdates
     * and removeLocationUpdates, so the removal matches the request.
     */
    private LocationRequest mLocationRequest;
    private LocationCallback mLocationCallback;
    /**
     * Keeps the repeated triggers (onResume, onMapReady, onSelected) from starting a second
     * request, and, after a denied permission, a second prompt. Only stopLocationUpdates clears it.
     */
    private boolean mRequestingLocation;

    /**
     * Last value passed to onSelected; it stays false until the first onSelected(true), so
     * onResume and onMapReady request nothing before that.
     */
    private boolean mSelected;

    // Map
    SupportMapFragment mMapFragment;
    /**
     * Null until onMapReady; every method that uses it checks for null first.
     */
    private GoogleMap mGoogleMap;

    @BindView(R.id.fragment_map_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.layout_toolbar_titleTV)
    TextView mToolbarTitle;

    @Override
    protected String getName() {
        return MapFragment.class.getSimpleName();
    }

    public static MapFragment newInstance() {
        return new MapFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {

        // Binding right after inflating makes mToolbar and mToolbarTitle non-null before they are
        // used just below.
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        ButterKnife.bind(this, view);

        setupDefaultToolbar(mToolbar, false);
        mToolbarTitle.setText(R.string.map);

        // The map fragment comes from the inflated layout; getMapAsync answers later through
        // onMapReady on this fragment.
        mMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.fragment_map_mapFragment);
        mMapFragment.getMapAsync(this);

        // Location
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                Timber.d("Got new location");
            }
        };
        // A LocationRequest with default settings; the callback above only logs each result.
        mLocationRequest = new LocationRequest();

        return view;
    }

    /**
     * Called with the tab's selection state; selecting starts the permission and location path,
     * and deselecting stops updates.
     */
    public void onSelected(boolean selected) {
        Timber.d(selected ? "SELECTED" : "UNSELECTED");
        mSelected = selected;
        if (selected) {
            getLocationPermission();
        } else {
            stopLocationUpdates();
        }
    }

    /**
     * Safe to call repeatedly or before the map or the client exists, since each step checks for
     * null first.
     */
    @SuppressLint("MissingPermission")
    private void stopLocationUpdates() {
        // Stop location updates
        Timber.d("Stopping location updates");
        if (mFusedLocationProviderClient != null) {
            mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
        }
        // The map's my-location call needs the permission, so it is skipped when permission was
        // never granted.
        if (mGoogleMap != null && mLocationPermissionGranted) {
            mGoogleMap.setMyLocationEnabled(false);
        }
        mRequestingLocation = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        getLocationPermission();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopLocationUpdates();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is stored first so that updateLocationUI and getDeviceLocation, which return
        // early on a null map, can do their work.
        mGoogleMap = googleMap;
        updateLocationUI();
        getLocationPermission();
    }

    private void getLocationPermission() {
        if (getContext() == null || !mSelected || mRequestingLocation) {
            return;
        }

        Timber.d("Requesting location");
        mRequestingLocation = true;

        // Granted: go straight to the location. Not granted: prompt, and the answer arrives in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getContext(), ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            mLocationPermissionGranted = true;
            getDeviceLocation();
            // Redraws the overlay and markers and recentres the camera at MAP_LOCATION.
            updateLocationUI();
        } else {
            // The fragment's own requestPermissions sends the answer back to this fragment,
            // matched by the request code.
            requestPermissions(new String[] {ACCESS_FINE_LOCATION}, PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION:
                // An empty grantResults array counts as a denial, as it does when the prompt is
                // interrupted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mLocationPermissionGranted = true;
                    getDeviceLocation();
                } else {
                    // The prompt paused this fragment, which cleared the flag; set again, it keeps
                    // onResume from prompting anew until the tab is left or the app paused.
                    mRequestingLocation = true;
                }
                break;
        }
    }

    /**
     * clear() runs first so that repeated calls from onMapReady and getLocationPermission don't
     * stack duplicate overlays and markers; each call also moves the camera back to the fixed
     * centre.
     */
    private void updateLocationUI() {
        if (mGoogleMap == null) {
            return;
        }
        try {
            mGoogleMap.clear();
            GroundOverlayOptions overlayOptions = new GroundOverlayOptions()
                    .image(BitmapDescriptorFactory.fromResource(R.drawable.overlay))
                    .position(MAP_LOCATION, 865f, 1180f);
            mGoogleMap.addGroundOverlay(overlayOptions);

            mGoogleMap.addMarker(new MarkerOptions()
                    .position(START)
                    .title("Start")
                    .snippet("Här startar loppet")
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
            mGoogleMap.addMarker(new MarkerOptions()
                    .position(TOILET)
                    .title("Toaletter")
                    .snippet("Här finns toaletter så det räcker")
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE)));
            mGoogleMap.addMarker(new MarkerOptions()
                    .position(INFO)
                    .title("Information")
                    .snippet("Frågor? Kom hit så hjälper vi dig")
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE)));
            mGoogleMap.addMarker(new MarkerOptions()
                    .position(PARKING)
                    .title("Parkering")
                    .snippet("Är du ute i god tid kan du ställa bilen här")
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE)));
            mGoogleMap.addMarker(new MarkerOptions()
                    .position(SICKBAY)
                    .title("Sjukstuga")
                    .snippet("Kom hit om du skadat eller sträckt dig")
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE)));

            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(MAP_LOCATION, DEFAULT_ZOOM));

        } catch (SecurityException e)  {
            Timber.e(e.getMessage());
        }
    }

    /**
     * Returns early without permission, map or context; the client is created once and reused, so
     * stopLocationUpdates can remove updates from the same client.
     */
    private void getDeviceLocation() {
        if (!mLocationPermissionGranted || mGoogleMap == null || getContext() == null) {
            return;
        }

        try {
            if (mFusedLocationProviderClient == null) {
                mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(getContext());
            }
            mGoogleMap.setMyLocationEnabled(true);
            mGoogleMap.getUiSettings().setMyLocationButtonEnabled(true);
            // The listener runs when the last-location task finishes, which can be after the tab
            // was left or the fragment paused.
            Task<Location> locationResult = mFusedLocationProviderClient.getLastLocation();
            locationResult.addOnCompleteListener(new OnCompleteListener<Location>() {
                @Override
                @SuppressLint("ThrowableNotAtBeginning")
                public void onComplete(@NonNull Task<Location> task) {
                    // On failure only the my-location layer and button are hidden. Updates are
                    // still requested below, unless they were stopped meanwhile.
                    if (!task.isSuccessful()) {
                        Timber.d("Current location is null. Using defaults.");
                        Timber.e("Exception: %s", task.getException());
                        mGoogleMap.setMyLocationEnabled(false);
                        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
                    }
                    // Checked again here because stopLocationUpdates may have cleared the flag
                    // while the task was pending, and then no updates are started.
                    if (mRequestingLocation) {
                        Timber.d("Requesting locations");
                        mFusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback, null);
                    }
                }
            });
        } catch (SecurityException e)  {
            Timber.e(e.getMessage());
        }
    }
}
