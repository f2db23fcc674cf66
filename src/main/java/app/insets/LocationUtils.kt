/*
 * Context helpers for a location-provider info dialog, typed system-service lookups, ContextCompat
 * resource wrappers, screen width and a fine-location permission check.
 */
package app.insets

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.res.ResourceIds2
import com.cyvator.core.CommonAlertDialogFragment

fun Context.showInfoDialog(manager: FragmentManager?) {
    // Without a FragmentManager nothing is shown and no error is raised.
    if (manager == null) return

    CommonAlertDialogFragment.newInstance(
        title = getString(ResourceIds2.intro_location_title),
        message = getString(ResourceIds2.intro_error_location_provider_message),
        buttonText = getString(android.R.string.ok),
        cancelable = true,
        fragmentManager = manager
    )
}

fun Context.getAlarmManager(): AlarmManager {
    // If the service lookup returns null, this non-null cast throws instead of returning null.
    return getSystemService(Context.ALARM_SERVICE) as AlarmManager
}

fun Context.getColorCompat(resId: Int): Int {
    return ContextCompat.getColor(this, resId)
}

fun Context.getColorStateListCompat(resId: Int): ColorStateList? {
    return ContextCompat.getColorStateList(this, resId)
}

fun Context.getDrawableCompat(resId: Int): Drawable {
    // The !! turns a missing drawable into a NullPointerException, unlike getColorStateListCompat,
    // which returns null.
    return ContextCompat.getDrawable(this, resId)!!
}

fun Context.getLayoutInflater(): LayoutInflater {
    return getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
}

fun Context.getLocationManager(): LocationManager {
    return getSystemService(Context.LOCATION_SERVICE) as LocationManager
}

fun Context.getNotificationManager(): NotificationManager {
    return getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}

fun Context.getScreenWidth(): Int {
    // The width is in pixels, not dp.
    return resources.displayMetrics.widthPixels
}

/**
 * This is true only when ACCESS_FINE_LOCATION is granted, so coarse location alone gives false.
 */
fun Context.hasFineLocationPermission() = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
