package app.timing

/** Whether this HTTP status code is a success (2xx). */
fun Int.isSuccessful(): Boolean = this in 200..299
