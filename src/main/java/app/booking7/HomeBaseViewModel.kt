package app.booking7

abstract class HomeBaseViewModel {

    abstract val layoutId: Int

    protected var view: HomeView? = null

    protected var states: nm.c_2<HomeModule>? = null

    /**
     * Each subscription registered through addDisposable is collected here.
     */
    val disposables = tl.b_2()

    // Registers this subscription with the model's disposables
    fun tl.c_2.addDisposable() {
        disposables.c(this)
    }

    abstract fun render(states: nm.c_2<HomeModule>)

    abstract fun bind(view: HomeView)


    /**
     * Open with an empty body, so subclasses override it only for the schedule events they need.
     */
    open fun onEvent2(event: ScheduleEvent) {

    }
}
