package app.extensions

import android.net.Uri

/**
 * The text as a URL query value: reserved characters percent-encoded, the list separator ","
 * kept, e.g. "AKT,YOGASIX" stays "AKT,YOGASIX" and "a b" gives "a%20b".
 */
fun String.escape(): String = Uri.encode(this, ",")
