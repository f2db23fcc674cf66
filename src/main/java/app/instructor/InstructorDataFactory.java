/*
 * Builds an XpassInstructorViewModel from a CommunicationBus, a SchedulersProvider, an
 * XpassBackendManager and an XpassCacheManager. The constructor and create keep the four providers
 * untouched. get() resolves them in field order and passes the values through newInstance to the
 * view model's constructor. XpassInstructorFragmentFactory reaches this view model only
 * indirectly, through a ViewModelProviderFactory typed on it.
 */
package app.instructor;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.main.CommunicationBus;
import app.core.utils.SchedulersProvider;
import app.cache.XpassBackendManager;
import app.cache.XpassCacheManager;

public final class InstructorDataFactory implements Factory<XpassInstructorViewModel> {

    private final Provider<CommunicationBus> analyticsProvider;

    private final Provider<SchedulersProvider> sessionProvider;

    /**
     * Supplies the XpassBackendManager, the third constructor argument.
     */
    private final Provider<XpassBackendManager> storageProvider;

    /**
     * Supplies the XpassCacheManager, the last constructor argument.
     */
    private final Provider<XpassCacheManager> clockProvider;

    public InstructorDataFactory(
            Provider<CommunicationBus> analyticsProvider,
            Provider<SchedulersProvider> sessionProvider,
            Provider<XpassBackendManager> storageProvider,
            Provider<XpassCacheManager> clockProvider
    ) {
        this.analyticsProvider = analyticsProvider;
        this.sessionProvider = sessionProvider;
        this.storageProvider = storageProvider;
        this.clockProvider = clockProvider;
    }

    public static InstructorDataFactory create(
            Provider<CommunicationBus> analyticsProvider,
            Provider<SchedulersProvider> sessionProvider,
            Provider<XpassBackendManager> storageProvider,
            Provider<XpassCacheManager> clockProvider
    ) {
        return new InstructorDataFactory(
                analyticsProvider,
                sessionProvider,
                storageProvider,
                clockProvider
        );
    }

    /**
     * Works from already resolved values and needs no factory instance. The four arguments go to
     * the XpassInstructorViewModel constructor by position.
     */
    public static XpassInstructorViewModel newInstance(
            CommunicationBus analyticsProvider,
            SchedulersProvider sessionProvider,
            XpassBackendManager storageProvider,
            XpassCacheManager clockProvider
    ) {
        return new XpassInstructorViewModel(
                analyticsProvider,
                sessionProvider,
                storageProvider,
                clockProvider
        );
    }

    @Override
    public XpassInstructorViewModel get() {
        // Builds a new view model on every call. The backend and cache managers are whatever their
        // providers return at that moment.
        return newInstance(
                analyticsProvider.get(),
                sessionProvider.get(),
                storageProvider.get(),
                clockProvider.get()
        );
    }
}
