/*
 * Forwards the map-loaded signal b to the OnMapLoadedCallback held in s.
 */
package com.google.android.gms.maps;

import android.os.RemoteException;

final class zzj extends com.google.android.gms.maps.internal.zzao {
    GoogleMap.OnMapLoadedCallback s;

    @Override
    public final void b() throws RemoteException {
        s.a();
    }
}
