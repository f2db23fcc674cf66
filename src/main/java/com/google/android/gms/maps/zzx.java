/*
 * Relays the camera-move-canceled signal b to the listener in s.
 */
package com.google.android.gms.maps;

final class zzx extends com.google.android.gms.maps.internal.zzq {
    GoogleMap.OnCameraMoveCanceledListener s;

    @Override
    public final void b() {
        s.a();
    }
}
