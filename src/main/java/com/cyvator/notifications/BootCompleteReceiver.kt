/*
 * On every broadcast it injects the bus from the application component and posts
 * UiEvent.Dismissed. The intent and its action are never read, so any broadcast delivered to this
 * receiver triggers the post.
 */
package com.cyvator.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.main.CommunicationBus
import app.main.UiEvent
import com.cyvator.core.CyvatorApplication
import javax.inject.Inject

/**
 * Posts an event to the communication bus when the device has finished booting
 */
class BootCompleteReceiver : BroadcastReceiver() {

    @Inject
    lateinit var communicationBusProvider: CommunicationBus

    /**
     * Fills communicationBusProvider from the application component and must run before the bus is
     * used; the cast throws if the application is not CyvatorApplication.
     */
    private fun unregisterFromBus(context: Context) {
        (context.applicationContext as CyvatorApplication)
            .appComponent
            .inject(this)
    }

    override fun onReceive(context: Context, intent: Intent?) {
        unregisterFromBus(context)

        communicationBusProvider.postResult(UiEvent.Dismissed)
    }

}
