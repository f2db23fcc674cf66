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
import com.cyvator.core.ContactsPhoneReader
import com.cyvator.core.PostBookingDialog
import com.cyvator.core.CyvatorApplication
import com.cyvator.notifications.BookingNotificationReceiver
import com.cyvator.notifications.BootCompleteReceiver
import com.cyvator.notifications.MessagingService
import dagger.BindsInstance
import dagger.Component
import studios.Brand

/**
 * Root graph; built with the context and application, from which the system services and the other
 * app-wide objects below are made.
 */
@Component
interface AppComponent : app.di.AppComponent {

    /**
     * Accessors let code outside injection, such as receivers and services the system creates,
     * reach shared objects.
     */
    fun getContactsPhoneReader(): ContactsPhoneReader

    fun getXpassCacheManager(): XpassCacheManager

    fun getBackendManager(): XpoBackendManager

    fun getXpassBackendManager(): XpassBackendManager

    fun getSessionManager(): SessionManager

    fun getSyncable(): Syncable

    fun getPermissionSource(): PermissionSource

    /**
     * Returns the brand read from the app config, not a separate tracker.
     */
    fun getAnalyticsTracker(): Brand

    fun getCommunicationBus(): CommunicationBus

    /**
     * Members-injection for framework-created objects that cannot use constructor injection; call
     * before their injected fields are read.
     */
    fun injectApplication(application: CyvatorApplication)

    fun injectBookingNotificationReceiver(receiver: BookingNotificationReceiver)

    fun injectPostBookingDialog(dialog: PostBookingDialog)

    fun injectMessagingService(service: MessagingService)

    fun injectBootCompleteReceiver(receiver: BootCompleteReceiver)

    fun getStringLookup(): StringLookup

    fun getBindingComponent(): BindingComponent

    @Component.Builder
    interface AppComponentBuilder {

        /**
         * Both the context and the application must be bound before build, since providers depend
         * on the Application.
         */
        @BindsInstance
        fun setContext(context: Context): AppComponent.AppComponentBuilder

        @BindsInstance
        fun setApplication(application: Application): AppComponent.AppComponentBuilder

        fun build(): AppComponent
    }

}
