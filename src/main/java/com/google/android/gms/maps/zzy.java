/*
 * Relays the camera-idle signal b to the OnCameraIdleListener fixed at construction, calling its b
 * method.
 */
package com.google.android.gms.maps;

final class zzy extends com.google.android.gms.maps.internal.zzo {
    final GoogleMap.OnCameraIdleListener s;

    zzy(GoogleMap googleMap, GoogleMap.OnCameraIdleListener listener) {
        this.s = listener;
    }

    @Override
    public final void b() {
        s.b();
    }
}
