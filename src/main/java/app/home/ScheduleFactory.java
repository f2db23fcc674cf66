package app.home;

import studios.Brand;

import il.e_2;

import om.a_2;

import app.booking3.AuthService;
import app.booking3.StudioRepository;
import app.core.utils.SchedulersProvider;

/**
 * Builds a StudioInfoModuleProvider from auth, brand, schedulers and studio repository.
 */
public final class ScheduleFactory implements e_2<StudioInfoModuleProvider> {
    private final a_2<AuthService> routerProvider;
    /**
     * This settingsProvider holds a Brand, unlike the PreferenceStore field of the same name in
     * other factories.
     */
    private final a_2<Brand> settingsProvider;
    private final a_2<SchedulersProvider> analyticsProvider;
    private final a_2<StudioRepository> storageProvider;

    public ScheduleFactory(
            a_2<AuthService> routerProvider,
            a_2<Brand> settingsProvider,
            a_2<SchedulersProvider> analyticsProvider,
            a_2<StudioRepository> storageProvider
    ) {
        this.routerProvider = routerProvider;
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
        this.storageProvider = storageProvider;
    }

    public static ScheduleFactory create(
            a_2<AuthService> routerProvider,
            a_2<Brand> settingsProvider,
            a_2<SchedulersProvider> analyticsProvider,
            a_2<StudioRepository> storageProvider
    ) {
        return new ScheduleFactory(
                routerProvider,
                settingsProvider,
                analyticsProvider,
                storageProvider
        );
    }

    /**
     * The argument order must match the StudioInfoModuleProvider constructor: auth, brand,
     * schedulers, studio repository.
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
        // Each provider is resolved once per call, in constructor order.
        return newInstance(
                routerProvider.get(),
                settingsProvider.get(),
                analyticsProvider.get(),
                storageProvider.get()
        );
    }
}
