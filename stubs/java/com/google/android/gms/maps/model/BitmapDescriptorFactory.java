// Stand-in for the Google Maps SDK: builds bitmap descriptors.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    public static final float HUE_RED = 0f;
    public static final float HUE_BLUE = 240f;

    private BitmapDescriptorFactory() {
    }

    /**
     * Never throws, even before maps are initialized, unlike the real factory.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId, 0f);
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(0, hue);
    }
}
