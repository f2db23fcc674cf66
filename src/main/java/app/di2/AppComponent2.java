/*
 * Builds the application's object graph. A nested builder collects an Application and a Context,
 * and the private constructor passes them, with fresh SystemServiceModule, AppModule and
 * di.AppModule instances, to initialize, which wires one Provider per binding. Every provider
 * except the Application and Context ones is wrapped by DoubleCheck, so each binding is created
 * lazily on its first get() and then returned as the same instance for the life of this component.
 * Accessors either return those cached instances or, for the two paging sources, ReferralService
 * and PackageRepository, construct a new object on each call. The inject overloads push cached
 * instances into objects created elsewhere, such as receivers, the messaging service, a dialog and
 * the application.
 */
package app.di2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.view.Display;
import android.view.inputmethod.InputMethodManager;

import di.provider.ClientFactory;
import di.provider.PresenterFactory;
import di.provider.RepositoryFactory;
import adapters.ServiceFactory;

import app.cache.AmplitudeTracker;
import com.amplitude.api.AmplitudeClient;

import app.analytics2.AmplitudeEventTracker;
import analytics.AmplitudeEventTrackerFactory;
import app.analytics2.ScreenTrackerContract;

import auth.AccessTokenSource;
import auth.AuthenticationSource;
import auth.AuthenticationSourceFactory;
import auth.ClientHeaders;

import ui.binding.Binder;
import binding.ImageBindingAdaptersFactory;
import ui.binding.ScreenViewModel;
import binding.ViewBindingAdaptersFactory;

import app.main.CommunicationBus;
import app.main.PermissionSource;
import app.main.Syncable;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.cyvator.api.AuthApi;
import com.cyvator.api.BookingApi;
import com.cyvator.api.BrandApi;
import com.cyvator.api.FendeTraApi;
import com.cyvator.api.PackagesApi;
import com.cyvator.api.ReferApi;
import com.cyvator.api.StudiosApi;
import com.cyvator.api.UserApi;
import com.cyvator.core.AppConfigProvider;
import com.cyvator.core.CrashlyticsLogTree;
import com.cyvator.core.CyvatorComponentFactory;
import com.cyvator.core.ErrorMessageProvider;
import com.cyvator.core.PostBookingDialog;
import com.cyvator.core.ServiceFieldInjector;
import com.cyvator.core.ContactsPhoneReader;
import com.cyvator.core.CyvatorApplication;
import com.cyvator.core.ApplicationInjector;
import com.cyvator.logic.cache.CacheDatabase;
import com.cyvator.notifications.BookingNotificationReceiver;
import com.cyvator.notifications.BootCompleteReceiver;
import com.cyvator.notifications.MessagingService;
import com.cyvator.xpass.base.XpassBaseApi;

import fitness.model.AppConfig;

import connectivity.ConnectivityChangesProvider;
import connectivity.ConnectivityChangesProviderFactory;

import converter.JsonConverter;

import app.text.TextMerger;

import app.booking6.ErrorMapper;
import errors.ErrorMapperFactory;

import analytics.events.AnalyticsTracker;

import studios.Brand;

import geofence.BookingClassGeofenceScheduler;
import geofence.BookingClassGeofenceSchedulerFactory;
import geofence.LocationSettingListener;
import geofence.LocationSettingListenerFactory;

import http.ClientConfigurator;


import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import modules.AccessTokenSourceFactory;
import modules.AmplitudeTrackerFactory;
import modules.AnalyticsTrackerFactory;
import app.di.AppModule;
import modules.BookingRecordDaoFactory;
import modules.CacheDatabaseFactory;
import modules.ErrorMessageProviderFactory;
import modules.GoalDaoFactory;
import modules.InMemoryStoreFactory;
import modules.RecordDaoFactory;
import modules.ScreenTrackerContractFactory;
import modules.StudioDaoFactory;
import modules.SummaryDaoFactory;

import network.AuthApiFactory;
import network.BookingApiFactory;
import network.BrandApiFactory;
import network.ClassPointsApiFactory;
import network.ClientConfiguratorFactory;
import network.GsonFactory;
import network.JsonConverterFactory;
import network.OkHttpClientFactory;
import network.PackagesApiFactory;
import network.ReferApiFactory;
import network.RetrofitFactory;
import network.StudiosApiFactory;
import network.UserApiFactory;

import notify.BookingNotificationReceiverInjector;
import notify.BootCompleteReceiverInjector;
import notify.MessagingServiceInjector;
import app.notify.MessagingTokenRegistrar;
import notify.MessagingTokenRegistrarFactory;
import app.notify.NotificationScheduler;
import notify.NotificationSchedulerFactory;
import app.notify.NotificationsHandler;
import notify.NotificationsHandlerFactory;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import app.data.PreferenceStore;
import prefs.PreferenceStoreFactory;

