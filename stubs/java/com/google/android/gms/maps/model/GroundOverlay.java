// Stand-in for the Google Maps SDK: a ground overlay added to a map.
package com.google.android.gms.maps.model;

public final class GroundOverlay {

    private final LatLng mPosition;
    private final float mWidth;
    private final float mHeight;

    public GroundOverlay(GroundOverlayOptions options) {
        mPosition = options.getLocation();
        mWidth = options.getWidth();
        mHeight = options.getHeight();
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }
}
