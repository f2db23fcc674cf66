/*
 * Relays a camera change, with its CameraPosition unchanged, to the OnCameraChangeListener held in
 * s.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

final class zzu extends com.google.android.gms.maps.internal.zzm {
    GoogleMap.OnCameraChangeListener s;

    @Override
    public final void c6(CameraPosition position) {
        s.a(position);
    }
}
