package adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The view holder that every BindingItem row creates from its inflated view.
 */
open class BindingViewHolder(view: View) : RecyclerView.ViewHolder(view)
