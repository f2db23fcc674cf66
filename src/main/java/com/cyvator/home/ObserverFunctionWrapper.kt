/*
 * Adapts an (Any?) -> Unit function into a LiveData Observer. Equality and hash code follow the
 * wrapped function, so two wrappers around the same function count as the same observer when they
 * are compared or removed.
 */
package com.cyvator.home

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionWrapper(
  private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

  override fun getFunctionDelegate(): Function<*> = function

  override fun onChanged(value: Any?) {
    function(value)
  }

  override fun equals(other: Any?): Boolean {
    return if (other is Observer<*> && other is FunctionAdapter) {
      getFunctionDelegate() == other.getFunctionDelegate()
    } else {
      false
    }
  }

  override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
