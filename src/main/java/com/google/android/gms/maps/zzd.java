/*
 * Relays an info-window long click to the listener in s, first wrapping the incoming zzad in a new
 * Marker.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;

final class zzd extends com.google.android.gms.maps.internal.zzag {
    GoogleMap.OnInfoWindowLongClickListener s;

    @Override
    public final void H(com.google.android.gms.internal.maps.zzad markerDelegate) {
        Marker marker = new Marker(markerDelegate);

        s.a(marker);
    }
}
