// Stand-in for the Google Maps SDK: a marker added to a map.
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng mPosition;
    private final String mTitle;
    private final String mSnippet;

    public Marker(MarkerOptions options) {
        mPosition = options.getPosition();
        mTitle = options.getTitle();
        mSnippet = options.getSnippet();
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSnippet() {
        return mSnippet;
    }
}
