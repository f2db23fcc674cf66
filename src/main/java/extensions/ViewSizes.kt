package extensions

import android.content.res.Resources
import android.view.View
import app.extensions.setMargins

/** This many pixels in density-independent pixels of the screen, rounded down. */
fun Int.pxToDp(): Int = (this / Resources.getSystem().displayMetrics.density).toInt()

/** Sets only the top margin, in dp; the other margins stay as they are. */
fun View.setMarginTop(top: Float) = setMargins(top = top)
