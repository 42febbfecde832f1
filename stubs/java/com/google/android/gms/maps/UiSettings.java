// Stand-in for the Google Maps SDK: remembers the map's UI switches.
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean mMyLocationButtonEnabled = true;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        mMyLocationButtonEnabled = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return mMyLocationButtonEnabled;
    }
}
