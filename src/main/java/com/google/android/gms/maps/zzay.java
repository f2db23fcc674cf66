/*
 * Adapts a fragment's Street View lifecycle calls onto the IStreetViewPanoramaFragmentDelegate
 * held in b, so each fragment call becomes one delegate call. Every method rethrows a
 * RemoteException as the unchecked RuntimeRemoteException, so callers need no checked-exception
 * handling. Methods that take a saved-state Bundle do not hand the caller's Bundle to the
 * delegate. Instead they build a fresh Bundle, run zzcb.b from the caller's Bundle into it, call
 * the delegate with the fresh one, then run zzcb.b from it back into the caller's Bundle.
 */
package com.google.android.gms.maps;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.internal.IStreetViewPanoramaFragmentDelegate;
import com.google.android.gms.maps.internal.StreetViewLifecycleDelegate;
import com.google.android.gms.maps.internal.zzcb;
import com.google.android.gms.maps.model.RuntimeRemoteException;

final class zzay implements StreetViewLifecycleDelegate {
    /**
     * Fragment whose O1 Bundle S checks for panorama options.
     */
    private final Fragment a;
    /**
     * Receives every forwarded lifecycle call and the ready-callback registration.
     */
    private final IStreetViewPanoramaFragmentDelegate b;

    /**
     * The delegate is stored before the fragment, each as returned by Preconditions.m.
     */
    public zzay(Fragment fragment, IStreetViewPanoramaFragmentDelegate delegate) {
        this.b = Preconditions.m(delegate);
        this.a = Preconditions.m(fragment);
    }

    /**
     * The callback is not run here: it is wrapped in a zzax bound to this adapter and registered
     * through the delegate's W0.
     */
    public final void a(OnStreetViewPanoramaReadyCallback callback) {
        try {
            this.b.W0(new zzax(this, callback));
        } catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    /**
     * Forwards F with no arguments, and the same one-line pattern holds for J, onDestroy,
     * onLowMemory, onPause, onResume and q0.
     */
    @Override
    public final void F() {
        try {
            b.F();
        } catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    @Override
    public final void J() {
        try {
            b.J();
        } catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    @Override
    public final void onDestroy() {
        try {
            b.onDestroy();
        } catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    @Override
    public final void onLowMemory() {
        try {
            b.onLowMemory();
        } catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    @Override
    public final void onPause() {
        try {
            b.onPause();
        } catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    @Override
    public final void onResume() {
        try {
            b.onResume();
        } catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    @Override
    public final void q0() {
        try {
            b.q0();
        } catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    @Override
    public final void S(Bundle savedInstanceState) {
        try {
            Bundle bundle = new Bundle();
            zzcb.b(savedInstanceState, bundle);

            // Forward the panorama options passed in the fragment's arguments
            Bundle oldSavedInstanceState = a.O1();
            // Both checks are needed: O1 may yield null, and a Bundle without the key contributes
            // nothing.
            if (oldSavedInstanceState != null && oldSavedInstanceState.containsKey("StreetViewPanoramaOptions")) {
                // Added to the fresh Bundle after savedInstanceState was passed in, so the
                // delegate's S sees this entry alongside the caller's state.
                zzcb.c(bundle, "StreetViewPanoramaOptions", oldSavedInstanceState.getParcelable("StreetViewPanoramaOptions"));
            }
            b.S(bundle);
            // Runs only after the delegate returns, in the reverse direction of the earlier zzcb.b
            // call.
            zzcb.b(bundle, savedInstanceState);
        } catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    @Override
    public final void r0(Activity activity, Bundle attrs, Bundle savedInstanceState) {
        try {
            Bundle bundle = new Bundle();
            zzcb.b(savedInstanceState, bundle);

            // The activity goes through ObjectWrapper.k4 before reaching the delegate's v4.
            b.v4(ObjectWrapper.k4(activity), null, bundle);
            zzcb.b(bundle, savedInstanceState);
        } catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    @Override
    public final void Q(Bundle savedInstanceState) {
        try {
            Bundle bundle = new Bundle();
            zzcb.b(savedInstanceState, bundle);
            b.Q(bundle);
            zzcb.b(bundle, savedInstanceState);
        } catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    @Override
    public final View s0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            Bundle bundle = new Bundle();
            zzcb.b(savedInstanceState, bundle);
            // Inflater and container each go through ObjectWrapper.k4 on the way to the delegate's
            // C0.
            IObjectWrapper res = b.C0(ObjectWrapper.k4(inflater), ObjectWrapper.k4(container), bundle);
            zzcb.b(bundle, savedInstanceState);
            // The returned wrapper is passed through ObjectWrapper.j1 and cast to View, so
            // anything else throws ClassCastException.
            return (View) ObjectWrapper.j1(res);
        } catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }
}
