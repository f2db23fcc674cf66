/*
 * Builds a MilestoneProvider from a ClassCatalogRepository, an AuthService and a
 * ProfileRepository. The constructor and create only keep the three providers. get() resolves each
 * one and hands the values to newInstance, which calls the MilestoneProvider constructor in the
 * same order.
 */
package app.home;

import dagger.internal.Factory;

import app.booking3.AuthService;
import app.booking3.ClassCatalogRepository;
import app.booking3.ProfileRepository;

import javax.inject.Provider;

public final class ContextFactory implements Factory<MilestoneProvider> {
    private final Provider<ClassCatalogRepository> clockProvider;
    private final Provider<AuthService> routerProvider;
    private final Provider<ProfileRepository> timerProvider;

    public ContextFactory(
            Provider<ClassCatalogRepository> clockProvider,
            Provider<AuthService> routerProvider,
            Provider<ProfileRepository> timerProvider
    ) {
        this.clockProvider = clockProvider;
        this.routerProvider = routerProvider;
        this.timerProvider = timerProvider;
    }

    public static ContextFactory create(
            Provider<ClassCatalogRepository> clockProvider,
            Provider<AuthService> routerProvider,
            Provider<ProfileRepository> timerProvider
    ) {
        return new ContextFactory(
                clockProvider,
                routerProvider,
                timerProvider
        );
    }

    /**
     * Takes resolved values rather than providers, so clockProvider here is the
     * ClassCatalogRepository itself. The three arguments go to the MilestoneProvider constructor
     * by position.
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
        // Every call builds a new MilestoneProvider. Java evaluates the three get() calls left to
        // right, so the dependencies are resolved in field order.
        return newInstance(
                clockProvider.get(),
                routerProvider.get(),
                timerProvider.get()
        );
    }
}
