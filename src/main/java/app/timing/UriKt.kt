/*
 * Converts an Android Uri to a java.net.URL by parsing its string form.
 */
package app.timing

import android.net.Uri
import java.net.URL

fun Uri.toUrl(): URL {
  return URL(toString())
}
