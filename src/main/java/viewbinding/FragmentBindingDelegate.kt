/*
 * Property delegate that inflates a fragment's data binding on first read and returns the cached
 * binding afterwards. Bottom sheet fragments inflate through a context themed with
 * bottomSheetTheme.
 */
package viewbinding

import android.view.ContextThemeWrapper
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import app.res.TextColorRes

class FragmentBindingDelegate<T : ViewDataBinding>(
    @LayoutRes private val layoutId: Int
) : ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // The inflater is built on every read, even when a cached binding means it goes unused.
        val inflater = if (thisRef is BottomSheetDialogFragment) {
            val contextThemeWrapper = ContextThemeWrapper(thisRef.requireContext(), TextColorRes.bottomSheetTheme)
            thisRef.layoutInflater.cloneInContext(contextThemeWrapper)
        } else {
            thisRef.layoutInflater
        }

        return binding ?: DataBindingUtil.inflate<T>(
            inflater,
            layoutId,
            thisRef.view?.rootView as ViewGroup?,
            false
        ).also { this.binding = it }
    }
}
