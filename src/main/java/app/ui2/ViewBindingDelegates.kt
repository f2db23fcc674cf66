package app.ui2

import android.view.View
import androidx.fragment.app.Fragment
import i2.a_2

/**
 * Returns a delegate built from this fragment and the factory, which turns the root view into the
 * binding type T.
 */
fun <T : a_2> Fragment.viewBinding(viewBindingFactory: (View) -> T): ViewBindingDelegate<T> =
    ViewBindingDelegate(this, viewBindingFactory)
