// Stand-in for the Google Maps SDK, which no registry serves here and which is a renderer: it keeps
// the camera, markers and positions in memory so the screens' code runs, and draws nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** Nothing is drawn, so the zoom is not kept. */
public final class CameraUpdateFactory {
    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(latLng);
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng);
    }
}
