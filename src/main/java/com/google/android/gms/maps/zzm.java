/*
 * Relays a ground-overlay click to the listener in s, first wrapping the incoming zzr in a new
 * GroundOverlay.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.GroundOverlay;

final class zzm extends com.google.android.gms.maps.internal.zzy {
    GoogleMap.OnGroundOverlayClickListener s;

    @Override
    public final void m4(com.google.android.gms.internal.maps.zzr groundOverlayDelegate) {
        GroundOverlay groundOverlay = new GroundOverlay(groundOverlayDelegate);

        s.a(groundOverlay);
    }
}
