// Stand-in for Urban Airship's contact (com.urbanairship.contacts.Contact): keeps the named user the
// app identifies and logs it. Only the members the app calls.
package com.urbanairship.contacts

import android.util.Log
import com.urbanairship.UALog

class Contact {
    @Volatile
    private var namedUserId: String? = null

    /** Identifies the contact by the app's user id. */
    fun K(externalId: String) {
        namedUserId = externalId
        UALog.log(Log.DEBUG, null) { "Contact identified: $externalId" }
    }

    /** Forgets the named user. */
    fun N() {
        namedUserId = null
        UALog.log(Log.DEBUG, null) { "Contact reset" }
    }
}
