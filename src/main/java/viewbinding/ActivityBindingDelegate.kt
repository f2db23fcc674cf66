/*
 * Property delegate that, on first read, makes the layout the activity's content view through
 * DataBindingUtil and keeps the binding; later reads return that same binding.
 */
package viewbinding

import android.app.Activity
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ActivityBindingDelegate<R : Activity, T : ViewDataBinding>(
    @LayoutRes private val layoutId: Int
) : ReadOnlyProperty<R, T> {
    private var binding: T? = null

    override fun getValue(thisRef: R, property: KProperty<*>): T {
        return binding ?: DataBindingUtil.setContentView<T>(thisRef, layoutId)
            .also { this.binding = it }
    }
}
