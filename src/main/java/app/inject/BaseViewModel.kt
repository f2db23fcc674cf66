package app.inject

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import nm.d_2
import ql.k_2
import tl.b_2
import tl.c_2

/**
 * Base view-model for the project
 */
abstract class BaseViewModel<VS, VE>
constructor(initialState: VS, schedulersProvider: SchedulersProvider) : ViewModel(), DefaultLifecycleObserver {

    private var subscribed = false

    // navigation actions, e.g. snackbars
    private var actionSubject: d_2<NavigationAction> = d_2.p0()

    // view state
    private val stateSubject: nm.a_2<VS> = nm.a_2.r0(initialState)

    // user interaction
    private var eventSubject: d_2<VE> = d_2.p0()

    var state: VS = initialState
        set(state) {
            field = state
            // A null state is stored but never pushed to observers, so subscribers keep seeing the
            // last non-null state.
            state?.let(stateSubject::c)
        }

    private val disposables = b_2()
    private val eventDisposables = b_2()

    protected fun addDisposable(disposable: c_2): c_2 {
        disposables.c(disposable)
        return disposable
    }

    /**
     * Send the ViewModel a ViewEvent
     */
    fun sendEvent(event: VE?): Unit =
            event?.let { eventSubject.c(it) } ?: Unit

    /**
     * Reference to the scheduler provider
     */
    val schedulers: SchedulersProvider = schedulersProvider

    /**
     * Subject receiving navigation actions
     */
    open val actions: k_2<NavigationAction>
        get() =
                actionSubject
                        .y { actionSubject = d_2.p0() }

    /**
     * Subject receiving state changes
     */
    open val states: k_2<VS> get() = stateSubject

    /**
     * Emits a navigation action
     */
    protected open fun emitAction(action: NavigationAction) =
            actionSubject.c(action)

    /**
     * Called for each received ViewEvent
     */
    open fun handleEvent(event: VE) {
        // override in subclasses
    }

    /**
     * Subscribes to ViewEvents
     */
    private fun subscribeEvents() {
        // Guards against subscribing twice, for example from repeated resumes.
        if (subscribed) return
        subscribed = true

        eventSubject
                .g0(schedulers.ioScheduler())
                .S(schedulers.ioScheduler())
                .n0(schedulers.ioScheduler())
                .y {
                    eventSubject = d_2.p0()
                    subscribed = false
                }
                .d0(
                        { event: VE -> handleEvent(event) },
                        { error: Throwable ->
                                logErrorWithCause(TAG, error, "Error processing ViewEvent")
                                // A failing handler ends the stream, so the flag is cleared here
                                // to let the next resume subscribe again.
                                subscribed = false
                        } )
                .also(eventDisposables::c)
    }

    override fun onResume(owner: LifecycleOwner) {
        if (!subscribed)
            subscribeEvents()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Only the event chain is released here. Other disposables live until onCleared.
        eventDisposables.d()
        subscribed = false
    }

    override fun onCleared() {
        disposables.d()
    }

    companion object {
        private const val TAG = "BaseViewModel"
    }
}
