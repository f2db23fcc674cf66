/*
 * Base class for one home screen module: a subclass supplies its layout id, attaches a HomeView in
 * bind and renders from a shared PublishSubject, while all its subscriptions collect in one
 * CompositeDisposable.
 */
package app.booking7

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject

abstract class HomeBaseViewModel {

    abstract val layoutId: Int

    protected var view: HomeView? = null

    protected var states: PublishSubject<HomeModule>? = null

    val disposables = CompositeDisposable()

    // Registers this subscription with the model's disposables
    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    abstract fun render(states: PublishSubject<HomeModule>)

    abstract fun bind(view: HomeView)


    /**
     * The default body is empty, so a subclass overrides it only when it must react to schedule
     * events.
     */
    open fun onEvent2(event: ScheduleEvent) {

    }
}
