/*
 * Relays camera-move-started events, passing the int argument of C unchanged to the listener fixed
 * at construction.
 */
package com.google.android.gms.maps;

final class zzv extends com.google.android.gms.maps.internal.zzu {
    final GoogleMap.OnCameraMoveStartedListener s;

    zzv(GoogleMap googleMap, GoogleMap.OnCameraMoveStartedListener listener) {
        this.s = listener;
    }

    @Override
    public final void C(int i) {
        s.a(i);
    }
}
