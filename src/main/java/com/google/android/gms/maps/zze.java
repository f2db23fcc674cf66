/*
 * Relays an info-window close to the listener in s, first wrapping the incoming zzad in a new
 * Marker.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;

final class zze extends com.google.android.gms.maps.internal.zzae {
    GoogleMap.OnInfoWindowCloseListener s;

    @Override
    public final void H(com.google.android.gms.internal.maps.zzad markerDelegate) {
        Marker marker = new Marker(markerDelegate);

        s.a(marker);
    }
}
