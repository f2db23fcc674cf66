package app.home;

import il.e_2;

import app.booking3.AuthService;
import app.booking3.ClassCatalogRepository;
import app.booking3.ProfileRepository;

import om.a_2;

/**
 * Builds a MilestoneProvider from a class catalog, an auth service and a profile repository.
 */
public final class ContextFactory implements e_2<MilestoneProvider> {
    private final a_2<ClassCatalogRepository> clockProvider;
    private final a_2<AuthService> routerProvider;
    private final a_2<ProfileRepository> timerProvider;

    /**
     * The field names do not describe the types they hold; clockProvider holds the class catalog
     * and timerProvider the profile repository.
     */
    public ContextFactory(
            a_2<ClassCatalogRepository> clockProvider,
            a_2<AuthService> routerProvider,
            a_2<ProfileRepository> timerProvider
    ) {
        this.clockProvider = clockProvider;
        this.routerProvider = routerProvider;
        this.timerProvider = timerProvider;
    }

    public static ContextFactory create(
            a_2<ClassCatalogRepository> clockProvider,
            a_2<AuthService> routerProvider,
            a_2<ProfileRepository> timerProvider
    ) {
        return new ContextFactory(
                clockProvider,
                routerProvider,
                timerProvider
        );
    }

    /**
     * Passes the three values to MilestoneProvider in this order: catalog, auth service, profile
     * repository.
     */
    public static MilestoneProvider newInstance(
            ClassCatalogRepository clockProvider,
            AuthService routerProvider,
            ProfileRepository timerProvider
    ) {
        return new MilestoneProvider(
                clockProvider,
                routerProvider,
                timerProvider
        );
    }

    @Override
    public MilestoneProvider get() {
        // Every call builds a new MilestoneProvider from freshly resolved dependencies.
        return newInstance(
                clockProvider.get(),
                routerProvider.get(),
                timerProvider.get()
        );
    }
}
