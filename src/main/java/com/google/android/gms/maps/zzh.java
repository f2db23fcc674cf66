/*
 * Relays a my-location button click to s and returns its boolean result unchanged.
 */
package com.google.android.gms.maps;

import android.os.RemoteException;

final class zzh extends com.google.android.gms.maps.internal.zzay {
    GoogleMap.OnMyLocationButtonClickListener s;

    @Override
    public final boolean b() throws RemoteException {
        return s.a();
    }
}
