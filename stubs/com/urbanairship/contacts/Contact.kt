// Stand-in for Urban Airship's contact (com.urbanairship.contacts.Contact): logs the named user the
// app identifies or resets. Only the members the app calls.
package com.urbanairship.contacts

import android.util.Log
import com.urbanairship.UALog

class Contact {
    /** Identifies the contact by the app's user id. */
    fun K(externalId: String) {
        UALog.log(Log.DEBUG, null) { "Contact identified: $externalId" }
    }

    /** Forgets the named user. */
    fun N() {
        UALog.log(Log.DEBUG, null) { "Contact reset" }
    }
}