import app.booking3.AggregateServiceFactory;
import app.booking3.AuthService;
import app.booking3.AuthServiceFactory;
import app.booking3.BookingRepository;
import app.booking3.BookingServiceFactory;
import app.booking3.ClassCatalogRepository;
import app.booking3.BrandServiceFactory;
import app.booking3.FendeTraRepository;
import app.booking3.FendeTraServiceFactory;
import app.booking3.ApplicationCacheFactory;
import app.booking3.PushSessionManager;
import app.booking3.GeocoderFactory;
import app.booking3.GeocoderService;
import app.booking3.PackageRepository;
import app.booking3.ProfileRepository;
import app.booking3.ReferralService;
import app.booking3.ReviewPrompter;
import app.booking3.StudioRepository;
import app.booking3.StudiosServiceFactory;

import resources.AppStringProvider;
import resources.AppStringProviderFactory;

import retrofit2.Retrofit;

import javax.inject.Provider;

import app.rewards.FendeTraActivityPagingSource;
import app.rewards.FendeTraEarnedPagingSource;

import app.core.utils.SchedulersProvider;
import schedulers.SchedulersProviderFactory;

import app.security.KeystoreRsaCipher;
import security.KeystoreRsaCipherFactory;

import app.data.storage.BookingReminderScheduler;
import app.data.storage.BookingsDao;
import storage.BookingsDaoFactory;
import app.data.storage.GoalDao;
import app.data.storage.RecordDao;
import app.data.storage.ProfileDao;
import app.data.storage.SummaryDao;

import app.resources.StringLookup;

import app.cache.XpassBackendManager;
import app.cache.XpassCacheManager;
import app.cache.SessionManager;

import app.backend.XpoBackendManager;

import di.CacheModuleFactory;
import di.InterceptorModuleFactory;
import di.ManagerModuleFactory;
import di.StorageModuleFactory;
import di.ApiModuleFactory;
import di.ServiceModuleFactory;
import di.PreferencesModuleFactory;
import di.AuthModuleFactory;
import di.SessionModuleFactory;
import di.ConfigModuleFactory;
import di.HttpClientModuleFactory;
import di.RetrofitModuleFactory;
import di.RepositoryModuleFactory;

/**
 * Every Provider field below is assigned exactly once, in initialize, and is afterwards only read
 * through get().
 */
public final class AppComponent2 implements AppComponent {

