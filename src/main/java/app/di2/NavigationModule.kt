/*
 * Supplies per-activity navigation dependencies to Dagger: a Navigator built around the bound
 * activity, and an event subject typed on HomeModule.
 */
package app.di2

import app.booking7.HomeModule
import app.inject.AbstractActivity
import app.navigation.Navigator
import com.cyvator.core.RxPermissionsManager
import dagger.Module
import dagger.Provides
import nm.c_2
import nm.d_2

@Module
class NavigationModule {

    @Provides
    fun provideNavigator(
            activity: AbstractActivity<*, *, *>
    ): Navigator {
        // This provider has no scope, so each injection of Navigator wraps the same activity in a
        // new RxPermissionsManager.
        return RxPermissionsManager(activity)
    }

    @Provides
    fun getEventSubject(): c_2<HomeModule> {
        // This provider is also unscoped, so each injection point receives the result of a
        // separate d_2.p0() call.
        return d_2.p0()
    }
}
