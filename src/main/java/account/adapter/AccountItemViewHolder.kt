/*
 * Keeps an inflated image-label binding so bind code can reach its views.
 */
package account.adapter

import app.ui.binding.ImageLabelItemBinding
import adapter.BindingViewHolder

class AccountItemViewHolder(val binding: ImageLabelItemBinding) : BindingViewHolder(binding.root)
