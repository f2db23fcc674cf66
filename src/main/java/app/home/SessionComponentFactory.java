/*
 * Assembles a HomeViewModel from twelve dependencies, among them a ModuleListHelper, a
 * ProviderFilter, a PublishSubject of HomeModule values, several repositories, an AuthService and
 * an AnalyticsTracker. Two of these types are produced by other factories in this package:
 * InstructorFactory yields ModuleListHelper and CourseFactory yields ProviderFilter. Which factory
 * actually backs each provider is decided by whoever calls create. The constructor and create only
 * store providers; get() resolves them and delegates to newInstance, so each get() call builds a
 * new HomeViewModel.
 */
package app.home;

import dagger.internal.Factory;

import app.main.PermissionSource;
import app.main.CommunicationBus;
import app.booking3.AuthService;
import app.booking3.ClassCatalogRepository;
import app.booking3.ProfileRepository;
import analytics.events.AnalyticsTracker;
import app.booking7.HomeModule;
import app.core.utils.SchedulersProvider;
import app.data.PreferenceStore;
import app.resources.StringLookup;

import io.reactivex.rxjava3.subjects.PublishSubject;

import javax.inject.Provider;

/**
 * Builds a HomeViewModel from twelve providers, passing each result straight to the
 * constructor in the order of the fields.
 */
public final class SessionComponentFactory implements Factory<HomeViewModel> {
    /**
     * Field types in constructor order: ModuleListHelper, PublishSubject of HomeModule,
     * ProviderFilter, SchedulersProvider, CommunicationBus, AuthService, ProfileRepository,
     * ClassCatalogRepository, StringLookup, AnalyticsTracker, PermissionSource, PreferenceStore.
     */
    private final Provider<ModuleListHelper> sessionProvider;
    /**
     * Each get() calls this provider once, so the view model holds the one subject returned at
     * that moment. Whether several view models share a subject depends on the provider behind this
     * field.
     */
    private final Provider<PublishSubject<HomeModule>> courseListProvider;
    private final Provider<ProviderFilter> userProvider;
    private final Provider<SchedulersProvider> eventProvider;
    /**
     * The CommunicationBus type also reaches HomeFragment through HandlerFieldInjector and
     * XpassInstructorViewModel through its constructor. Whether these are one object depends on
     * the providers used.
     */
    private final Provider<CommunicationBus> analyticsProvider;
    private final Provider<AuthService> routerProvider;
    private final Provider<ProfileRepository> timerProvider;
    private final Provider<ClassCatalogRepository> clockProvider;
    private final Provider<StringLookup> storageProvider;
    private final Provider<AnalyticsTracker> networkProvider;
    private final Provider<PermissionSource> resourcesProvider;
    private final Provider<PreferenceStore> settingsProvider;

    /**
     * Only stores the twelve providers and calls none of them, so a provider that cannot resolve
     * fails at the first get() and not here.
     */
    public SessionComponentFactory(
            Provider<ModuleListHelper> sessionProvider,
            Provider<PublishSubject<HomeModule>> courseListProvider,
            Provider<ProviderFilter> userProvider,
            Provider<SchedulersProvider> eventProvider,
            Provider<CommunicationBus> analyticsProvider,
            Provider<AuthService> routerProvider,
            Provider<ProfileRepository> timerProvider,
            Provider<ClassCatalogRepository> clockProvider,
            Provider<StringLookup> storageProvider,
            Provider<AnalyticsTracker> networkProvider,
            Provider<PermissionSource> resourcesProvider,
            Provider<PreferenceStore> settingsProvider
    ) {
        this.sessionProvider = sessionProvider;
        this.courseListProvider = courseListProvider;
        this.userProvider = userProvider;
        this.eventProvider = eventProvider;
        this.analyticsProvider = analyticsProvider;
        this.routerProvider = routerProvider;
        this.timerProvider = timerProvider;
        this.clockProvider = clockProvider;
        this.storageProvider = storageProvider;
        this.networkProvider = networkProvider;
        this.resourcesProvider = resourcesProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Forwards its twelve providers unchanged to the constructor, in the same order.
     */
    public static SessionComponentFactory create(
            Provider<ModuleListHelper> sessionProvider,
            Provider<PublishSubject<HomeModule>> courseListProvider,
            Provider<ProviderFilter> userProvider,
            Provider<SchedulersProvider> eventProvider,
            Provider<CommunicationBus> analyticsProvider,
            Provider<AuthService> routerProvider,
            Provider<ProfileRepository> timerProvider,
            Provider<ClassCatalogRepository> clockProvider,
            Provider<StringLookup> storageProvider,
            Provider<AnalyticsTracker> networkProvider,
            Provider<PermissionSource> resourcesProvider,
            Provider<PreferenceStore> settingsProvider
    ) {
        return new SessionComponentFactory(
                sessionProvider,
                courseListProvider,
                userProvider,
                eventProvider,
                analyticsProvider,
                routerProvider,
                timerProvider,
                clockProvider,
                storageProvider,
                networkProvider,
                resourcesProvider,
                settingsProvider
        );
    }

    /**
     * Needs already resolved values and reads no field of this factory, so it can run without a
     * factory instance.
     */
    public static HomeViewModel newInstance(
            ModuleListHelper sessionProvider,
            PublishSubject<HomeModule> courseListProvider,
            ProviderFilter userProvider,
            SchedulersProvider eventProvider,
            CommunicationBus analyticsProvider,
            AuthService routerProvider,
            ProfileRepository timerProvider,
            ClassCatalogRepository clockProvider,
            StringLookup storageProvider,
            AnalyticsTracker networkProvider,
            PermissionSource resourcesProvider,
            PreferenceStore settingsProvider
    ) {
        // The argument order must match the HomeViewModel constructor exactly; the parameter
        // names here do not describe the types they carry.
        return new HomeViewModel(
                sessionProvider,
                courseListProvider,
                userProvider,
                eventProvider,
                analyticsProvider,
                routerProvider,
                timerProvider,
                clockProvider,
                storageProvider,
                networkProvider,
                resourcesProvider,
                settingsProvider
        );
    }

    @Override
    public HomeViewModel get() {
        // Java evaluates these twelve get() calls left to right, so providers are resolved in
        // field order. If one throws, the providers after it are not called and no HomeViewModel
        // is built.
        return newInstance(
                sessionProvider.get(),
                courseListProvider.get(),
                userProvider.get(),
                eventProvider.get(),
                analyticsProvider.get(),
                routerProvider.get(),
                timerProvider.get(),
                clockProvider.get(),
                storageProvider.get(),
                networkProvider.get(),
                resourcesProvider.get(),
                settingsProvider.get()
        );
    }
}
