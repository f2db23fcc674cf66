/*
 * Answers info-window requests by asking the InfoWindowAdapter in s for a View for a new Marker
 * built around the incoming zzad. That View is returned through ObjectWrapper.k4.
 */
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.Marker;

final class zzf extends com.google.android.gms.maps.internal.zzh {
    GoogleMap.InfoWindowAdapter s;

    /**
     * A0 asks s.e and H asks s.b, and whatever View s returns, including null, goes to
     * ObjectWrapper.k4 as is.
     */
    @Override
    public final IObjectWrapper A0(com.google.android.gms.internal.maps.zzad markerDelegate) {
        Marker marker = new Marker(markerDelegate);

        View view = s.e(marker);

        return ObjectWrapper.k4(view);
    }

    @Override
    public final IObjectWrapper H(com.google.android.gms.internal.maps.zzad markerDelegate) {
        Marker marker = new Marker(markerDelegate);

        View view = s.b(marker);

        return ObjectWrapper.k4(view);
    }
}
