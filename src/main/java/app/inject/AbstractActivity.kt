/*
 * Base activity that obtains its view model through a factory and sends UI events back to it with
 * sendEvent. It also delivers the model's view states and navigation actions to overridable hooks
 * on the main thread. onCreate runs the subclass's onInitialize first, then builds the view model
 * and registers both it and the shared LifecycleDisposables as lifecycle observers before
 * subscribing to states. Navigation is subscribed on each resume and bound to ON_PAUSE, while the
 * state subscription is bound to ON_DESTROY.
 */
package app.inject

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.core.utils.logErrorWithCause
import app.di2.ViewModelProviderFactory
import com.cyvator.core.LifecycleDisposables
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.reflect.KClass

abstract class AbstractActivity<VS : Any, VE : Any, VM: BaseViewModel<VS, VE>> : AppCompatActivity() {
    /**
     * Must be assigned before onCreate reaches the ViewModelProvider call, normally inside
     * onInitialize, or that call throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProviderFactory<VM>
    protected lateinit var viewModel: VM
        private set

    private var navigationDisposable: Disposable? = null
    private val disposables = LifecycleDisposables()

    abstract val viewModelType: KClass<VM>

    protected abstract fun onInitialize(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        onInitialize(savedInstanceState)
        lifecycle.addObserver(disposables)
        // ViewModelProvider keeps the instance in the activity's ViewModelStore, so an activity
        // recreated after a configuration change gets the same view model back.
        viewModel = ViewModelProvider(this, viewModelFactory).get(viewModelType.java)
        lifecycle.addObserver(viewModel)
        onViewModelCreated()

        subscribeViewState()
    }

    override fun onResume() {
        subscribeNavigation()
        super.onResume()
    }

    protected open fun onViewModelCreated() {}

    protected open fun onNavigationAction(action: NavigationAction) {}
    protected open fun onViewStateUpdate(state: VS) {}

    private fun subscribeNavigation() {
        // Subscribes only when there is no subscription or the last one was disposed, so resuming
        // again without a pause in between doesn't deliver each action twice.
        if (navigationDisposable == null || navigationDisposable?.isDisposed == true) {
            val disposable = viewModel.actions
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        onNavigationAction(it)
                    },
                    {
                        logErrorWithCause("AbstractActivity", it, "Error receiving navigation action")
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
                        logErrorWithCause("AbstractActivity", it, "Error receiving view state update")
                    }
                )
        )
    }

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

    companion object
}
