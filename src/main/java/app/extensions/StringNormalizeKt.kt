package app.extensions

/**
 * Lower case with everything but letters and digits removed, so names compare whatever their
 * spacing, underscores or case: "CannotDeliverBroadcastException" gives
 * "cannotdeliverbroadcastexception".
 */
fun String.normalize(): String = lowercase().filter { it.isLetterOrDigit() }

/**
 * The name as shown to people: its first letter in upper case.
 */
fun String.toDisplayName(): String = replaceFirstChar { it.uppercase() }
