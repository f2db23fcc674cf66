/*
 * Delivers a map snapshot Bitmap to the SnapshotReadyCallback in s by either of two routes, both
 * ending in s.a.
 */
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.internal.zzbv;

final class zzq extends zzbv {
    GoogleMap.SnapshotReadyCallback s;

    @Override
    public final void f1(IObjectWrapper objectWrapper) throws RemoteException {
        // The result of ObjectWrapper.j1 is cast to Bitmap, so any other content throws
        // ClassCastException, whereas s3 receives the Bitmap directly.
        Bitmap bitmap = (Bitmap) ObjectWrapper.j1(objectWrapper);

        s.a(bitmap);
    }

    @Override
    public final void s3(Bitmap bitmap) throws RemoteException {
        s.a(bitmap);
    }
}
