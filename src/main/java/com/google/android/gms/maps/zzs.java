/*
 * Relays a map-capabilities change to the listener in s, first wrapping the incoming zzaa in a new
 * MapCapabilities object.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MapCapabilities;

final class zzs extends com.google.android.gms.maps.internal.zzak {
    GoogleMap.OnMapCapabilitiesChangedListener s;

    @Override
    public final void E6(com.google.android.gms.internal.maps.zzaa mapCapabilitiesDelegate) {
        MapCapabilities mapCapabilities = new MapCapabilities(mapCapabilitiesDelegate);

        s.a(mapCapabilities);
    }
}