    private Provider<AuthApi> authApi;
    /**
     * Named xpassCacheListener but typed PermissionSource; ServiceModuleFactory builds it from
     * xpassCacheManager, and xpassCacheListener() returns it.
     */
    private Provider<PermissionSource> xpassCacheListener;
    private Provider<KeystoreRsaCipher> keystoreRsaCipher;
    /**
     * Syncable binding that ManagerModuleFactory builds from xpassBackendManager.
     */
    private Provider<Syncable> xpassBackendListener;
    /**
     * TextMerger binding built by CipherServiceProvider from keystoreRsaCipher; authService is the
     * binding that receives it.
     */
    private Provider<TextMerger> cipherService;
    /**
     * ContactsPhoneReader binding from SessionModuleFactory, which takes nothing but xpassModule.
     */
    private Provider<ContactsPhoneReader> xpassEntryPoint;
    /**
     * Named amplitudeTracker but typed AmplitudeClient; built from the Application and appConfig,
     * then wrapped by amplitudeEventTracker and in turn by analyticsTracker.
     */
    private Provider<AmplitudeClient> amplitudeTracker;
    private Provider<AmplitudeEventTracker> amplitudeEventTracker;
    private Provider<AnalyticsTracker> analyticsTracker;
    /**
     * PushSessionManager binding from ApplicationCacheFactory, using the Application and
     * appConfig; it is passed into authService.
     */
    private Provider<PushSessionManager> deviceInfoProvider;
    private Provider<AuthService> authService;
    private Provider<StudioRepository> studioRepository;
    private Provider<ClassCatalogRepository> brandRepository;
    private Provider<BookingApi> bookingApi;
    private Provider<BookingsDao> bookingRecordDao;
    /**
     * BookingReminderScheduler built by BookingsDaoFactory over bookingRecordDao;
     * bookingRepository takes both this and bookingRecordDao.
     */
    private Provider<BookingReminderScheduler> bookingsDao;
    private Provider<BookingRepository> bookingRepository;
    private Provider<UserApi> userApi;
    private Provider<GoalDao> goalDao;
    private Provider<SummaryDao> summaryDao;
    private Provider<ProfileRepository> profileRepository;
    private Provider<ConnectivityChangesProvider> connectivityChangesProvider;
    private Provider<PackagesApi> packagesApi;
    private Provider<Geocoder> geocoder;
    private Provider<GeocoderService> geocoderService;
    private Provider<ReviewPrompter> inMemoryStore;
    private Provider<ReferApi> referApi;
    private Provider<FendeTraApi> fendeTraApi;
    private Provider<FendeTraRepository> fendeTraRepository;
    private Provider<ScreenTrackerContract> screenTrackerContract;
    private Provider<SchedulersProvider> schedulersProvider;
    private Provider<BookingClassGeofenceScheduler> bookingClassGeofenceScheduler;
    /**
     * Wraps the builder's Application in an InstanceFactory, so get() returns that same object
     * with no lazy creation; most Android-facing bindings read this one.
     */
    private Provider<Application> applicationProvider;
    /**
     * The builder's Context, wrapped the same way. The location, notification, Xpass session and
     * Xpass cache bindings read this provider rather than applicationProvider.
     */
    private Provider<Context> contextProvider;
    private Provider<ConnectivityManager> connectivityManager;
    private Provider<LocationSettingListener> locationSettingListener;
    private Provider<AppStringProvider> appStringProvider;
    private Provider<NotificationsHandler> notificationsHandler;
    private Provider<StringLookup> stringLookup;
    private Provider<NotificationScheduler> notificationScheduler;
    private Provider<Gson> gson;
    private Provider<MessagingTokenRegistrar> messagingTokenRegistrar;
    private Provider<ErrorMapper> errorMapper;
    private Provider<CrashlyticsLogTree> crashlyticsLogTree;
    private Provider<ErrorMessageProvider> errorMessageProvider;
    private Provider<AmplitudeTracker> xpassEnvironment;
    private Provider<ClientConfigurator> clientConfigurator;
    private Provider<Display> display;
    private Provider<ClientHeaders> clientHeaders;
    private Provider<InputMethodManager> inputMethodManager;
    private Provider<SharedPreferences> sharedPreferences;
    private Provider<ScreenViewModel> viewBindingAdapters;
    private Provider<PreferenceStore> preferenceStore;
    private Provider<RequestManager> requestManager;
    private Provider<AccessTokenSource> accessTokenSource;
    private Provider<Binder> imageBindingAdapters;
    private Provider<AppConfigProvider> appConfigProvider;
    /**
     * Combines viewBindingAdapters and imageBindingAdapters; the image side needs requestManager,
     * so that provider is wired before it.
     */
    private Provider<BindingComponent> bindingComponent;
    private Provider<AppConfig> appConfig;
    /**
     * Named featureToggles but typed Brand; FeatureTogglesProvider derives it from appConfig.
     */
    private Provider<Brand> featureToggles;
    private Provider<AuthenticationSource> authenticationSource;
    private Provider<SessionManager> xpassSessionManager;
    private Provider<OkHttpClient> okHttpClient;
    private Provider<Cache> httpCache;
    private Provider<JsonConverter> jsonConverter;
    private Provider<Interceptor> interceptor;
    /**
     * Retrofit for the main API interfaces; xpassRetrofit further down is a separate instance with
     * its own client.
     */
    private Provider<Retrofit> retrofit;
    /**
     * This is a second OkHttpClient provider, kept apart from okHttpClient. It is built from the
     * Xpass HTTP cache, the Xpass interceptor and the main module's logging interceptor, and it
     * does not use the authentication source.
     */
    private Provider<OkHttpClient> xpassOkHttpClient;
    private Provider<BrandApi> brandApi;
    private Provider<RxJava2CallAdapterFactory> callAdapters;
    private Provider<CacheDatabase> cacheDatabase;
    /**
     * Xpass Retrofit, built from xpassOkHttpClient, the main converter's factory and callAdapters;
     * only xpassBaseApi is created from it.
     */
    private Provider<Retrofit> xpassRetrofit;
    private Provider<RecordDao> recordDao;
    private Provider<XpassBaseApi> xpassBaseApi;
    private Provider<CommunicationBus> communicationBus;
    private Provider<XpassCacheManager> xpassCacheManager;
    private Provider<StudiosApi> studiosApi;
    private Provider<XpassBackendManager> xpassBackendManager;
    private Provider<ProfileDao> studioDao;
    private Provider<XpoBackendManager> xpassDataSource;
    /**
     * Same Application object that applicationProvider wraps, kept here as a plain field.
     */
    private final Application application;

    /**
     * Reached only through AppComponentBuilder.build(), which has already rejected a missing
     * Context or Application; the whole graph is wired before the constructor returns.
     */
    private AppComponent2(SystemServiceModule systemServiceModule, AppModule appModule, di.AppModule xpassModule, Context context, Application application) {
        this.application = application;
        initialize(systemServiceModule, appModule, xpassModule, context, application);
    }

