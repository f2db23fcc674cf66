/*
 * Bridges the maps service to the LocationSource in s. R1 hands s a new zzl built from this object
 * and the incoming zzaj, and deactivate forwards unchanged.
 */
package com.google.android.gms.maps;

final class zzt extends com.google.android.gms.maps.internal.zzj {
    LocationSource s;

    @Override
    public final void R1(com.google.android.gms.maps.internal.zzaj listenerDelegate) {
        zzl listener = new zzl(this, listenerDelegate);

        s.a(listener);
    }

    @Override
    public final void deactivate() {
        s.deactivate();
    }
}
