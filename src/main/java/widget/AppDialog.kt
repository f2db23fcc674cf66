package widget

import android.content.Context
import android.view.Window
import androidx.appcompat.app.AppCompatDialog

/**
 * The window of the app's dialog fragments: no title bar, so the fragment's own layout is all that
 * shows.
 */
open class AppDialog(context: Context) : AppCompatDialog(context) {

    init {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
    }
}