    /**
     * Each call returns a fresh builder, and each build() creates a separate component with its
     * own DoubleCheck providers, so its cached instances are not shared with another component.
     */
    public static AppComponent.Builder builder() {
        return new AppComponentBuilder();
    }

    // Creates the provider of every binding, in dependency order.
    private void initialize(SystemServiceModule systemServiceModule, AppModule appModule, di.AppModule xpassModule, Context context, Application application) {
        // Has no dependencies, so it can come first; authService, the geofence and notification
        // schedulers and the booking receiver all share this one instance.
        this.schedulersProvider = DoubleCheck.provider(SchedulersProviderFactory.create());
        // Must be assigned before any line that passes this.applicationProvider, because each
        // factory keeps the Provider reference it receives at that moment; a field still null here
        // would stay null inside that factory.
        this.applicationProvider = InstanceFactory.create(application);
        this.connectivityManager = DoubleCheck.provider(ConnectivityManagerProvider.create(systemServiceModule, this.applicationProvider));
        this.appStringProvider = DoubleCheck.provider(AppStringProviderFactory.create(this.applicationProvider));
        this.stringLookup = DoubleCheck.provider(StringLookupProvider.create(systemServiceModule, this.appStringProvider));
        // Gson takes appModule plus four shared getInstance() objects; errorMapper,
        // preferenceStore, jsonConverter and amplitudeEventTracker all read this one Gson.
        this.gson = DoubleCheck.provider(GsonFactory.create(appModule, ServiceFactory.getInstance(), PresenterFactory.getInstance(), ClientFactory.getInstance(), RepositoryFactory.getInstance()));
        // Needs connectivityManager, stringLookup and gson, so it sits after all three;
        // errorMessageProvider wraps it on the next line.
        this.errorMapper = DoubleCheck.provider(ErrorMapperFactory.create(this.connectivityManager, this.stringLookup, this.gson));
        this.errorMessageProvider = DoubleCheck.provider(ErrorMessageProviderFactory.create(appModule, this.errorMapper));
        this.clientConfigurator = DoubleCheck.provider(ClientConfiguratorFactory.create(appModule));
        this.clientHeaders = DoubleCheck.provider(ClientHeadersProvider.create(systemServiceModule));
        this.sharedPreferences = DoubleCheck.provider(SharedPreferencesProvider.create(systemServiceModule, this.applicationProvider));
        // Serializes through gson over sharedPreferences; the token source, config, authService,
        // the repositories and messaging all read this one store.
        this.preferenceStore = DoubleCheck.provider(PreferenceStoreFactory.create(this.sharedPreferences, this.gson));
        this.accessTokenSource = DoubleCheck.provider(AccessTokenSourceFactory.create(appModule, this.preferenceStore));
        // Fully qualified because adapters.ServiceFactory is imported under the same simple name;
        // this one builds the AppConfigProvider that appConfig and xpassBackendManager read.
        this.appConfigProvider = DoubleCheck.provider(com.cyvator.core.ServiceFactory.create(this.preferenceStore, this.applicationProvider));
        this.appConfig = DoubleCheck.provider(ProviderOfConfig.create(systemServiceModule, this.appConfigProvider));
        // Two chains meet here, preferenceStore to accessTokenSource and preferenceStore to
        // appConfigProvider to appConfig, and both must be wired before the main HTTP client.
        this.authenticationSource = DoubleCheck.provider(AuthenticationSourceFactory.create(this.accessTokenSource, this.appConfig));
        // Main client: it carries clientConfigurator, clientHeaders and authenticationSource, none
        // of which the Xpass client receives.
        this.okHttpClient = DoubleCheck.provider(OkHttpClientFactory.create(appModule, this.clientConfigurator, this.clientHeaders, this.authenticationSource));
        this.jsonConverter = DoubleCheck.provider(JsonConverterFactory.create(appModule, this.gson));
        // Every main API below (brand, studios, auth, booking, user, packages, refer and the
        // ClassPointsApiFactory-built fendeTraApi) is created from this Retrofit, so they all
        // share one client and converter.
        this.retrofit = DoubleCheck.provider(RetrofitFactory.create(appModule, this.okHttpClient, this.jsonConverter, this.appConfig));
        this.brandApi = DoubleCheck.provider(BrandApiFactory.create(appModule, this.retrofit));
        // One database per component; recordDao, studioDao, bookingRecordDao, goalDao and
        // summaryDao are all created from it, and authService also takes it directly.
        this.cacheDatabase = DoubleCheck.provider(CacheDatabaseFactory.create(appModule, this.applicationProvider));
        this.recordDao = DoubleCheck.provider(RecordDaoFactory.create(appModule, this.cacheDatabase));
        this.communicationBus = DoubleCheck.provider(CommunicationBusProvider.create(systemServiceModule));
        this.studiosApi = DoubleCheck.provider(StudiosApiFactory.create(appModule, this.retrofit));
        this.studioDao = DoubleCheck.provider(StudioDaoFactory.create(appModule, this.cacheDatabase));
        this.authApi = DoubleCheck.provider(AuthApiFactory.create(appModule, this.retrofit));
        this.keystoreRsaCipher = DoubleCheck.provider(KeystoreRsaCipherFactory.create());
        this.cipherService = DoubleCheck.provider(CipherServiceProvider.create(systemServiceModule, this.keystoreRsaCipher));
        this.amplitudeTracker = DoubleCheck.provider(AmplitudeTrackerFactory.create(appModule, this.applicationProvider, this.appConfig));
        this.amplitudeEventTracker = DoubleCheck.provider(AmplitudeEventTrackerFactory.create(this.amplitudeTracker, this.gson));
        this.analyticsTracker = DoubleCheck.provider(AnalyticsTrackerFactory.create(appModule, this.amplitudeEventTracker));
        this.deviceInfoProvider = DoubleCheck.provider(ApplicationCacheFactory.create(this.applicationProvider, this.appConfig));
        // Takes nine providers, so authApi, cacheDatabase, recordDao, cipherService,
        // analyticsTracker and deviceInfoProvider must be assigned above; the studio and profile
        // repositories, geofence and notification schedulers, messaging, ReferralService and
        // PackageRepository all depend on it.
        this.authService = DoubleCheck.provider(AuthServiceFactory.create(this.authApi, this.cacheDatabase, this.recordDao, this.preferenceStore, this.communicationBus, this.cipherService, this.analyticsTracker, this.deviceInfoProvider, this.schedulersProvider));
        this.studioRepository = DoubleCheck.provider(StudiosServiceFactory.create(this.studiosApi, this.preferenceStore, this.recordDao, this.studioDao, this.authService, this.appConfig, this.communicationBus));
        // Depends on studioRepository, which is why that is wired first; profileRepository in turn
        // takes this brandRepository.
        this.brandRepository = DoubleCheck.provider(BrandServiceFactory.create(this.brandApi, this.appConfig, this.recordDao, this.communicationBus, this.studioRepository));
        this.bookingApi = DoubleCheck.provider(BookingApiFactory.create(appModule, this.retrofit));
        this.bookingRecordDao = DoubleCheck.provider(BookingRecordDaoFactory.create(appModule, this.cacheDatabase));
        this.bookingsDao = DoubleCheck.provider(BookingsDaoFactory.create(this.bookingRecordDao));
        this.bookingRepository = DoubleCheck.provider(BookingServiceFactory.create(this.bookingApi, this.bookingRecordDao, this.bookingsDao, this.communicationBus, this.preferenceStore));
        this.userApi = DoubleCheck.provider(UserApiFactory.create(appModule, this.retrofit));
        this.goalDao = DoubleCheck.provider(GoalDaoFactory.create(appModule, this.cacheDatabase));
        this.summaryDao = DoubleCheck.provider(SummaryDaoFactory.create(appModule, this.cacheDatabase));
        // Widest dependency set in the graph: twelve providers spanning auth, brand data, the user
        // and studio APIs, DAOs, preferences, the bus, config and analytics.
        this.profileRepository = DoubleCheck.provider(AggregateServiceFactory.create(this.authService, this.brandRepository, this.userApi, this.brandApi, this.goalDao, this.recordDao, this.studiosApi, this.preferenceStore, this.summaryDao, this.communicationBus, this.appConfig, this.analyticsTracker));
        this.connectivityChangesProvider = DoubleCheck.provider(ConnectivityChangesProviderFactory.create(this.connectivityManager));
        this.packagesApi = DoubleCheck.provider(PackagesApiFactory.create(appModule, this.retrofit));
        this.geocoder = DoubleCheck.provider(GeocoderProvider.create(systemServiceModule, this.applicationProvider));
        this.geocoderService = DoubleCheck.provider(GeocoderFactory.create(this.geocoder));
        this.inMemoryStore = DoubleCheck.provider(InMemoryStoreFactory.create(appModule));
        this.referApi = DoubleCheck.provider(ReferApiFactory.create(appModule, this.retrofit));
        // fendeTraApi comes from ClassPointsApiFactory; fendeTraRepository wraps it and is shared
        // by both paging-source accessors.
        this.fendeTraApi = DoubleCheck.provider(ClassPointsApiFactory.create(appModule, this.retrofit));
        this.fendeTraRepository = DoubleCheck.provider(FendeTraServiceFactory.create(this.fendeTraApi, this.communicationBus, this.preferenceStore));
        this.screenTrackerContract = DoubleCheck.provider(ScreenTrackerContractFactory.create(appModule));
        this.bookingClassGeofenceScheduler = DoubleCheck.provider(BookingClassGeofenceSchedulerFactory.create(this.bookingRepository, this.authService, this.communicationBus, this.schedulersProvider));
        // Assigned only now, just before its first use in locationSettingListener; moving any user
        // of contextProvider above this line would give its factory a null provider.
        this.contextProvider = InstanceFactory.create(context);
        this.locationSettingListener = DoubleCheck.provider(LocationSettingListenerFactory.create(this.contextProvider, this.communicationBus, this.analyticsTracker));
        this.notificationsHandler = DoubleCheck.provider(NotificationsHandlerFactory.create(this.contextProvider, this.profileRepository));
        this.notificationScheduler = DoubleCheck.provider(NotificationSchedulerFactory.create(this.contextProvider, this.bookingRepository, this.profileRepository, this.authService, this.communicationBus, this.schedulersProvider));
        this.messagingTokenRegistrar = DoubleCheck.provider(MessagingTokenRegistrarFactory.create(this.applicationProvider, this.appConfig, this.authService, this.preferenceStore));
        this.crashlyticsLogTree = DoubleCheck.provider(CyvatorComponentFactory.create(this.analyticsTracker));
        // Typed AmplitudeTracker and built from xpassModule alone; it is injected into the
        // application and read by xpassSessionManager.
        this.xpassEnvironment = DoubleCheck.provider(ConfigModuleFactory.create(xpassModule));
        this.display = DoubleCheck.provider(DisplayProvider.create(systemServiceModule, this.applicationProvider));
        this.inputMethodManager = DoubleCheck.provider(InputMethodManagerProvider.create(systemServiceModule, this.applicationProvider));
        this.viewBindingAdapters = DoubleCheck.provider(ViewBindingAdaptersFactory.create());
        this.requestManager = DoubleCheck.provider(RequestManagerProvider.create(systemServiceModule, this.applicationProvider));
        this.imageBindingAdapters = DoubleCheck.provider(ImageBindingAdaptersFactory.create(this.requestManager));
        // Both adapter providers must already be assigned when this line runs.
        this.bindingComponent = DoubleCheck.provider(BindingComponentProvider.create(this.viewBindingAdapters, this.imageBindingAdapters));
        this.featureToggles = DoubleCheck.provider(FeatureTogglesProvider.create(systemServiceModule, this.appConfig));
        // The Xpass bindings from here down take xpassModule. Apart from xpassBackendManager,
        // which also reads appConfigProvider, they only share the logging interceptor, jsonConverter
        // and the two Android providers with the main graph.
        this.xpassSessionManager = DoubleCheck.provider(RepositoryModuleFactory.create(xpassModule, this.contextProvider, this.xpassEnvironment));
        // HTTP cache created by xpassModule from the Application; only xpassOkHttpClient uses it.
        this.httpCache = DoubleCheck.provider(CacheModuleFactory.create(xpassModule, this.applicationProvider));
        this.interceptor = DoubleCheck.provider(InterceptorModuleFactory.create(xpassModule));
        // Logs through the main module's logging interceptor but takes none of its auth or header
        // bindings.
        this.xpassOkHttpClient = DoubleCheck.provider(HttpClientModuleFactory.create(xpassModule, this.httpCache, appModule::provideLoggingInterceptor, this.interceptor));
        // The cast gives the method reference a Provider target type for DoubleCheck.provider; the
        // wrapping means xpassModule's factory method runs at most once per component.
        this.callAdapters = DoubleCheck.provider((Provider<RxJava2CallAdapterFactory>) xpassModule::provideRxJava2CallAdapterFactory);
        // The lambda reads this.jsonConverter at get() time and hands over only its converter
        // factory, so the Xpass Retrofit shares the main graph's JSON handling while keeping its
        // own client and call adapter.
        this.xpassRetrofit = DoubleCheck.provider(RetrofitModuleFactory.create(xpassModule, this.xpassOkHttpClient, () -> this.jsonConverter.get().getFactory(), this.callAdapters));
        this.xpassBaseApi = DoubleCheck.provider(ApiModuleFactory.create(xpassModule, this.xpassRetrofit));
        this.xpassCacheManager = DoubleCheck.provider(PreferencesModuleFactory.create(xpassModule, this.contextProvider));
        // Combines the session manager, xpassBaseApi and xpassCacheManager; xpassBackendListener
        // wraps the result.
        this.xpassBackendManager = DoubleCheck.provider(StorageModuleFactory.create(xpassModule, this.xpassSessionManager, this.xpassBaseApi, this.xpassCacheManager, this.appConfigProvider));
        // Uses the same xpassBaseApi and xpassCacheManager as xpassBackendManager but not the
        // session manager.
        this.xpassDataSource = DoubleCheck.provider(AuthModuleFactory.create(xpassModule, this.xpassBaseApi, this.xpassCacheManager));
        this.xpassCacheListener = DoubleCheck.provider(ServiceModuleFactory.create(xpassModule, this.xpassCacheManager));
        this.xpassBackendListener = DoubleCheck.provider(ManagerModuleFactory.create(xpassModule, this.xpassBackendManager));
        this.xpassEntryPoint = DoubleCheck.provider(SessionModuleFactory.create(xpassModule));
    }

