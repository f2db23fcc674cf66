/*
 * Supplies ViewModel creation extras. It uses the producer's result when a producer is given, and
 * otherwise the host activity's defaults, which throws if the fragment is not attached.
 */
package com.cyvator.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentCreationExtrasProvider(
  private val extrasProducer: (() -> CreationExtras)?,
  private val fragment: Fragment
) : () -> CreationExtras {

  override fun invoke(): CreationExtras {
    return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
  }
}
