/*
 * Returns the host activity's ViewModelStore, so view models are shared across the activity; this
 * needs an attached fragment.
 */
package com.cyvator.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentViewModelStoreOwner(private val fragment: Fragment) : () -> ViewModelStore {

  override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