    /**
     * Each get() returns the cached instance, creating it on first use, so
     * notificationsHandler.get() can trigger construction of profileRepository and everything it
     * depends on.
     */
    private BookingNotificationReceiver injectBookingNotificationReceiver(BookingNotificationReceiver receiver) {
        BookingNotificationReceiverInjector.injectNotificationsHandler(receiver, this.notificationsHandler.get());
        BookingNotificationReceiverInjector.injectBookingRepository(receiver, this.bookingRepository.get());
        BookingNotificationReceiverInjector.injectCommunicationBus(receiver, this.communicationBus.get());
        BookingNotificationReceiverInjector.injectSchedulersProvider(receiver, this.schedulersProvider.get());
        return receiver;
    }

    /**
     * The receiver gets only the shared bus.
     */
    private BootCompleteReceiver injectBootCompleteReceiver(BootCompleteReceiver receiver) {
        BootCompleteReceiverInjector.injectCommunicationBus(receiver, this.communicationBus.get());
        return receiver;
    }

    /**
     * preferenceStore and authService are the same instances that the accessors further down
     * return.
     */
    private MessagingService injectMessagingService(MessagingService service) {
        MessagingServiceInjector.injectPreferenceStore(service, this.preferenceStore.get());
        MessagingServiceInjector.injectAuthService(service, this.authService.get());
        return service;
    }

