/*
 * Holds the loading row's view with no binding of its own.
 */
package app.mapitems

import android.view.View
import adapter.BindingViewHolder

class ProgressViewHolder(view: View) : BindingViewHolder(view)
