/*
 * Relays three marker events to the OnMarkerDragListener in s, each time wrapping the incoming
 * zzad in a new Marker: A0 goes to s.g, H to s.d and n6 to s.c.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;

final class zzb extends com.google.android.gms.maps.internal.zzaw {
    GoogleMap.OnMarkerDragListener s;

    @Override
    public final void A0(com.google.android.gms.internal.maps.zzad markerDelegate) {
        Marker marker = new Marker(markerDelegate);

        s.g(marker);
    }

    @Override
    public final void H(com.google.android.gms.internal.maps.zzad markerDelegate) {
        Marker marker = new Marker(markerDelegate);

        s.d(marker);
    }

    @Override
    public final void n6(com.google.android.gms.internal.maps.zzad markerDelegate) {
        Marker marker = new Marker(markerDelegate);

        s.c(marker);
    }
}
