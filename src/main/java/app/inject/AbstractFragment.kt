/*
 * Base fragment that connects a view model's view states and navigation actions to overridable
 * hooks, handles the Refresh, ShowError and ShowMessage actions, and wraps Navigation component
 * calls. onCreateView takes its root from the subclass's binding. It then registers
 * LifecycleDisposables and the view model on the view lifecycle, subscribes to states and sets the
 * status bar appearance before calling onViewInflated. Navigation actions are subscribed in each
 * onResume and bound to ON_PAUSE, so they arrive only while the fragment is resumed; state updates
 * flow until the view is destroyed.
 */
package app.inject

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.navigation.Navigator
import androidx.navigation.fragment.findNavController
import app.insets.hideKeyboard
import app.insets.getColorCompat
import app.media.ValidationMessage
import app.res.ColorIds
import app.theme.SnackbarIds
import com.google.android.material.snackbar.Snackbar
import com.cyvator.core.LifecycleDisposables
import com.cyvator.core.Refreshable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import androidx.navigation.NavDirections
import j9.LightStatusBarExempt
import app.core.utils.logErrorWithCause

abstract class AbstractFragment<VS : Any, VE : Any> : Fragment(), Refreshable {
    abstract val logTag: String

    /**
     * Subclasses override this to keep dark status bar icons; by default it reads the private
     * flag, which starts false.
     */
    protected open val isLightStatusBarDisabled: Boolean
        get() = disableLightStatusBar

    private var disableLightStatusBar = false

    private var navigationDisposable: Disposable? = null
    private val disposables = LifecycleDisposables()

    /**
     * A subclass sets this to true when it handles Refresh itself; while it is false, onRefresh
     * pops the back stack.
     */
    protected var isBackNavigationHandled = false

    protected abstract val binding: ViewDataBinding
    protected abstract val viewModel: BaseViewModel<VS, VE>
    protected open fun onViewInflated() {}

    private fun setUpLifecycle() {
        // Observers go on the view lifecycle rather than the fragment's, so ON_DESTROY in
        // bindToLifecycle means the view's destruction and each recreated view subscribes afresh.
        viewLifecycleOwner.lifecycle.addObserver(disposables)
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
        subscribeViewState()
        // Light icons are on unless the fragment implements LightStatusBarExempt or
        // isLightStatusBarDisabled returns true.
        setLightStatusBar(this !is LightStatusBarExempt && !isLightStatusBarDisabled)
    }

