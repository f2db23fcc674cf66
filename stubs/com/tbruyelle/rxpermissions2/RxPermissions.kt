// Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2.RxPermissions; RxPermissions is not
// served here): checks permissions, and asks for them through the activity's own permission request,
// emitting the results. Only the members the app calls (the one-letter names are the ones the app's
// code uses).
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicInteger

open class RxPermissions private constructor(private val activity: () -> FragmentActivity) {

    constructor(activity: FragmentActivity) : this({ activity })

    constructor(fragment: Fragment) : this({ fragment.requireActivity() })

    /** Whether the permission is granted. */
    open fun i(permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity(), permission) == PackageManager.PERMISSION_GRANTED

    /** Whether a device policy has revoked the permission. */
    open fun k(permission: String): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
        activity().packageManager.isPermissionRevokedByPolicy(permission, activity().packageName)

    /** Emits true once every permission is granted, false when any is refused, then completes. */
    open fun o(vararg permissions: String): Observable<Boolean> =
        p(*permissions).toList().map { results -> results.all { it.b } }.toObservable()

    /**
     * Emits one result per permission, then completes; permissions already granted are not asked
     * again. Subscribe on the main thread.
     */
    open fun p(vararg permissions: String): Observable<Permission> = Observable.create { emitter ->
        val missing = permissions.filter { !i(it) }
        if (missing.isEmpty()) {
            permissions.forEach { emitter.onNext(Permission(it, true)) }
            emitter.onComplete()
            return@create
        }
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity().activityResultRegistry.register(
            "rxpermissions2#" + nextKey.incrementAndGet(),
            ActivityResultContracts.RequestMultiplePermissions(),
        ) { results ->
            launcher?.unregister()
            permissions.forEach {
                val granted = it !in missing || results[it] == true
                emitter.onNext(Permission(it, granted, !granted && activity().shouldShowRequestPermissionRationale(it)))
            }
            emitter.onComplete()
        }
        emitter.setCancellable { launcher?.unregister() }
        launcher.launch(missing.toTypedArray())
    }

    private companion object {
        val nextKey = AtomicInteger()
    }
}
