package app.instructor;

import il.e_2;

import om.a_2;

import app.main.CommunicationBus;
import app.core.utils.SchedulersProvider;
import app.cache.XpassBackendManager;
import app.cache.XpassCacheManager;

/**
 * Builds an XpassInstructorViewModel from the bus, schedulers, backend manager and cache manager.
 */
public final class InstructorDataFactory implements e_2<XpassInstructorViewModel> {

    /**
     * The field names do not describe their types; the argument position is what links each one to
     * the view model constructor.
     */
    private final a_2<CommunicationBus> analyticsProvider;

    private final a_2<SchedulersProvider> sessionProvider;

    private final a_2<XpassBackendManager> storageProvider;

    private final a_2<XpassCacheManager> clockProvider;

    public InstructorDataFactory(
            a_2<CommunicationBus> analyticsProvider,
            a_2<SchedulersProvider> sessionProvider,
            a_2<XpassBackendManager> storageProvider,
            a_2<XpassCacheManager> clockProvider
    ) {
        this.analyticsProvider = analyticsProvider;
        this.sessionProvider = sessionProvider;
        this.storageProvider = storageProvider;
        this.clockProvider = clockProvider;
    }

    public static InstructorDataFactory create(
            a_2<CommunicationBus> analyticsProvider,
            a_2<SchedulersProvider> sessionProvider,
            a_2<XpassBackendManager> storageProvider,
            a_2<XpassCacheManager> clockProvider
    ) {
        return new InstructorDataFactory(
                analyticsProvider,
                sessionProvider,
                storageProvider,
                clockProvider
        );
    }

    /**
     * The order must stay the same as the XpassInstructorViewModel constructor: bus, schedulers,
     * backend, cache.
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
        // Each call makes a new view model with freshly resolved dependencies.
        return newInstance(
                analyticsProvider.get(),
                sessionProvider.get(),
                storageProvider.get(),
                clockProvider.get()
        );
    }
}
