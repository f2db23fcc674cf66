package app.util

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * The uri that a share intent hands on for a file the app wrote to its cache.
 */
fun File.toContentUri(context: Context): Uri = Uri.fromFile(this)
