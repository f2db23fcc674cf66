/*
 * Defines the application's Dagger root component, extending app.di.AppComponent. Android entry
 * points that the framework creates itself (the application, receivers, a dialog and a messaging
 * service) get their fields filled through its inject methods. Other code pulls shared objects
 * through its provision methods. The builder takes the Context and Application instances that
 * providers such as those in SystemServiceModule ask for.
 */
package app.di2

import android.app.Application
import android.content.Context
import app.backend.XpoBackendManager
import app.cache.SessionManager
import app.cache.XpassBackendManager
import app.cache.XpassCacheManager
import app.main.CommunicationBus
import app.main.PermissionSource
import app.main.Syncable
import app.resources.StringLookup
import com.cyvator.core.PostBookingDialog
import com.cyvator.core.CyvatorApplication
import com.cyvator.core.ContactsPhoneReader
import com.cyvator.notifications.BookingNotificationReceiver
import com.cyvator.notifications.BootCompleteReceiver
import com.cyvator.notifications.MessagingService
import dagger.BindsInstance
import dagger.Component
import studios.Brand

/**
 * Dagger generates the implementation. Every type returned below must have a binding in the graph,
 * or code generation fails.
 */
@Component
interface AppComponent : app.di.AppComponent {

    fun xpassCacheManager(): XpassCacheManager

    fun xpassBackendManager(): XpassBackendManager

    fun xpassSessionManager(): SessionManager

    fun xpassDataSource(): XpoBackendManager

    fun xpassCacheListener(): PermissionSource

    fun xpassBackendListener(): Syncable

    fun xpassEntryPoint(): ContactsPhoneReader

    fun featureToggles(): Brand

    fun communicationBus(): CommunicationBus

    fun stringLookup(): StringLookup

    fun bindingComponent(): BindingComponent

    fun inject(application: CyvatorApplication)

    fun inject(receiver: BookingNotificationReceiver)

    fun inject(dialog: PostBookingDialog)

    fun inject(service: MessagingService)

    fun inject(receiver: BootCompleteReceiver)

    /**
     * Dagger requires both bound instances to be set before build(). Leaving out either one makes
     * build() throw IllegalStateException.
     */
    @Component.Builder
    interface Builder {

        // Binds the given Context directly into the graph, so no module is needed to provide it.
        @BindsInstance
        fun context(context: Context): Builder

        @BindsInstance
        fun application(application: Application): Builder

        fun build(): AppComponent
    }

}
