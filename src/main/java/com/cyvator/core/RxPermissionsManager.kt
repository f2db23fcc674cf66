/*
 * Wraps RxPermissions so that each call logs its request and any stream error before delegating to
 * the library. Instances override i, o and p, while the companion helpers work on fragments.
 */
package com.cyvator.core

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.core.utils.logDebug
import app.core.utils.logErrorWithCause
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions

class RxPermissionsManager(activity : FragmentActivity) : RxPermissions(activity) {

    companion object {
        private const val TAG = "RxPermissionManager"

        fun isGranted(fragment: Fragment, permission: String): Boolean {
            logDebug(TAG, "Checking if $permission permission is granted")
            // Builds a plain RxPermissions rather than this subclass, so the overrides below do
            // not run here; the helper does its own logging instead.
            return RxPermissions(fragment).i(permission)
        }

        fun isRevoked(fragment: Fragment, permission: String): Boolean {
            logDebug(TAG, "Checking if $permission permission is revoked")
            return RxPermissions(fragment).k(permission)
        }

        /**
         * Each call creates a new RxPermissions for the fragment. Permissions are joined with ', '
         * only for the log line.
         */
        fun requestPermissions(
            fragment: Fragment,
            vararg permissions: String,
        ): io.reactivex.Observable<Boolean> {
            logDebug(TAG, "Requesting permission : ${permissions.joinToString(separator = ", ")}")
            // Logs the error and passes it on
            return RxPermissions(fragment).o(*permissions).doOnError {
                logErrorWithCause(TAG, it, "An error happened whil requesting fragment permission")
            }
        }
    }

    /**
     * Logs, then returns the superclass result unchanged.
     */
    override fun i(permission: String): Boolean {
        logDebug(TAG, "Checking if $permission permission is granted")
        return super.i(permission)
    }

    override fun o(
            vararg permissions: String): io.reactivex.Observable<Boolean> {
        logDebug(TAG, "Requesting permission : ${permissions.joinToString(separator = ", ")}")
        // doOnError only observes, so the error still reaches the subscriber after it is logged.
        return super.o(*permissions).doOnError {
            logErrorWithCause(TAG, it, "An error happened while requesting permission")
        }
    }

    /**
     * Same as o, but the stream emits a Permission per permission instead of one combined Boolean.
     */
    override fun p(
            vararg permissions: String): io.reactivex.Observable<Permission> {
        logDebug(TAG, "Requesting each permission : ${permissions.joinToString(separator = ", ")}")
        return super.p(*permissions).doOnError {
            logErrorWithCause(TAG, it, "An error happened while requesting each permission")
        }
    }
}
