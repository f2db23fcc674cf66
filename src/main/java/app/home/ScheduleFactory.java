/*
 * Builds a StudioInfoModuleProvider from an AuthService, a Brand, a SchedulersProvider and a
 * StudioRepository. The constructor and create only keep the four providers. get() resolves them
 * in that order and passes the values through newInstance to the StudioInfoModuleProvider
 * constructor, so each call constructs a new object.
 */
package app.home;

import studios.Brand;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.booking3.AuthService;
import app.booking3.StudioRepository;
import app.core.utils.SchedulersProvider;

public final class ScheduleFactory implements Factory<StudioInfoModuleProvider> {
    private final Provider<AuthService> routerProvider;
    /**
     * Supplies the Brand, passed as the second constructor argument.
     */
    private final Provider<Brand> settingsProvider;
    /**
     * Supplies the SchedulersProvider, passed as the third constructor argument.
     */
    private final Provider<SchedulersProvider> analyticsProvider;
    private final Provider<StudioRepository> storageProvider;

    public ScheduleFactory(
            Provider<AuthService> routerProvider,
            Provider<Brand> settingsProvider,
            Provider<SchedulersProvider> analyticsProvider,
            Provider<StudioRepository> storageProvider
    ) {
        this.routerProvider = routerProvider;
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
        this.storageProvider = storageProvider;
    }

    public static ScheduleFactory create(
            Provider<AuthService> routerProvider,
            Provider<Brand> settingsProvider,
            Provider<SchedulersProvider> analyticsProvider,
            Provider<StudioRepository> storageProvider
    ) {
        return new ScheduleFactory(
                routerProvider,
                settingsProvider,
                analyticsProvider,
                storageProvider
        );
    }

    /**
     * Lets a caller that already holds the four values build the object without providers. The
     * order AuthService, Brand, SchedulersProvider, StudioRepository must match the
     * StudioInfoModuleProvider constructor.
     */
    public static StudioInfoModuleProvider newInstance(
            AuthService routerProvider,
            Brand settingsProvider,
            SchedulersProvider analyticsProvider,
            StudioRepository storageProvider
    ) {
        return new StudioInfoModuleProvider(
                routerProvider,
                settingsProvider,
                analyticsProvider,
                storageProvider
        );
    }

    @Override
    public StudioInfoModuleProvider get() {
        return newInstance(
                routerProvider.get(),
                settingsProvider.get(),
                analyticsProvider.get(),
                storageProvider.get()
        );
    }
}
