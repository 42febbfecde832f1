// Stand-in for the Google Maps SDK: a fragment with an empty view that hands out a GoogleMap.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private final List<OnMapReadyCallback> mPending = new ArrayList<>();
    private GoogleMap mMap;

    public SupportMapFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Returns an empty FrameLayout, where the real fragment shows a map view.
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (OnMapReadyCallback callback : mPending) {
            deliver(callback);
        }
        mPending.clear();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (getView() != null) {
            deliver(callback);
        } else {
            mPending.add(callback);
        }
    }

    private void deliver(final OnMapReadyCallback callback) {
        if (mMap == null) {
            mMap = new GoogleMap(getContext());
        }
        final GoogleMap map = mMap;
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
