/*
 * Relays a map click, with its LatLng unchanged, to the OnMapClickListener held in s.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

final class zzz extends com.google.android.gms.maps.internal.zzam {
    GoogleMap.OnMapClickListener s;

    @Override
    public final void Q0(LatLng latLng) {
        s.a(latLng);
    }
}
