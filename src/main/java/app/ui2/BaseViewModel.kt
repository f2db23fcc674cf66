package app.ui2

import androidx.lifecycle.z0_2

/**
 * Open base with no members of its own, so all view models share one parent type.
 */
open class BaseViewModel : z0_2()
