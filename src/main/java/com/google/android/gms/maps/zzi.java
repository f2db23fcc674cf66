/*
 * Relays a my-location click, with its Location unchanged, to the listener held in s.
 */
package com.google.android.gms.maps;

import android.location.Location;

import com.google.android.gms.maps.internal.zzbc;

final class zzi extends zzbc {
    GoogleMap.OnMyLocationClickListener s;

    @Override
    public final void z3(Location location) {
        s.a(location);
    }
}
