// Stand-in for the Google Maps SDK: an image for a marker or overlay, either a resource or a default marker hue.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    final int mResourceId;
    final float mHue;

    BitmapDescriptor(int resourceId, float hue) {
        mResourceId = resourceId;
        mHue = hue;
    }
}
