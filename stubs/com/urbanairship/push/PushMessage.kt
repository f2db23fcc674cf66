// Stand-in for Urban Airship's push message (com.urbanairship.push.PushMessage): the data of one
// received push, as the push manager hands it to the app's listeners.
package com.urbanairship.push

data class PushMessage(val data: Map<String, String>)
