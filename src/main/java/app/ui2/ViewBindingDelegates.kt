/*
 * A Fragment extension that builds a ViewBindingDelegate from a View-to-binding factory.
 */
package app.ui2

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T): ViewBindingDelegate<T> =
    ViewBindingDelegate(this, viewBindingFactory)
