package app.inject

import app.theme.g_2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.v_2
import androidx.navigation.fragment.findNavController
import app.core.utils.logErrorWithCause
import app.core.utils.logWarning
import app.insets.LocationUtils
import app.media.ValidationMessage
import app.res.ColorIds
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.cyvator.core.LifecycleDisposables
import com.cyvator.core.Refreshable
import tl.c_2

/**
 * Base fragment for bottom sheet dialogs
 */
abstract class AbstractSheetFragment<VS : Any, VE : Any> : BottomSheetDialogFragment(), Refreshable {
    // region Pause Subscriptions
    private var pauseSubscription: c_2? = null
    // endregion

    // region Disposables
    private val disposables = LifecycleDisposables()

    private fun bindSubscriptions() {
        // Observe the view lifecycle, then bind the view states
        B2().t().a(disposables)
        // The view model is registered as an observer too, so its onResume/onDestroy follow this
        // fragment's lifecycle and start or stop event handling.
        B2().t().a(viewModel)

        viewModel
                .states
                .S(sl.a_2.a())
                .d0(
                        { viewState: VS -> onViewStateUpdate(viewState) },
                        {
                            logErrorWithCause(
                                    TAG,
                                    it,
                                    "Error receiving view state update")
                        })
                .also { addDisposable(it) }
    }

    private fun subscribeNavigation() {
        if (pauseSubscription?.m() != false)
                pauseSubscription =
                        viewModel
                                .actions
                                .S(sl.a_2.a())
                                .d0(
                                        { onNavigationAction(it) },
                                        {
                                            logErrorWithCause(
                                                    TAG,
                                                    it,
                                                    "Error receiving navigation action")
                                        })
                                .also { addDisposable(it, Lifecycle.Event.ON_PAUSE) }
    }

    /**
     * Returns the same disposable so callers can chain it. By default it is released at
     * ON_DESTROY.
     */
    protected fun addDisposable(
            disposable: c_2,
            disposeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY
    ): c_2 {
        disposables.add(disposable, disposeEvent)
        return disposable
    }

    // endregion

    protected open fun onNavigationAction(action: NavigationAction) {
        when (action) {
            is NavigationAction.DisplayError -> requireInflatedView()
                    .apply {
                        ValidationMessage.StringMessage(action.errorMessage).let { msg ->
                            val backgroundColor = LocationUtils.c(context, ColorIds.n)
                            val messageColor = LocationUtils.c(context, ColorIds.Z)
                            // The action button uses the same colour as the message text.
                            val buttonTextColor = LocationUtils.c(context, ColorIds.Z)
                            Snackbar.make(this, msg.resolve(resources), Snackbar.LENGTH_LONG)
                                    .apply {
                                        // Set text color
                                        val snackbarView = view
                                        val messageView =
                                                snackbarView.findViewById<TextView>(g_2.U)
                                        val actionButton =
                                                snackbarView.findViewById<TextView>(g_2.T)
                                        messageView.setTextColor(messageColor)
                                        snackbarView.setBackgroundColor(backgroundColor)

                                        actionButton.setTextColor(buttonTextColor)

                                        // The layout params are read and then set back unchanged,
                                        // and maxLines is lifted so long messages are not cut off.
                                        val params =
                                                messageView.layoutParams
                                                        as ViewGroup.MarginLayoutParams
                                        messageView.layoutParams = params
                                        messageView.maxLines = Int.MAX_VALUE
                                    }
                                    .W()
                        }
                    }
            is NavigationAction.Snackbar -> requireInflatedView()
                    .apply {
                        ValidationMessage.StringMessage(action.message).let {
                            val messageColor = LocationUtils.c(context, ColorIds.r)
                            val backgroundColor = LocationUtils.c(context, ColorIds.o)

                            Snackbar.make(this, it.resolve(resources), Snackbar.LENGTH_LONG).apply {
                                // Set text color
                                val snackbarView = view
                                val messageView = snackbarView.findViewById<TextView>(g_2.U)
                                val actionButton = snackbarView.findViewById<TextView>(g_2.T)
                                messageView.setTextColor(messageColor)
                                snackbarView.setBackgroundColor(backgroundColor)

                                val params =
                                        messageView.layoutParams as ViewGroup.MarginLayoutParams
                                messageView.layoutParams = params
                                messageView.maxLines = Int.MAX_VALUE
                            }
                                    .W()
                        }
                    }
            is NavigationAction.Dismiss -> I4()
            else -> logWarning(
                    TAG,
                    "Unhandled navigation action ($action)")
        }
    }

    protected abstract val viewModel: BaseViewModel<VS, VE>

    protected abstract val binding: ViewDataBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding
            .root
            .also {
                // Subscriptions are bound here, once per view creation, and before setupView so
                // that setup code can already dispatch events to a subscribed view model.
                bindSubscriptions()
                setupView()
            }
    }

    override fun onRefresh() {
        // A refresh is handed to the nav controller instead of being handled here.
        findNavController().Z()
    }

    protected open fun onViewStateUpdate(viewState: VS) {}

    /**
     * Navigation is subscribed before the superclass call so actions emitted while resuming are
     * not missed.
     */
    override fun u3() {
        subscribeNavigation()
        super.u3()
    }

    /**
     * Override to perform additional view setup tasks before the view is displayed
     */
    protected open fun setupView() {}

    override fun g3() {
        super.g3()

        // hide the keyboard
        app.insets.hideKeyboard(this)
    }

    protected open fun requireInflatedView(): View {
        // Throws IllegalStateException when called before onCreateView or after the view is gone.
        return checkNotNull(A2()) { "View not inflated yet" }
    }

    // region Helpers
    /**
     * Dispatches view events to the [BaseViewModel]
     */
    protected fun dispatchEvent(event: VE): Unit = viewModel.sendEvent(event)

    /**
     * Adds an observer to this fragment's lifecycle
     */
    protected fun <T : v_2> addLifecycleObserver(observer: T) =
            observer.also(t()::a)
    // endregion

    companion object {
        private const val TAG = "AbstractSheetFragment"
    }
}
