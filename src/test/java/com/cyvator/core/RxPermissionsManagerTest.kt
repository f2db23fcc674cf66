/*
 * Robolectric test that an RxPermissionsManager built on a real FragmentActivity sends a
 * fine-location request through that activity and emits one answer, but only after the activity's
 * permission result arrives.
 */
package com.cyvator.core

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Application
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RxPermissionsManagerTest {

    @Test
    fun locationIsAskedThroughTheActivityAndTheAnswerEmitted() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val manager = RxPermissionsManager(activity)
        val answers = mutableListOf<Boolean>()
        assertFalse(manager.i(ACCESS_FINE_LOCATION))

        manager.o(ACCESS_FINE_LOCATION).subscribe { answers += it }
        // The shadow activity records the last permission request, which gives both the
        // permissions asked for and the request code the result must echo.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
        assertTrue(answers.isEmpty())

        // The grant is set on the application's shadow first, so later permission checks see it;
        // the result callback on its own only delivers the answer.
        shadowOf(activity.application).grantPermissions(ACCESS_FINE_LOCATION)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        // Exactly one emission, true, comes back for one request.
        assertEquals(listOf(true), answers)
        assertTrue(manager.i(ACCESS_FINE_LOCATION))
    }
}
