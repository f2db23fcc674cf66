package web

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import android.widget.Toast
import app.extensions.openUrl
import app.insets.showToast

/**
 * Opens web pages for a screen in the device's browser. The screen attaches its context and adds
 * this to its lifecycle; the context is let go when the screen is destroyed, unless the helper is
 * made to stay attached.
 */
class LocationObserver(private val stayAttached: Boolean) : DefaultLifecycleObserver {
    private var context: Context? = null

    fun attach(context: Context) {
        this.context = context
    }

    fun open(url: String) {
        context?.openUrl(url)
    }

    /** Shows a short message over the screen. */
    fun showMessage(message: String) {
        context?.showToast(message, Toast.LENGTH_LONG)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (!stayAttached) context = null
    }
}