    /**
     * Only the analytics tracker is set, through ServiceFieldInjector.
     */
    private PostBookingDialog injectPostBookingDialog(PostBookingDialog postBookingDialog) {
        ServiceFieldInjector.injectService(postBookingDialog, this.analyticsTracker.get());
        return postBookingDialog;
    }

    /**
     * Resolving these nine providers builds most of the main graph at once: the geofence and
     * notification schedulers alone pull in bookingRepository, authService, profileRepository and
     * their HTTP and database chains.
     */
    private CyvatorApplication injectCyvatorApplication(CyvatorApplication cyvatorApplication) {
        ApplicationInjector.injectSession(cyvatorApplication, this.bookingClassGeofenceScheduler.get());
        ApplicationInjector.injectRepository(cyvatorApplication, this.locationSettingListener.get());
        ApplicationInjector.injectPreferences(cyvatorApplication, this.notificationsHandler.get());
        ApplicationInjector.injectNavigator(cyvatorApplication, this.notificationScheduler.get());
        ApplicationInjector.injectService(cyvatorApplication, this.analyticsTracker.get());
        ApplicationInjector.injectSettings(cyvatorApplication, this.messagingTokenRegistrar.get());
        ApplicationInjector.injectComponent(cyvatorApplication, this.crashlyticsLogTree.get());
        ApplicationInjector.injectConfig(cyvatorApplication, this.appConfig.get());
        ApplicationInjector.injectTracker(cyvatorApplication, this.xpassEnvironment.get());
        return cyvatorApplication;
    }

