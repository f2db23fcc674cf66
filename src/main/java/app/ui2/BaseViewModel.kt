/*
 * An open, empty androidx ViewModel that other view models can extend.
 */
package app.ui2

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
