package com.cyvator.core

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.core.utils.logDebug
import app.core.utils.logErrorWithCause

/**
 * Thin wrapper that adds debug logging and error logging around the base permission calls; results
 * pass through unchanged.
 */
class RxPermissionsManager(activity : FragmentActivity) : v9.b_2(activity) {

    companion object {
        private const val TAG = "RxPermissionManager"

        fun isGranted(fragment: Fragment, permission: String): Boolean {
            logDebug(TAG, "Checking if $permission permission is granted")
            return v9.b_2(fragment).i(permission)
        }

        fun isRevoked(fragment: Fragment, permission: String): Boolean {
            logDebug(TAG, "Checking if $permission permission is revoked")
            return v9.b_2(fragment).k(permission)
        }

        /**
         * Builds a fresh base instance for the fragment on every call, so no state is shared with
         * the activity-scoped manager.
         */
        fun requestPermissions(
            fragment: Fragment,
            vararg permissions: String,
        ): io.reactivex.Observable<Boolean> {
            logDebug(TAG, "Requesting permission : ${permissions.joinToString(separator = ", ")}")
            // Logs the error and passes it on
            return v9.b_2(fragment).o(*permissions).doOnError {
                logErrorWithCause(TAG, it, "An error happened whil requesting fragment permission")
            }
        }
    }

    override fun i(permission: String): Boolean {
        logDebug(TAG, "Checking if $permission permission is granted")
        return super.i(permission)
    }

    /**
     * Every requested permission is logged before delegating; errors are logged and then
     * propagated, not swallowed.
     */
    override fun o(
            vararg permissions: String): io.reactivex.Observable<Boolean> {
        logDebug(TAG, "Requesting permission : ${permissions.joinToString(separator = ", ")}")
        return super.o(*permissions).doOnError {
            logErrorWithCause(TAG, it, "An error happened while requesting permission")
        }
    }

    /**
     * Same as o, but the stream emits a v9.a_2 per permission instead of one combined Boolean.
     */
    override fun p(
            vararg permissions: String): io.reactivex.Observable<v9.a_2> {
        logDebug(TAG, "Requesting each permission : ${permissions.joinToString(separator = ", ")}")
        return super.p(*permissions).doOnError {
            logErrorWithCause(TAG, it, "An error happened while requesting each permission")
        }
    }
}