    @Override
    public ConnectivityChangesProvider connectivityChangesProvider() {
        return this.connectivityChangesProvider.get();
    }

    @Override
    public FendeTraActivityPagingSource fendeTraActivityPagingSource() {
        // A new paging source on every call, each wrapping the single cached fendeTraRepository.
        return new FendeTraActivityPagingSource(this.fendeTraRepository.get());
    }

    @Override
    public ErrorMessageProvider errorMessageProvider() {
        return this.errorMessageProvider.get();
    }

    @Override
    public PermissionSource xpassCacheListener() {
        // Returns the PermissionSource built from xpassCacheManager, not the cache manager itself.
        return this.xpassCacheListener.get();
    }

    @Override
    public ReviewPrompter inMemoryStore() {
        // ReviewPrompter from InMemoryStoreFactory; every call returns the same instance.
        return this.inMemoryStore.get();
    }

    @Override
    public void inject(BootCompleteReceiver bootCompleteReceiver) {
        injectBootCompleteReceiver(bootCompleteReceiver);
    }

    @Override
    public PreferenceStore preferenceStore() {
        return this.preferenceStore.get();
    }

    @Override
    public FendeTraRepository fendeTraRepository() {
        return this.fendeTraRepository.get();
    }

    @Override
    public StudioRepository studioRepository() {
        return this.studioRepository.get();
    }

