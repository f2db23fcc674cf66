/*
 * Relays the camera-move signal b to the OnCameraMoveListener fixed at construction in s.
 */
package com.google.android.gms.maps;

final class zzw extends com.google.android.gms.maps.internal.zzs {
    final GoogleMap.OnCameraMoveListener s;

    zzw(GoogleMap googleMap, GoogleMap.OnCameraMoveListener listener) {
        this.s = listener;
    }

    @Override
    public final void b() {
        s.a();
    }
}
