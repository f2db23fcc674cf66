package app.inject

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.UnicastSubject

/**
 * Base view-model for the project
 */
abstract class BaseViewModel<VS : Any, VE : Any>
constructor(initialState: VS, schedulersProvider: SchedulersProvider) : ViewModel(), DefaultLifecycleObserver {

    private var subscribed = false

    // navigation actions, e.g. snackbars
    private var actionSubject: PublishSubject<NavigationAction> = PublishSubject.create()

    // view state
    private val stateSubject: BehaviorSubject<VS> = BehaviorSubject.createDefault(initialState)

    // user interaction; held until the view model subscribes on resume, so events sent while the
    // screen is inflated are not lost
    private var eventSubject: UnicastSubject<VE> = UnicastSubject.create()

    var state: VS = initialState
        set(state) {
            field = state
            // A null state is stored but never pushed to observers, so subscribers keep seeing the
            // last non-null state.
            state?.let(stateSubject::onNext)
        }

    private val disposables = CompositeDisposable()
    private val eventDisposables = CompositeDisposable()

    protected fun addDisposable(disposable: Disposable): Disposable {
        disposables.add(disposable)
        return disposable
    }

    /** Sets the view state (the form that the view models call). */
    @JvmName("applyState")
    protected fun setState(state: VS) {
        this.state = state
    }

    /** Sets the view state (the other form that the view models call). */
    protected fun updateState(state: VS) = setState(state)

    /** Sets the view state made from the current one. */
    protected fun updateState(update: (VS) -> VS) = setState(update(state))

    /** The same, under the name the performance activity's view model calls it by. */
    protected fun setState(update: (VS) -> VS) = setState(update(state))

    /** The view state (the form that the view models read it in). */
    @JvmName("currentState")
    protected fun getState(): VS = state

    /** Disposes of the chain with the view model (the form that the view models end chains with). */
    protected fun Disposable.addTo(): Disposable = addDisposable(this)

    /**
     * Send the ViewModel a ViewEvent
     */
    fun sendEvent(event: VE?): Unit =
            event?.let { eventSubject.onNext(it) } ?: Unit

    /**
     * Reference to the scheduler provider
     */
    val schedulers: SchedulersProvider = schedulersProvider

    /**
     * Subject receiving navigation actions
     */
    open val actions: Observable<NavigationAction>
        get() =
                actionSubject
                        .doOnDispose { actionSubject = PublishSubject.create() }

    /**
     * Subject receiving state changes
     */
    open val states: Observable<VS> get() = stateSubject

    /**
     * Emits a navigation action
     */
    protected open fun emitAction(action: NavigationAction) =
            actionSubject.onNext(action)

    /**
     * Called for each received ViewEvent
     */
    open fun handleEvent(event: VE) {
        // override in subclasses
        handleAction(event)
    }

    /**
     * Called for each received ViewEvent, under the name that some view models override
     */
    open fun handleAction(event: VE) {}

    /**
     * Subscribes to ViewEvents
     */
    private fun subscribeEvents() {
        // Guards against subscribing twice, for example from repeated resumes.
        if (subscribed) return
        subscribed = true

        eventSubject
                .subscribeOn(schedulers.ioScheduler())
                .observeOn(schedulers.ioScheduler())
                .unsubscribeOn(schedulers.ioScheduler())
                .doOnDispose {
                    eventSubject = UnicastSubject.create()
                    subscribed = false
                }
                .subscribe(
                        { event: VE -> handleEvent(event) },
                        { error: Throwable ->
                                logErrorWithCause(TAG, error, "Error processing ViewEvent")
                                // A failing handler ends the stream, so the flag is cleared here
                                // to let the next resume subscribe again.
                                subscribed = false
                        } )
                .also(eventDisposables::add)
    }

    override fun onResume(owner: LifecycleOwner) {
        if (!subscribed)
            subscribeEvents()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Only the event chain is released here. Other disposables live until onCleared.
        eventDisposables.clear()
        subscribed = false
    }

    override fun onCleared() {
        disposables.clear()
    }

    companion object {
        private const val TAG = "BaseViewModel"
    }
}
