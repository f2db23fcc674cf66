/*
 * Connects a bottom sheet to a BaseViewModel: it shows the data-binding root, sends view states
 * and navigation actions to the main thread, and turns common actions into snackbars or a
 * dismissal. onCreateView registers the lifecycle observers, subscribes to states until the view
 * is destroyed, then calls setupView. onResume subscribes to actions until the next pause, so
 * actions are handled only while the sheet is resumed. Subclasses intercept actions in
 * handleAction, and the base handler logs kinds it does not know.
 */
package app.inject

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.navigation.fragment.findNavController
import app.core.utils.logErrorWithCause
import app.core.utils.logWarning
import app.insets.getColorCompat
import app.insets.hideKeyboard
import app.media.ValidationMessage
import app.res.ColorIds
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.cyvator.core.LifecycleDisposables
import com.cyvator.core.Refreshable
import app.theme.SnackbarIds
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Base fragment for bottom sheet dialogs
 */
abstract class AbstractSheetFragment<VS : Any, VE : Any> : BottomSheetDialogFragment(), Refreshable {
    // region Pause Subscriptions
    private var pauseSubscription: Disposable? = null
    // endregion

    // region Disposables
    private val disposables = LifecycleDisposables()

    /**
     * Runs from onCreateView, so each new view gets a fresh state subscription tied to that view's
     * lifecycle.
     */
    private fun bindSubscriptions() {
        // Observe the view lifecycle, then bind the view states
        viewLifecycleOwner.lifecycle.addObserver(disposables)
        // The view model gets the view's onResume and onDestroy, which start and clear its event
        // subscription, so events sent before the first resume wait in its UnicastSubject.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)

        // states is a BehaviorSubject, so the latest state is replayed at once and
        // onViewStateUpdate runs right after subscribing.
        viewModel
                .states
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { viewState: VS -> onViewStateUpdate(viewState) },
                        {
                            logErrorWithCause(
                                    TAG,
                                    it,
                                    "Error receiving view state update")
                        })
                .also { addDisposable(it) }
    }

    /**
     * Called from every onResume; the pause disposal below ends the subscription each time the
     * sheet leaves the foreground.
     */
    private fun subscribeNavigation() {
        // True when there is no subscription yet or the last one was disposed. For example, the
        // first resume sees null and subscribes, a pause disposes it, and the next resume
        // subscribes again, so a resume while still subscribed adds no duplicate.
        if (pauseSubscription?.isDisposed != false)
                // Disposing on pause runs BaseViewModel's doOnDispose, which swaps in a new
                // PublishSubject; actions emitted while paused reach no observer and are dropped.
                pauseSubscription =
                        viewModel
                                .actions
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        { handleAction(it) },
                                        {
                                            logErrorWithCause(
                                                    TAG,
                                                    it,
                                                    "Error receiving navigation action")
                                        })
                                .also { addDisposable(it, Lifecycle.Event.ON_PAUSE) }
    }

    /**
     * Returns the same disposable so callers can keep a reference; the default disposes it on view
     * destroy, not fragment destroy.
     */
    protected fun addDisposable(
            disposable: Disposable,
            disposeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY
    ): Disposable {
        disposables.add(disposable, disposeEvent)
        return disposable
    }

    // endregion

    /** The sheets' hook for navigation actions; what they do not handle goes to [onNavigationAction]. */
    protected open fun handleAction(action: NavigationAction) = onNavigationAction(action)

    protected open fun onNavigationAction(action: NavigationAction) {
        // ShowError is re-sent as DisplayError. Dismiss and CloseScreenWithResults, which extends
        // it, dismiss the sheet. Every other action, including the navigation kinds, is only
        // logged.
        when (action) {
            is NavigationAction.DisplayError -> requireInflatedView()
                    .apply {
                        // The raw string is wrapped and resolved against the sheet's resources
                        // before it is shown.
                        ValidationMessage.Str(action.errorMessage).let { msg ->
                            val backgroundColor = context.getColorCompat(ColorIds.n)
                            val messageColor = context.getColorCompat(ColorIds.Z)
                            val buttonTextColor = context.getColorCompat(ColorIds.Z)
                            Snackbar.make(this, msg.resolve(resources), Snackbar.LENGTH_LONG)
                                    .apply {
                                        // Set text color
                                        val snackbarView = view
                                        // The !! throws if the snackbar layout has no view with
                                        // this id.
                                        val messageView =
                                                snackbarView.findViewById<TextView>(SnackbarIds.snackbarText)!!
                                        val actionButton =
                                                snackbarView.findViewById<TextView>(SnackbarIds.snackbarAction)!!
                                        messageView.setTextColor(messageColor)
                                        snackbarView.setBackgroundColor(backgroundColor)

                                        actionButton.setTextColor(buttonTextColor)

                                        val params =
                                                messageView.layoutParams
                                                        as ViewGroup.MarginLayoutParams
                                        messageView.layoutParams = params
                                        // Lets long messages wrap fully instead of being cut to
                                        // the default line limit.
                                        messageView.maxLines = Int.MAX_VALUE
                                    }
                                    .show()
                        }
                    }
            is NavigationAction.Snackbar -> requireInflatedView()
                    .apply {
                        // Uses a different color pair from DisplayError and leaves the action
                        // button color unchanged.
                        ValidationMessage.Str(action.message).let {
                            val messageColor = context.getColorCompat(ColorIds.r)
                            val backgroundColor = context.getColorCompat(ColorIds.o)

                            Snackbar.make(this, it.resolve(resources), Snackbar.LENGTH_LONG).apply {
                                // Set text color
                                val snackbarView = view
                                val messageView = snackbarView.findViewById<TextView>(SnackbarIds.snackbarText)!!
                                val actionButton = snackbarView.findViewById<TextView>(SnackbarIds.snackbarAction)!!
                                messageView.setTextColor(messageColor)
                                snackbarView.setBackgroundColor(backgroundColor)

                                val params =
                                        messageView.layoutParams as ViewGroup.MarginLayoutParams
                                messageView.layoutParams = params
                                messageView.maxLines = Int.MAX_VALUE
                            }
                                    .show()
                        }
                    }
            is NavigationAction.ShowError -> onNavigationAction(NavigationAction.DisplayError(action.errorMessage))
            is NavigationAction.Dismiss -> dismiss()
            else -> logWarning(
                    TAG,
                    "Unhandled navigation action ($action)")
        }
    }

    /**
     * Read from onCreateView on, so it must be usable by the time the view is created.
     */
    protected abstract val viewModel: BaseViewModel<VS, VE>

    /**
     * Its root is returned as the view without using the given inflater or container, so the
     * binding must already be inflated.
     */
    protected abstract val binding: ViewDataBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding
            .root
            .also {
                bindSubscriptions()
                setupView()
            }
    }

    /**
     * A refresh leaves this screen through the navigation back stack instead of reloading data.
     */
    override fun onRefresh() {
        findNavController().popBackStack()
    }

    protected open fun onViewStateUpdate(viewState: VS) {}

    /**
     * Actions are subscribed before the superclass resume runs.
     */
    override fun onResume() {
        subscribeNavigation()
        super.onResume()
    }

    /**
     * Override to perform additional view setup tasks before the view is displayed
     */
    protected open fun setupView() {}

    /**
     * The keyboard is hidden after the view is torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // hide the keyboard
        hideKeyboard()
    }

    /**
     * Throws IllegalStateException before the view exists or after it is destroyed.
     */
    protected open fun requireInflatedView(): View {
        return checkNotNull(view) { "View not inflated yet" }
    }

    // region Helpers
    /**
     * Dispatches view events to the [BaseViewModel]
     */
    protected fun dispatchEvent(event: VE): Unit = viewModel.sendEvent(event)

    /**
     * Adds an observer to this fragment's lifecycle
     */
    protected fun <T : LifecycleObserver> addLifecycleObserver(observer: T) =
            observer.also(lifecycle::addObserver)
    // endregion

    companion object {
        // Tag for the error and warning logs above.
        private const val TAG = "AbstractSheetFragment"
    }
}
