/*
 * Property delegate that binds the view holder's existing view on first read and caches the
 * binding; the non-null assertion throws if bind returns null.
 */
package viewbinding

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ViewHolderBindingDelegate<T : ViewDataBinding>(
    private val view: View
) : ReadOnlyProperty<RecyclerView.ViewHolder, T> {
    private var binding: T? = null

    override fun getValue(thisRef: RecyclerView.ViewHolder, property: KProperty<*>): T {
        return (binding ?: DataBindingUtil.bind<T>(view).also { this.binding = it })!!
    }
}
