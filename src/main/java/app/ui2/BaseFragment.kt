/*
 * A base fragment that can take a content layout. It sends every back press through the
 * overridable onBackPressed and calls the abstract initViews once the view exists.
 */
package app.ui2

import android.os.Bundle
import android.view.View

import androidx.activity.addCallback
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment {

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    constructor() : super()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner and always enabled, so while the
        // fragment is started it takes every back press, and the empty default ignores it.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            onBackPressed()
        }
    }

    private val fragmentName
        get() = javaClass.simpleName

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    abstract fun initViews()

    open fun onBackPressed() {

    }
}