    @Override
    public AuthService authService() {
        return this.authService.get();
    }

    @Override
    public Brand featureToggles() {
        // Both appConfig and this value are cached, so the AppConfig resolved first decides which
        // Brand object every later call returns.
        return this.featureToggles.get();
    }

    @Override
    public ReferralService referralService() {
        // Not cached: each call builds a new ReferralService from the shared referApi and
        // authService.
        return new ReferralService(this.referApi.get(), this.authService.get());
    }

    @Override
    public ScreenTrackerContract screenTrackerContract() {
        return this.screenTrackerContract.get();
    }

    @Override
    public Syncable xpassBackendListener() {
        return this.xpassBackendListener.get();
    }

    @Override
    public AnalyticsTracker analyticsTracker() {
        return this.analyticsTracker.get();
    }

    @Override
    public XpassCacheManager xpassCacheManager() {
        return this.xpassCacheManager.get();
    }

    @Override
    public SessionManager xpassSessionManager() {
        return this.xpassSessionManager.get();
    }

    @Override
    public void inject(PostBookingDialog postBookingDialog) {
        injectPostBookingDialog(postBookingDialog);
    }

    @Override
    public void inject(CyvatorApplication cyvatorApplication) {
        // Calling it again injects the same cached instances, since every provider it reads is
        // memoized.
        injectCyvatorApplication(cyvatorApplication);
    }

    @Override
    public ClassCatalogRepository brandRepository() {
        return this.brandRepository.get();
    }

    @Override
    public XpoBackendManager xpassDataSource() {
        return this.xpassDataSource.get();
    }

    @Override
    public void inject(BookingNotificationReceiver bookingNotificationReceiver) {
        injectBookingNotificationReceiver(bookingNotificationReceiver);
    }

    @Override
    public StringLookup stringLookup() {
        return this.stringLookup.get();
    }

    @Override
    public ProfileRepository profileRepository() {
        return this.profileRepository.get();
    }

    @Override
    public ContactsPhoneReader xpassEntryPoint() {
        return this.xpassEntryPoint.get();
    }

    @Override
    public XpassBackendManager xpassBackendManager() {
        return this.xpassBackendManager.get();
    }

    @Override
    public CommunicationBus communicationBus() {
        return this.communicationBus.get();
    }

    @Override
    public GeocoderService geocoderService() {
        return this.geocoderService.get();
    }

    @Override
    public SchedulersProvider schedulersProvider() {
        return this.schedulersProvider.get();
    }

    @Override
    public BookingRepository bookingRepository() {
        return this.bookingRepository.get();
    }

    @Override
    public void inject(MessagingService messagingService) {
        injectMessagingService(messagingService);
    }

    @Override
    public FendeTraEarnedPagingSource fendeTraEarnedPagingSource() {
        // Like fendeTraActivityPagingSource, a fresh instance around the shared repository.
        return new FendeTraEarnedPagingSource(this.fendeTraRepository.get());
    }

    @Override
    public BindingComponent bindingComponent() {
        return this.bindingComponent.get();
    }

    @Override
    public PackageRepository packageRepository() {
        // Builds a new PackageRepository on each call; its four dependencies are the component's
        // cached instances.
        return new PackageRepository(this.packagesApi.get(), this.authService.get(), this.communicationBus.get(), this.analyticsTracker.get());
    }

    /**
     * Collects the two required inputs; the three modules cannot be supplied and are created fresh
     * by build().
     */
    private static final class AppComponentBuilder implements AppComponent.Builder {

        private Context context;

        private Application application;

        @Override
        public AppComponentBuilder application(Application application) {
            // checkNotNull throws NullPointerException right away on null, so a null never reaches
            // build(); a second call replaces the earlier value.
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public AppComponentBuilder context(Context context) {
            this.context = Preconditions.checkNotNull(context);
            return this;
        }

        @Override
        public AppComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the missing type when a
            // value was never set; context is checked before application.
            Preconditions.checkBuilderRequirement(this.context, Context.class);
            Preconditions.checkBuilderRequirement(this.application, Application.class);
            // The Context and the Application may be different objects; both are kept, and each
            // binding reads the one it was wired with.
            return new AppComponent2(new SystemServiceModule(), new AppModule(), new di.AppModule(), this.context, this.application);
        }
    }
}
