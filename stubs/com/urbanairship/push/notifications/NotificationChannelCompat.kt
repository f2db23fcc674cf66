// Stand-in for Urban Airship's notification channel (com.urbanairship.push.notifications
// .NotificationChannelCompat): a channel's id, name and importance. Only the members the app calls.
package com.urbanairship.push.notifications

class NotificationChannelCompat(val id: String, val name: CharSequence, val importance: Int)
