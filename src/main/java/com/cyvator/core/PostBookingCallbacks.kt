/*
 * Actions a post-booking view can trigger: calendar permission request, or dismissal.
 */
package com.cyvator.core

interface PostBookingCallbacks {
    fun requestCalendarPermission()

    fun onDismiss()
}
