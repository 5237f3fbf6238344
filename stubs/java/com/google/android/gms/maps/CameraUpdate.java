// Stand-in for the Google Maps SDK, which no registry serves here and which is a renderer: it keeps
// the camera, markers and positions in memory so the screens' code runs, and draws nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;

    CameraUpdate(LatLng target) {
        this.target = target;
    }
}
