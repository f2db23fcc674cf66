/*
 * Relays a circle click to the listener in s, first wrapping the incoming zzl in a new Circle.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Circle;

final class zzn extends com.google.android.gms.maps.internal.zzw {
    GoogleMap.OnCircleClickListener s;

    @Override
    public final void z6(com.google.android.gms.internal.maps.zzl circleDelegate) {
        Circle circle = new Circle(circleDelegate);

        s.a(circle);
    }
}