    private fun setLightStatusBar(enable: Boolean) {
        requireActivity().window?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // The mask argument limits the change to the light-status-bar bit, so passing 0 as
                // the value clears only that bit.
                insetsController?.setSystemBarsAppearance(
                    if (enable) WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS else 0,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            } else {
                // Below API 30 the whole flag word is written: either the light-status-bar flag
                // alone or 0.
                decorView.systemUiVisibility = if (enable) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0
            }
        }
    }

    private fun subscribeNavigation() {
        // Subscribes only when none exists or the last was disposed, so repeated resumes without a
        // pause don't double delivery.
        if (navigationDisposable == null || navigationDisposable?.isDisposed == true) {
            val disposable = viewModel.actions
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        onNavigationAction(it)
                    },
                    {
                        logErrorWithCause(logTag, it, "Error receiving navigation action updates")
                    }
                )

            navigationDisposable = bindToLifecycle(disposable, Lifecycle.Event.ON_PAUSE)
        }
    }

    private fun subscribeViewState() {
        bindToLifecycle(
            viewModel.states
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        onViewStateUpdate(it)
                    },
                    {
                        logErrorWithCause(logTag, it, "Error receiving view state update")
                    }
                )
        )
    }

    /**
     * Registers the disposable with disposables under the given event and returns it so callers
     * keep a handle; here that lifecycle is the view's.
     */
    protected fun bindToLifecycle(
        disposable: Disposable,
        disposeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY
    ): Disposable {
        disposables.add(disposable, disposeEvent)
        return disposable
    }

    protected fun sendEvent(event: VE) {
        viewModel.sendEvent(event)
    }

    protected open val inflatedView: View
        get() = checkNotNull(view) { "View not inflated yet" }

    protected fun navigateTo(directions: NavDirections, extras: Navigator.Extras? = null) {
        if (extras != null) {
            findNavController().navigate(directions, extras)
        } else {
            findNavController().navigate(directions)
        }
    }

    // Most screens call it by this name.
    protected fun navigate(directions: NavDirections, extras: Navigator.Extras? = null) = navigateTo(directions, extras)

    // The reward screens call it by this name.
    protected fun showDisplay(directions: NavDirections) = navigateTo(directions)

    protected fun <T : LifecycleObserver> attachLifecycleObserver(lifecycleObserver: T): T {
        // Unlike the wiring in setUpLifecycle, this attaches to the fragment's own lifecycle,
        // which outlives individual views; the observer is returned so it can be assigned inline.
        lifecycle.addObserver(lifecycleObserver)
        return lifecycleObserver
    }

    protected open fun onNavigationAction(action: NavigationAction) {
        when (action) {
            is NavigationAction.Refresh -> onRefresh()
            is NavigationAction.ShowError -> {
                val view = inflatedView
                val message: ValidationMessage = ValidationMessage.Str(action.errorMessage)
                val backgroundColor = view.context.getColorCompat(ColorIds.errorBackground)
                val textColor = view.context.getColorCompat(ColorIds.errorText)
                val actionColor = view.context.getColorCompat(ColorIds.errorText)

                val snackbar = Snackbar.make(view, message.resolve(view.resources), Snackbar.LENGTH_LONG)
                val snackbarView: View = snackbar.view

                // The non-null assertions throw NullPointerException if the Snackbar layout lacks
                // these ids.
                val snackText = snackbarView.findViewById<TextView>(SnackbarIds.snackbarText)!!
                val actionText = snackbarView.findViewById<TextView>(SnackbarIds.snackbarAction)!!

                snackText.setTextColor(textColor)
                snackbarView.setBackgroundColor(backgroundColor)
                actionText.setTextColor(actionColor)

                // let the text wrap over as many lines as it needs
                val params = snackText.layoutParams
                snackText.layoutParams = params as ViewGroup.MarginLayoutParams
                snackText.maxLines = Int.MAX_VALUE
                snackbar.show()
            }
            is NavigationAction.ShowMessage -> {
                val view = inflatedView
                // The raw string is wrapped as ValidationMessage.Str and resolved against the
                // view's resources to produce the shown text.
                val message: ValidationMessage = ValidationMessage.Str(action.message)
                val textColor = view.context.getColorCompat(ColorIds.messageText)
                val backgroundColor = view.context.getColorCompat(ColorIds.messageBackground)
                val snackbar = Snackbar.make(view, message.resolve(view.resources), Snackbar.LENGTH_LONG)

                val snackbarView: View = snackbar.view

                val snackText = snackbarView.findViewById<TextView>(SnackbarIds.snackbarText)!!
                val actionText = snackbarView.findViewById<TextView>(SnackbarIds.snackbarAction)!!

                snackText.setTextColor(textColor)
                snackbarView.setBackgroundColor(backgroundColor)

                // let the text wrap over as many lines as it needs
                val params = snackText.layoutParams
                snackText.layoutParams = params as ViewGroup.MarginLayoutParams
                snackText.maxLines = Int.MAX_VALUE
                snackbar.show()
            }
            else -> Unit
        }
    }

    override fun onRefresh() {
        if (!isBackNavigationHandled) {
            // if we aren't handling it, assume we want to pop the backstack
            findNavController().popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // inflater and container are unused: the view is the root of the subclass-supplied
        // binding, which must therefore already be inflated when this runs.
        val view = binding.root

        // A background set by the layout is kept; only a missing one gets the screenBackground
        // color.
        if (view.background == null) {
            // if there is no background, use a default color
            view.setBackgroundColor(requireContext().getColorCompat(ColorIds.screenBackground))
        }

        setUpLifecycle()
        onViewInflated()
        return view
    }

    protected open fun onViewStateUpdate(state: VS) {}

    override fun onDestroyView() {
        super.onDestroyView()

        hideKeyboard()
    }

    override fun onResume() {
        // Subscribes again on every resume because the previous navigation subscription is bound
        // to ON_PAUSE.
        subscribeNavigation()
        super.onResume()
    }
}
