/*
 * Relays a point-of-interest click to the OnPoiClickListener in s, passing the PointOfInterest
 * unchanged.
 */
package com.google.android.gms.maps;

import android.os.RemoteException;

import com.google.android.gms.maps.internal.zzbe;
import com.google.android.gms.maps.model.PointOfInterest;

final class zzr extends zzbe {
    GoogleMap.OnPoiClickListener s;

    @Override
    public final void O1(PointOfInterest pointOfInterest) throws RemoteException {
        s.a(pointOfInterest);
    }
}
