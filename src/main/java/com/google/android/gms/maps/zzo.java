/*
 * Relays a polygon click to the listener in s, first wrapping the incoming zzag in a new Polygon.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.zzbg;
import com.google.android.gms.maps.model.Polygon;

final class zzo extends zzbg {
    GoogleMap.OnPolygonClickListener s;

    @Override
    public final void z5(com.google.android.gms.internal.maps.zzag polygonDelegate) {
        Polygon polygon = new Polygon(polygonDelegate);

        s.a(polygon);
    }
}
