package app.home;

import il.e_2;

import app.booking3.AuthService;
import app.booking3.BookingRepository;
import app.booking3.ClassCatalogRepository;
import app.booking3.ProfileRepository;

import om.a_2;

/**
 * Builds a StatsProvider from the catalog, profile, auth and booking sources.
 */
public final class ProgressFactory implements e_2<StatsProvider> {
    private final a_2<ClassCatalogRepository> clockProvider;
    private final a_2<ProfileRepository> timerProvider;
    private final a_2<AuthService> routerProvider;
    private final a_2<BookingRepository> storageProvider;

    /**
     * The order here is catalog, profile, auth, booking, which differs from ContextFactory, so
     * copying argument lists between the two factories is risky.
     */
    public ProgressFactory(
            a_2<ClassCatalogRepository> clockProvider,
            a_2<ProfileRepository> timerProvider,
            a_2<AuthService> routerProvider,
            a_2<BookingRepository> storageProvider
    ) {
        this.clockProvider = clockProvider;
        this.timerProvider = timerProvider;
        this.routerProvider = routerProvider;
        this.storageProvider = storageProvider;
    }

    public static ProgressFactory create(
            a_2<ClassCatalogRepository> clockProvider,
            a_2<ProfileRepository> timerProvider,
            a_2<AuthService> routerProvider,
            a_2<BookingRepository> storageProvider
    ) {
        return new ProgressFactory(
                clockProvider,
                timerProvider,
                routerProvider,
                storageProvider
        );
    }

    /**
     * The argument order must match the StatsProvider constructor; the parameter names do not
     * describe their types.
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
        // Calls each provider once per get, so every StatsProvider gets its own resolved
        // dependencies.
        return newInstance(
                clockProvider.get(),
                timerProvider.get(),
                routerProvider.get(),
                storageProvider.get()
        );
    }
}
