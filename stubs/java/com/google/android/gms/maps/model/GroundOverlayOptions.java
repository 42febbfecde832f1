// Stand-in for the Google Maps SDK: describes an image laid on the ground.
package com.google.android.gms.maps.model;

public final class GroundOverlayOptions {

    private BitmapDescriptor mImage;
    private LatLng mLocation;
    private float mWidth;
    private float mHeight;

    public GroundOverlayOptions image(BitmapDescriptor image) {
        mImage = image;
        return this;
    }

    /**
     * Centres the image on location, width and height in metres.
     */
    public GroundOverlayOptions position(LatLng location, float width, float height) {
        mLocation = location;
        mWidth = width;
        mHeight = height;
        return this;
    }

    public LatLng getLocation() {
        return mLocation;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }
}
