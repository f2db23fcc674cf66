/*
 * Defines a Dagger subcomponent that injects MainActivity. It is built per activity from the bound
 * context, the activity and the root AppComponent.
 */
package app.di2

import android.content.Context
import app.inject.AbstractActivity
import com.cyvator.MainActivity
import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent
interface MainActivityInjector {

    fun inject(activity: MainActivity)

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun setContext(context: Context): Builder

        // The activity is bound as AbstractActivity<*, *, *>, the exact type that
        // NavigationModule.provideNavigator requests. Binding a different type would leave that
        // provider without an argument.
        @BindsInstance
        fun setActivity(activity: AbstractActivity<*, *, *>): Builder

        // All three setters must be called before build(), because Dagger throws
        // IllegalStateException for an unset bound instance.
        @BindsInstance
        fun setAppComponent(appComponent: AppComponent): Builder

        fun build(): MainActivityInjector
    }
}
