/*
 * Relays a location change to the OnMyLocationChangeListener in s.
 */
package com.google.android.gms.maps;

import android.location.Location;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.internal.zzba;

final class zzg extends zzba {
    GoogleMap.OnMyLocationChangeListener s;

    @Override
    public final void J0(IObjectWrapper objectWrapper) {
        // Casts the result of ObjectWrapper.j1 to Location, so a wrapper holding anything else
        // throws ClassCastException.
        Location location = (Location) ObjectWrapper.j1(objectWrapper);

        s.a(location);
    }
}
