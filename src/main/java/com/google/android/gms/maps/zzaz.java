/*
 * Defers building the Street View fragment delegate until both the host Activity in g and the
 * listener in f are set, since either may arrive first. access$100 stores the activity and a
 * stores the listener, and each then calls w. In w, MapsInitializer.a and zzcc produce the
 * delegate, which is wrapped with fragment e in a zzay and handed to f. Callbacks in h are then
 * registered through b() and the list is cleared.
 */
package com.google.android.gms.maps;

import android.app.Activity;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.OnDelegateCreatedListener;
import com.google.android.gms.maps.internal.IStreetViewPanoramaFragmentDelegate;
import com.google.android.gms.maps.internal.zzcc;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.ArrayList;
import java.util.List;

final class zzaz extends DeferredLifecycleHelper {
    Activity g;
    private final List h = new ArrayList();
    protected OnDelegateCreatedListener f;
    private final Fragment e;

    zzaz(Fragment fragment) {
        this.e = fragment;
    }

    // Sets the host activity and creates the delegate if possible
    static void access$100(zzaz helper, Activity activity) {
        helper.g = activity;
        helper.w();
    }

    @Override
    protected final void a(OnDelegateCreatedListener creationListener) {
        this.f = creationListener;
        w();
    }

    // Creates the delegate once both the activity and the listener are known
    public final void w() {
        // Whichever of access$100 or a runs second passes this guard, and once b() is non-null
        // later calls do nothing.
        if (this.g != null && this.f != null && this.b() == null) {
            try {
                MapsInitializer.a(this.g);
                IStreetViewPanoramaFragmentDelegate panoramaFragmentDelegate = zzcc.a(this.g, null).z0(ObjectWrapper.k4(this.g));
                this.f.a(new zzay(this.e, panoramaFragmentDelegate));

                for (Object object : h) {
                    OnStreetViewPanoramaReadyCallback callback = (OnStreetViewPanoramaReadyCallback) object;
                    zzay wrapper = (zzay) b();
                    wrapper.a(callback);
                }
                // Clearing after the loop keeps each callback from being registered again.
                h.clear();
            } catch (RemoteException remoteException) {
                throw new RuntimeRemoteException(remoteException);
            } catch (GooglePlayServicesNotAvailableException googlePlayServicesNotAvailableException) {
                // IGNORED
            }
        }
    }
}
