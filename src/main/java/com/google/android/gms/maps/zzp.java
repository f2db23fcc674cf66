/*
 * Relays a polyline click to the listener in s, first wrapping the incoming zzaj in a new
 * Polyline.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.zzbi;
import com.google.android.gms.maps.model.Polyline;

final class zzp extends zzbi {
    GoogleMap.OnPolylineClickListener s;

    @Override
    public final void W2(com.google.android.gms.internal.maps.zzaj polylineDelegate) {
        Polyline polyline = new Polyline(polylineDelegate);

        s.a(polyline);
    }
}
