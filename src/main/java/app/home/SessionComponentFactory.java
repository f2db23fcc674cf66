package app.home;

import il.e_2;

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

import nm.c_2;

import om.a_2;

/**
 * Builds a HomeScreenViewModel from twelve providers, passing each result straight to the
 * constructor in the order of the fields.
 */
public final class SessionComponentFactory implements e_2<HomeScreenViewModel> {
    /**
     * The field names do not match the types they hold; the types and the argument positions
     * decide what goes where.
     */
    private final a_2<ModuleListHelper> sessionProvider;
    private final a_2<c_2<HomeModule>> courseListProvider;
    private final a_2<ProviderFilter> userProvider;
    private final a_2<SchedulersProvider> eventProvider;
    private final a_2<CommunicationBus> analyticsProvider;
    private final a_2<AuthService> routerProvider;
    private final a_2<ProfileRepository> timerProvider;
    private final a_2<ClassCatalogRepository> clockProvider;
    private final a_2<StringLookup> storageProvider;
    private final a_2<AnalyticsTracker> networkProvider;
    private final a_2<PermissionSource> resourcesProvider;
    private final a_2<PreferenceStore> settingsProvider;

    /**
     * Argument order must stay the same as in create, newInstance and get, since several positions
     * would accept a wrong but compatible type only if the types matched.
     */
    public SessionComponentFactory(
            a_2<ModuleListHelper> sessionProvider,
            a_2<c_2<HomeModule>> courseListProvider,
            a_2<ProviderFilter> userProvider,
            a_2<SchedulersProvider> eventProvider,
            a_2<CommunicationBus> analyticsProvider,
            a_2<AuthService> routerProvider,
            a_2<ProfileRepository> timerProvider,
            a_2<ClassCatalogRepository> clockProvider,
            a_2<StringLookup> storageProvider,
            a_2<AnalyticsTracker> networkProvider,
            a_2<PermissionSource> resourcesProvider,
            a_2<PreferenceStore> settingsProvider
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
     * Static alternative to the constructor with the same twelve arguments in the same order.
     */
    public static SessionComponentFactory create(
            a_2<ModuleListHelper> sessionProvider,
            a_2<c_2<HomeModule>> courseListProvider,
            a_2<ProviderFilter> userProvider,
            a_2<SchedulersProvider> eventProvider,
            a_2<CommunicationBus> analyticsProvider,
            a_2<AuthService> routerProvider,
            a_2<ProfileRepository> timerProvider,
            a_2<ClassCatalogRepository> clockProvider,
            a_2<StringLookup> storageProvider,
            a_2<AnalyticsTracker> networkProvider,
            a_2<PermissionSource> resourcesProvider,
            a_2<PreferenceStore> settingsProvider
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
     * Builds the view model from resolved values, outside any provider.
     */
    public static HomeScreenViewModel newInstance(
            ModuleListHelper sessionProvider,
            c_2<HomeModule> courseListProvider,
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
        // The argument order must match the HomeScreenViewModel constructor exactly; the parameter
        // names here do not describe the types they carry.
        return new HomeScreenViewModel(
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
    public HomeScreenViewModel get() {
        // Calls each provider once, in field order, and passes the results positionally to
        // newInstance.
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
