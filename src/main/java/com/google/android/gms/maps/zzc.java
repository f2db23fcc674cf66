/*
 * Relays an info-window click to the listener in s, first wrapping the incoming zzad in a new
 * Marker.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;

final class zzc extends com.google.android.gms.maps.internal.zzac {
    GoogleMap.OnInfoWindowClickListener s;

    @Override
    public final void H(com.google.android.gms.internal.maps.zzad markerDelegate) {
        Marker marker = new Marker(markerDelegate);

        s.a(marker);
    }
}
