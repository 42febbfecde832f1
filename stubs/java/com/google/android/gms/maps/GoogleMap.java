// Stand-in for the Google Maps SDK: keeps overlays, markers, camera and my-location state; draws nothing.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    private final Context mContext;
    private final UiSettings mUiSettings = new UiSettings();
    private final List<GroundOverlay> mGroundOverlays = new ArrayList<>();
    private final List<Marker> mMarkers = new ArrayList<>();
    private CameraPosition mCameraPosition;
    private boolean mMyLocationEnabled;

    /**
     * This constructor is public and takes a Context, whereas apps get a real GoogleMap only from
     * the SDK's callbacks.
     */
    public GoogleMap(Context context) {
        mContext = context;
    }

    public void clear() {
        mGroundOverlays.clear();
        mMarkers.clear();
    }

    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        final GroundOverlay overlay = new GroundOverlay(options);
        mGroundOverlays.add(overlay);
        return overlay;
    }

    public Marker addMarker(MarkerOptions options) {
        final Marker marker = new Marker(options);
        mMarkers.add(marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        mCameraPosition = new CameraPosition(update.mTarget, update.mZoom);
    }

    /**
     * Like the real map, throws SecurityException unless a location permission is granted.
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        mMyLocationEnabled = enabled;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    // Read accessors for tests

    public boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    /**
     * Null until the camera is first moved.
     */
    public CameraPosition getCameraPosition() {
        return mCameraPosition;
    }

    /**
     * getMarkers is not in the real GoogleMap. It returns the live list, so callers see later adds
     * and clears.
     */
    public List<Marker> getMarkers() {
        return mMarkers;
    }

    /**
     * Like getMarkers, this is a test-only accessor that the real map lacks.
     */
    public List<GroundOverlay> getGroundOverlays() {
        return mGroundOverlays;
    }
}
