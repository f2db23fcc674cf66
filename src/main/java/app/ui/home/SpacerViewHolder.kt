/*
 * View holder for spacer rows that keeps no binding, only the view.
 */
package app.ui.home

import android.view.View
import adapter.BindingViewHolder

class SpacerViewHolder(view: View) : BindingViewHolder(view)
