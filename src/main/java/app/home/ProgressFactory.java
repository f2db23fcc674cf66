/*
 * Builds a StatsProvider from a ClassCatalogRepository, a ProfileRepository, an AuthService and a
 * BookingRepository, each held behind its own provider. create forwards to the constructor, which
 * only stores the providers. get() resolves all four and passes them to newInstance, which calls
 * the StatsProvider constructor with them in the same order.
 */
package app.home;

import dagger.internal.Factory;

import app.booking3.AuthService;
import app.booking3.BookingRepository;
import app.booking3.ClassCatalogRepository;
import app.booking3.ProfileRepository;

import javax.inject.Provider;

public final class ProgressFactory implements Factory<StatsProvider> {
    private final Provider<ClassCatalogRepository> clockProvider;
    private final Provider<ProfileRepository> timerProvider;
    private final Provider<AuthService> routerProvider;
    private final Provider<BookingRepository> storageProvider;

    public ProgressFactory(
            Provider<ClassCatalogRepository> clockProvider,
            Provider<ProfileRepository> timerProvider,
            Provider<AuthService> routerProvider,
            Provider<BookingRepository> storageProvider
    ) {
        this.clockProvider = clockProvider;
        this.timerProvider = timerProvider;
        this.routerProvider = routerProvider;
        this.storageProvider = storageProvider;
    }

    public static ProgressFactory create(
            Provider<ClassCatalogRepository> clockProvider,
            Provider<ProfileRepository> timerProvider,
            Provider<AuthService> routerProvider,
            Provider<BookingRepository> storageProvider
    ) {
        return new ProgressFactory(
                clockProvider,
                timerProvider,
                routerProvider,
                storageProvider
        );
    }

    /**
     * The four parameters keep the field order (ClassCatalogRepository, ProfileRepository,
     * AuthService, BookingRepository) and are passed to the StatsProvider constructor by position.
     */
    public static StatsProvider newInstance(
            ClassCatalogRepository clockProvider,
            ProfileRepository timerProvider,
            AuthService routerProvider,
            BookingRepository storageProvider
    ) {
        return new StatsProvider(
                clockProvider,
                timerProvider,
                routerProvider,
                storageProvider
        );
    }

    @Override
    public StatsProvider get() {
        // Calls each provider once per get(), left to right in field order. It returns a newly
        // constructed StatsProvider, so two calls give two distinct objects.
        return newInstance(
                clockProvider.get(),
                timerProvider.get(),
                routerProvider.get(),
                storageProvider.get()
        );
    }
}
