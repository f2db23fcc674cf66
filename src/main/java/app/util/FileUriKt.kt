package app.util

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * The uri that a share intent hands on for a file the app wrote to its cache: a content uri of the
 * app's file provider (res/xml/file_paths.xml names the cache folders it serves).
 */
fun File.toContentUri(context: Context): Uri =
    FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", this)
