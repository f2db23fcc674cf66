/*
 * Relays indoor-state events to the OnIndoorStateChangeListener in s. Q6 wraps the incoming zzu in
 * a new IndoorBuilding for s.b, while b calls s.a with no argument.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.IndoorBuilding;

final class zzk extends com.google.android.gms.maps.internal.zzaa {
    GoogleMap.OnIndoorStateChangeListener s;

    @Override
    public final void Q6(com.google.android.gms.internal.maps.zzu indoorBuildingDelegate) {
        IndoorBuilding indoorBuilding = new IndoorBuilding(indoorBuildingDelegate);

        s.b(indoorBuilding);
    }

    @Override
    public final void b() {
        s.a();
    }
}
