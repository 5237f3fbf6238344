// Stand-in for the Google Maps SDK, which no registry serves here and which is a renderer: it keeps
// the camera, markers and positions in memory so the screens' code runs, and draws nothing.
package com.google.android.gms.maps.model;

/** Where the camera looks; the zoom is not kept. */
public final class CameraPosition {
    public final LatLng target;

    public CameraPosition(LatLng target) {
        this.target = target;
    }
}
