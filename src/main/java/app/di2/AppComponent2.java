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

import app.analytics2.AmplitudeEventTracker;
import analytics.AmplitudeEventTrackerFactory;
import app.analytics2.ScreenTrackerContract;

import auth.AccessTokenSource;
import auth.AuthenticationSource;
import auth.AuthenticationSourceFactory;
import auth.ClientHeaders;

import binding.ImageBindingAdapters;
import binding.ImageBindingAdaptersFactory;
import binding.ViewBindingAdapters;
import binding.ViewBindingAdaptersFactory;

import app.main.CommunicationBus;
import bus.XpassBackendListener;
import bus.XpassCacheListener;

import calladapter.CallAdapters;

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
import com.cyvator.core.AppConfigProviderFactory;
import com.cyvator.core.CrashlyticsLogTree;
import com.cyvator.core.CrashlyticsLogTreeFactory;
import com.cyvator.core.ErrorMessageProvider;
import com.cyvator.core.TrackedComponent;
import com.cyvator.core.TrackedComponentInjector;
import com.cyvator.core.XpassEntryPoint;
import com.cyvator.core.CyvatorApplication;
import com.cyvator.core.CyvatorApplicationInjector;
import com.cyvator.logic.cache.CacheDatabase;
import com.cyvator.notifications.BookingNotificationReceiver;
import com.cyvator.notifications.BootCompleteReceiver;
import com.cyvator.notifications.MessagingService;
import com.cyvator.xpass.base.XpassBaseApi;

import fitness.model.AppConfig;

import connectivity.ConnectivityChangesProvider;
import connectivity.ConnectivityChangesProviderFactory;

import converter.JsonConverter;

import crypto.CipherService;

import app.booking6.ErrorMapper;
import errors.ErrorMapperFactory;

import analytics.events.AnalyticsTracker;

import features.FeatureToggles;

import geofence.BookingClassGeofenceScheduler;
import geofence.BookingClassGeofenceSchedulerFactory;
import geofence.LocationSettingListener;
import geofence.LocationSettingListenerFactory;

import http.ClientConfigurator;

import inject.ValueProvider;

import internal.CachingProvider;
import internal.Checks;
import internal.InstanceProvider;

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
import repository.BrandRepository;
import app.booking3.BrandServiceFactory;
import app.booking3.FendeTraRepository;
import app.booking3.FendeTraServiceFactory;
import repository.DeviceInfoProvider;
import repository.DeviceInfoProviderFactory;
import app.booking3.GeocoderFactory;
import app.booking3.GeocoderService;
import repository.InMemoryStore;
import app.booking3.PackageRepository;
import app.booking3.ProfileRepository;
import app.booking3.ReferralService;
import app.booking3.StudioRepository;
import app.booking3.StudiosServiceFactory;

import resources.AppStringProvider;
import resources.AppStringProviderFactory;

import retrofit2.Retrofit;

import app.rewards.FendeTraActivityPagingSource;
import app.rewards.FendeTraEarnedPagingSource;

import app.core.utils.SchedulersProvider;
import schedulers.SchedulersProviderFactory;

import app.security.KeystoreRsaCipher;
import security.KeystoreRsaCipherFactory;

import storage.BookingRecordDao;
import app.data.storage.BookingsDao;
import storage.BookingsDaoFactory;
import app.data.storage.GoalDao;
import app.data.storage.RecordDao;
import storage.StudioDao;
import app.data.storage.SummaryDao;

import app.resources.StringLookup;

import app.cache.XpassBackendManager;
import app.cache.XpassCacheManager;
import xpass.XpassEnvironment;
import xpass.XpassSessionManager;

import xpassdata.XpassDataSource;

import xpassdi.CallAdaptersFactory;
import xpassdi.HttpCacheFactory;
import xpassdi.InterceptorFactory;
import xpassdi.XpassBackendListenerFactory;
import xpassdi.XpassBackendManagerFactory;
import xpassdi.XpassBaseApiFactory;
import xpassdi.XpassCacheListenerFactory;
import xpassdi.XpassCacheManagerFactory;
import xpassdi.XpassDataSourceFactory;
import xpassdi.XpassEntryPointFactory;
import xpassdi.XpassEnvironmentFactory;
import xpassdi.XpassModule;
import xpassdi.XpassOkHttpClientFactory;
import xpassdi.XpassRetrofitFactory;
import xpassdi.XpassSessionManagerFactory;

/**
 * Implements AppComponent by wiring each binding through a provider field, all set once in the
 * constructor. Most getters return the shared value from those fields. A few methods build a new
 * object on every call instead.
 */
public final class AppComponent2 implements AppComponent {

    /**
     * None of these provider fields are final, because initialize assigns them after construction
     * begins. No code path assigns them again after the constructor returns.
     */
    private ValueProvider<AuthApi> authApi;
    private ValueProvider<XpassCacheListener> xpassCacheListener;
    private ValueProvider<KeystoreRsaCipher> keystoreRsaCipher;
    private ValueProvider<XpassBackendListener> xpassBackendListener;
    private ValueProvider<CipherService> cipherService;
    private ValueProvider<XpassEntryPoint> xpassEntryPoint;
    private ValueProvider<AmplitudeTracker> amplitudeTracker;
    private ValueProvider<AmplitudeEventTracker> amplitudeEventTracker;
    private ValueProvider<AnalyticsTracker> analyticsTracker;
    private ValueProvider<DeviceInfoProvider> deviceInfoProvider;
    private ValueProvider<AuthService> authService;
    private ValueProvider<StudioRepository> studioRepository;
    private ValueProvider<BrandRepository> brandRepository;
    private ValueProvider<BookingApi> bookingApi;
    private ValueProvider<BookingRecordDao> bookingRecordDao;
    private ValueProvider<BookingsDao> bookingsDao;
    private ValueProvider<BookingRepository> bookingRepository;
    private ValueProvider<UserApi> userApi;
    private ValueProvider<GoalDao> goalDao;
    private ValueProvider<SummaryDao> summaryDao;
    private ValueProvider<ProfileRepository> profileRepository;
    private ValueProvider<ConnectivityChangesProvider> connectivityChangesProvider;
    private ValueProvider<PackagesApi> packagesApi;
    private ValueProvider<Geocoder> geocoder;
    private ValueProvider<GeocoderService> geocoderService;
    private ValueProvider<InMemoryStore> inMemoryStore;
    private ValueProvider<ReferApi> referApi;
    private ValueProvider<FendeTraApi> fendeTraApi;
    private ValueProvider<FendeTraRepository> fendeTraRepository;
    private ValueProvider<ScreenTrackerContract> screenTrackerContract;
    private ValueProvider<SchedulersProvider> schedulersProvider;
    private ValueProvider<BookingClassGeofenceScheduler> bookingClassGeofenceScheduler;
    private ValueProvider<Application> applicationProvider;
    private ValueProvider<Context> contextProvider;
    private ValueProvider<ConnectivityManager> connectivityManager;
    private ValueProvider<LocationSettingListener> locationSettingListener;
    private ValueProvider<AppStringProvider> appStringProvider;
    private ValueProvider<NotificationsHandler> notificationsHandler;
    private ValueProvider<StringLookup> stringLookup;
    private ValueProvider<NotificationScheduler> notificationScheduler;
    private ValueProvider<Gson> gson;
    private ValueProvider<MessagingTokenRegistrar> messagingTokenRegistrar;
    private ValueProvider<ErrorMapper> errorMapper;
    private ValueProvider<CrashlyticsLogTree> crashlyticsLogTree;
    private ValueProvider<ErrorMessageProvider> errorMessageProvider;
    private ValueProvider<XpassEnvironment> xpassEnvironment;
    private ValueProvider<ClientConfigurator> clientConfigurator;
    private ValueProvider<Display> display;
    private ValueProvider<ClientHeaders> clientHeaders;
    private ValueProvider<InputMethodManager> inputMethodManager;
    private ValueProvider<SharedPreferences> sharedPreferences;
    private ValueProvider<ViewBindingAdapters> viewBindingAdapters;
    private ValueProvider<PreferenceStore> preferenceStore;
    private ValueProvider<RequestManager> requestManager;
    private ValueProvider<AccessTokenSource> accessTokenSource;
    private ValueProvider<ImageBindingAdapters> imageBindingAdapters;
    private ValueProvider<AppConfigProvider> appConfigProvider;
    private ValueProvider<BindingComponent> bindingComponent;
    private ValueProvider<AppConfig> appConfig;
    private ValueProvider<FeatureToggles> featureToggles;
    private ValueProvider<AuthenticationSource> authenticationSource;
    private ValueProvider<XpassSessionManager> xpassSessionManager;
    private ValueProvider<OkHttpClient> okHttpClient;
    private ValueProvider<Cache> httpCache;
    private ValueProvider<JsonConverter> jsonConverter;
    private ValueProvider<Interceptor> interceptor;
    private ValueProvider<Retrofit> retrofit;
    /**
     * This is a second OkHttpClient provider, kept apart from okHttpClient. It is built from the
     * Xpass HTTP cache, the Xpass interceptor and the shared clientConfigurator, and it does not
     * use the authentication source.
     */
    private ValueProvider<OkHttpClient> xpassOkHttpClient;
    private ValueProvider<BrandApi> brandApi;
    private ValueProvider<CallAdapters> callAdapters;
    private ValueProvider<CacheDatabase> cacheDatabase;
    /**
     * This is a second Retrofit provider that sits on xpassOkHttpClient and callAdapters. Only
     * xpassBaseApi reads it, while the other API providers read retrofit.
     */
    private ValueProvider<Retrofit> xpassRetrofit;
    private ValueProvider<RecordDao> recordDao;
    private ValueProvider<XpassBaseApi> xpassBaseApi;
    private ValueProvider<CommunicationBus> communicationBus;
    private ValueProvider<XpassCacheManager> xpassCacheManager;
    private ValueProvider<StudiosApi> studiosApi;
    private ValueProvider<XpassBackendManager> xpassBackendManager;
    private ValueProvider<StudioDao> studioDao;
    private ValueProvider<XpassDataSource> xpassDataSource;
    /**
     * The Application given to the builder is stored here as well as being wrapped in
     * applicationProvider inside initialize.
     */
    private final Application application;

    /**
     * Private so that the only way in is through builder(). The builder checks that context and
     * application are set before this constructor runs.
     */
    private AppComponent2(SystemServiceModule systemServiceModule, AppModule appModule, XpassModule xpassModule, Context context, Application application) {
        this.application = application;
        // Every provider field is null until this call returns. Any getter or inject method used
        // before then would fail on a null field.
        initialize(systemServiceModule, appModule, xpassModule, context, application);
    }

    /**
     * Each call returns a new, empty builder. Both application and context must be set on it
     * before build.
     */
    public static AppComponent.Builder builder() {
        return new AppComponentBuilder();
    }

    // Creates the provider of every binding, in dependency order.
    private void initialize(SystemServiceModule systemServiceModule, AppModule appModule, XpassModule xpassModule, Context context, Application application) {
        // Each provider reads the other provider fields at the moment it is created. So a field
        // must be assigned above any line that passes it on, or the factory receives null. When
        // adding a binding, place it below everything it depends on.
        this.schedulersProvider = CachingProvider.wrap(SchedulersProviderFactory.create());
        // Wraps the instance passed to the constructor as-is. Every binding that takes
        // applicationProvider receives this same Application.
        this.applicationProvider = InstanceProvider.of(application);
        // System-service bindings from systemServiceModule come from the Application, not from the
        // separate Context below.
        this.connectivityManager = CachingProvider.wrap(ConnectivityManagerProvider.create(systemServiceModule, this.applicationProvider));
        this.appStringProvider = CachingProvider.wrap(AppStringProviderFactory.create(this.applicationProvider));
        this.stringLookup = CachingProvider.wrap(StringLookupProvider.create(systemServiceModule, this.appStringProvider));
        // Gson is built from appModule and four factory singletons. It is shared by the error
        // mapper, preference store, JSON converter and event tracker created below.
        this.gson = CachingProvider.wrap(GsonFactory.create(appModule, ServiceFactory.getInstance(), PresenterFactory.getInstance(), ClientFactory.getInstance(), RepositoryFactory.getInstance()));
        this.errorMapper = CachingProvider.wrap(ErrorMapperFactory.create(this.connectivityManager, this.stringLookup, this.gson));
        this.errorMessageProvider = CachingProvider.wrap(ErrorMessageProviderFactory.create(appModule, this.errorMapper));
        this.clientConfigurator = CachingProvider.wrap(ClientConfiguratorFactory.create(appModule));
        this.clientHeaders = CachingProvider.wrap(ClientHeadersProvider.create(systemServiceModule));
        // The chain from SharedPreferences to preferenceStore, then accessTokenSource, then
        // authenticationSource, then okHttpClient must stay in this order. The HTTP client at the
        // end of it depends on every link.
        this.sharedPreferences = CachingProvider.wrap(SharedPreferencesProvider.create(systemServiceModule, this.applicationProvider));
        this.preferenceStore = CachingProvider.wrap(PreferenceStoreFactory.create(this.sharedPreferences, this.gson));
        this.accessTokenSource = CachingProvider.wrap(AccessTokenSourceFactory.create(appModule, this.preferenceStore));
        this.appConfigProvider = CachingProvider.wrap(AppConfigProviderFactory.create(this.preferenceStore, this.applicationProvider));
        // appConfig is read from appConfigProvider, which reads preferenceStore. So any binding
        // that takes appConfig also depends, indirectly, on SharedPreferences.
        this.appConfig = CachingProvider.wrap(ProviderOfConfig.create(systemServiceModule, this.appConfigProvider));
        this.authenticationSource = CachingProvider.wrap(AuthenticationSourceFactory.create(this.accessTokenSource, this.appConfig));
        // The main HTTP client takes the authentication source, so requests made through retrofit
        // and the APIs built on it share that auth setup.
        this.okHttpClient = CachingProvider.wrap(OkHttpClientFactory.create(appModule, this.clientConfigurator, this.clientHeaders, this.authenticationSource));
        this.jsonConverter = CachingProvider.wrap(JsonConverterFactory.create(appModule, this.gson));
        // Retrofit takes appConfig as well as the client and converter. Every API created from
        // retrofit below therefore depends on appConfig being available.
        this.retrofit = CachingProvider.wrap(RetrofitFactory.create(appModule, this.okHttpClient, this.jsonConverter, this.appConfig));
        this.brandApi = CachingProvider.wrap(BrandApiFactory.create(appModule, this.retrofit));
        // A single cacheDatabase provider feeds every DAO below, so all of those DAOs share one
        // database instance.
        this.cacheDatabase = CachingProvider.wrap(CacheDatabaseFactory.create(appModule, this.applicationProvider));
        this.recordDao = CachingProvider.wrap(RecordDaoFactory.create(appModule, this.cacheDatabase));
        this.communicationBus = CachingProvider.wrap(CommunicationBusProvider.create(systemServiceModule));
        this.studiosApi = CachingProvider.wrap(StudiosApiFactory.create(appModule, this.retrofit));
        this.studioDao = CachingProvider.wrap(StudioDaoFactory.create(appModule, this.cacheDatabase));
        this.authApi = CachingProvider.wrap(AuthApiFactory.create(appModule, this.retrofit));
        this.keystoreRsaCipher = CachingProvider.wrap(KeystoreRsaCipherFactory.create());
        this.cipherService = CachingProvider.wrap(CipherServiceProvider.create(systemServiceModule, this.keystoreRsaCipher));
        this.amplitudeTracker = CachingProvider.wrap(AmplitudeTrackerFactory.create(appModule, this.applicationProvider, this.appConfig));
        this.amplitudeEventTracker = CachingProvider.wrap(AmplitudeEventTrackerFactory.create(this.amplitudeTracker, this.gson));
        this.analyticsTracker = CachingProvider.wrap(AnalyticsTrackerFactory.create(appModule, this.amplitudeEventTracker));
        this.deviceInfoProvider = CachingProvider.wrap(DeviceInfoProviderFactory.create(this.applicationProvider, this.appConfig));
        // authService takes nine dependencies. All of them must be assigned above this line,
        // including communicationBus, cipherService and analyticsTracker.
        this.authService = CachingProvider.wrap(AuthServiceFactory.create(this.authApi, this.cacheDatabase, this.recordDao, this.preferenceStore, this.communicationBus, this.cipherService, this.analyticsTracker, this.deviceInfoProvider, this.schedulersProvider));
        // The field holds a StudioRepository, built by StudiosServiceFactory. It depends on
        // authService, so it cannot move above that line.
        this.studioRepository = CachingProvider.wrap(StudiosServiceFactory.create(this.studiosApi, this.preferenceStore, this.recordDao, this.studioDao, this.authService, this.appConfig, this.communicationBus));
        // The brand repository takes studioRepository, so it must come after the studio
        // repository.
        this.brandRepository = CachingProvider.wrap(BrandServiceFactory.create(this.brandApi, this.appConfig, this.recordDao, this.communicationBus, this.studioRepository));
        this.bookingApi = CachingProvider.wrap(BookingApiFactory.create(appModule, this.retrofit));
        this.bookingRecordDao = CachingProvider.wrap(BookingRecordDaoFactory.create(appModule, this.cacheDatabase));
        this.bookingsDao = CachingProvider.wrap(BookingsDaoFactory.create(this.bookingRecordDao));
        this.bookingRepository = CachingProvider.wrap(BookingServiceFactory.create(this.bookingApi, this.bookingRecordDao, this.bookingsDao, this.communicationBus, this.preferenceStore));
        this.userApi = CachingProvider.wrap(UserApiFactory.create(appModule, this.retrofit));
        this.goalDao = CachingProvider.wrap(GoalDaoFactory.create(appModule, this.cacheDatabase));
        this.summaryDao = CachingProvider.wrap(SummaryDaoFactory.create(appModule, this.cacheDatabase));
        // profileRepository aggregates authService, brandRepository and the user, brand and studio
        // APIs. It has to stay below all of them.
        this.profileRepository = CachingProvider.wrap(AggregateServiceFactory.create(this.authService, this.brandRepository, this.userApi, this.brandApi, this.goalDao, this.recordDao, this.studiosApi, this.preferenceStore, this.summaryDao, this.communicationBus, this.appConfig, this.analyticsTracker));
        this.connectivityChangesProvider = CachingProvider.wrap(ConnectivityChangesProviderFactory.create(this.connectivityManager));
        this.packagesApi = CachingProvider.wrap(PackagesApiFactory.create(appModule, this.retrofit));
        this.geocoder = CachingProvider.wrap(GeocoderProvider.create(systemServiceModule, this.applicationProvider));
        this.geocoderService = CachingProvider.wrap(GeocoderFactory.create(this.geocoder));
        this.inMemoryStore = CachingProvider.wrap(InMemoryStoreFactory.create(appModule));
        this.referApi = CachingProvider.wrap(ReferApiFactory.create(appModule, this.retrofit));
        this.fendeTraApi = CachingProvider.wrap(ClassPointsApiFactory.create(appModule, this.retrofit));
        this.fendeTraRepository = CachingProvider.wrap(FendeTraServiceFactory.create(this.fendeTraApi, this.communicationBus, this.preferenceStore));
        this.screenTrackerContract = CachingProvider.wrap(ScreenTrackerContractFactory.create(appModule));
        // The geofence scheduler reads bookingRepository and authService, so both must already be
        // assigned.
        this.bookingClassGeofenceScheduler = CachingProvider.wrap(BookingClassGeofenceSchedulerFactory.create(this.bookingRepository, this.authService, this.communicationBus, this.schedulersProvider));
        // contextProvider is first assigned here. Every binding that uses it, the notification and
        // Xpass ones, appears below this line.
        this.contextProvider = InstanceProvider.of(context);
        this.locationSettingListener = CachingProvider.wrap(LocationSettingListenerFactory.create(this.contextProvider, this.communicationBus, this.analyticsTracker));
        // The notification handler and scheduler take contextProvider, not applicationProvider.
        // They receive the Context given to the builder.
        this.notificationsHandler = CachingProvider.wrap(NotificationsHandlerFactory.create(this.contextProvider, this.profileRepository));
        this.notificationScheduler = CachingProvider.wrap(NotificationSchedulerFactory.create(this.contextProvider, this.bookingRepository, this.profileRepository, this.authService, this.communicationBus, this.schedulersProvider));
        this.messagingTokenRegistrar = CachingProvider.wrap(MessagingTokenRegistrarFactory.create(this.applicationProvider, this.appConfig, this.authService, this.preferenceStore));
        this.crashlyticsLogTree = CachingProvider.wrap(CrashlyticsLogTreeFactory.create(this.analyticsTracker));
        this.xpassEnvironment = CachingProvider.wrap(XpassEnvironmentFactory.create(xpassModule));
        this.display = CachingProvider.wrap(DisplayProvider.create(systemServiceModule, this.applicationProvider));
        this.inputMethodManager = CachingProvider.wrap(InputMethodManagerProvider.create(systemServiceModule, this.applicationProvider));
        this.viewBindingAdapters = CachingProvider.wrap(ViewBindingAdaptersFactory.create());
        this.requestManager = CachingProvider.wrap(RequestManagerProvider.create(systemServiceModule, this.applicationProvider));
        this.imageBindingAdapters = CachingProvider.wrap(ImageBindingAdaptersFactory.create(this.requestManager));
        // bindingComponent needs both binding-adapter providers. imageBindingAdapters in turn
        // needs requestManager.
        this.bindingComponent = CachingProvider.wrap(BindingComponentProvider.create(this.viewBindingAdapters, this.imageBindingAdapters));
        this.featureToggles = CachingProvider.wrap(FeatureTogglesProvider.create(systemServiceModule, this.appConfig));
        // The Xpass bindings from here down take xpassModule. Apart from xpassBackendManager,
        // which also reads appConfigProvider, they only share clientConfigurator, jsonConverter
        // and the two Android providers with the main graph.
        this.xpassSessionManager = CachingProvider.wrap(XpassSessionManagerFactory.create(xpassModule, this.contextProvider, this.xpassEnvironment));
        this.httpCache = CachingProvider.wrap(HttpCacheFactory.create(xpassModule, this.applicationProvider));
        this.interceptor = CachingProvider.wrap(InterceptorFactory.create(xpassModule));
        // Reuses clientConfigurator from the main graph but none of its auth or header bindings.
        this.xpassOkHttpClient = CachingProvider.wrap(XpassOkHttpClientFactory.create(xpassModule, this.httpCache, this.clientConfigurator, this.interceptor));
        this.callAdapters = CachingProvider.wrap(CallAdaptersFactory.create(xpassModule));
        // Shares jsonConverter with the main Retrofit, so both decode with the same Gson.
        this.xpassRetrofit = CachingProvider.wrap(XpassRetrofitFactory.create(xpassModule, this.xpassOkHttpClient, this.callAdapters, this.jsonConverter));
        this.xpassBaseApi = CachingProvider.wrap(XpassBaseApiFactory.create(xpassModule, this.xpassRetrofit));
        this.xpassCacheManager = CachingProvider.wrap(XpassCacheManagerFactory.create(xpassModule, this.contextProvider));
        // The backend manager reads the session manager, base API, cache manager and
        // appConfigProvider. All of them must be assigned above this line.
        this.xpassBackendManager = CachingProvider.wrap(XpassBackendManagerFactory.create(xpassModule, this.xpassSessionManager, this.xpassBaseApi, this.xpassCacheManager, this.appConfigProvider));
        this.xpassDataSource = CachingProvider.wrap(XpassDataSourceFactory.create(xpassModule, this.xpassBaseApi, this.xpassCacheManager));
        this.xpassCacheListener = CachingProvider.wrap(XpassCacheListenerFactory.create(xpassModule, this.xpassCacheManager));
        this.xpassBackendListener = CachingProvider.wrap(XpassBackendListenerFactory.create(xpassModule, this.xpassBackendManager));
        this.xpassEntryPoint = CachingProvider.wrap(XpassEntryPointFactory.create(xpassModule));
    }

    /**
     * Sets four dependencies on a receiver passed in from outside and returns that same object. It
     * does not create or replace the receiver.
     */
    private BookingNotificationReceiver injectBookingNotificationReceiver(BookingNotificationReceiver receiver) {
        BookingNotificationReceiverInjector.injectNotificationsHandler(receiver, this.notificationsHandler.get());
        BookingNotificationReceiverInjector.injectBookingRepository(receiver, this.bookingRepository.get());
        BookingNotificationReceiverInjector.injectCommunicationBus(receiver, this.communicationBus.get());
        BookingNotificationReceiverInjector.injectSchedulersProvider(receiver, this.schedulersProvider.get());
        return receiver;
    }

    private BootCompleteReceiver injectBootCompleteReceiver(BootCompleteReceiver receiver) {
        BootCompleteReceiverInjector.injectCommunicationBus(receiver, this.communicationBus.get());
        return receiver;
    }

    /**
     * Sets only the preference store and auth service on the given service. Anything else the
     * service needs does not come from here.
     */
    private MessagingService injectMessagingService(MessagingService service) {
        MessagingServiceInjector.injectPreferenceStore(service, this.preferenceStore.get());
        MessagingServiceInjector.injectAuthService(service, this.authService.get());
        return service;
    }

    private TrackedComponent injectTrackedComponent(TrackedComponent trackedComponent) {
        TrackedComponentInjector.injectAnalyticsTracker(trackedComponent, this.analyticsTracker.get());
        return trackedComponent;
    }

    /**
     * Fills nine application-wide dependencies. Calling get here is what first creates any of them
     * that have not been requested yet, such as the geofence scheduler and the token registrar.
     */
    private CyvatorApplication injectCyvatorApplication(CyvatorApplication cyvatorApplication) {
        CyvatorApplicationInjector.injectBookingClassGeofenceScheduler(cyvatorApplication, this.bookingClassGeofenceScheduler.get());
        CyvatorApplicationInjector.injectLocationSettingListener(cyvatorApplication, this.locationSettingListener.get());
        CyvatorApplicationInjector.injectNotificationsHandler(cyvatorApplication, this.notificationsHandler.get());
        CyvatorApplicationInjector.injectNotificationScheduler(cyvatorApplication, this.notificationScheduler.get());
        CyvatorApplicationInjector.injectAnalyticsTracker(cyvatorApplication, this.analyticsTracker.get());
        CyvatorApplicationInjector.injectMessagingTokenRegistrar(cyvatorApplication, this.messagingTokenRegistrar.get());
        CyvatorApplicationInjector.injectCrashlyticsLogTree(cyvatorApplication, this.crashlyticsLogTree.get());
        CyvatorApplicationInjector.injectAppConfig(cyvatorApplication, this.appConfig.get());
        CyvatorApplicationInjector.injectXpassEnvironment(cyvatorApplication, this.xpassEnvironment.get());
        return cyvatorApplication;
    }

    @Override
    public ConnectivityChangesProvider connectivityChangesProvider() {
        return this.connectivityChangesProvider.get();
    }

    @Override
    public FendeTraActivityPagingSource fendeTraActivityPagingSource() {
        // Returns a new paging source on every call. Only the class points repository underneath
        // it is shared between calls.
        return new FendeTraActivityPagingSource(this.fendeTraRepository.get());
    }

    @Override
    public ErrorMessageProvider errorMessageProvider() {
        return this.errorMessageProvider.get();
    }

    @Override
    public XpassCacheListener xpassCacheListener() {
        return this.xpassCacheListener.get();
    }

    @Override
    public InMemoryStore inMemoryStore() {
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
    public FeatureToggles featureToggles() {
        return this.featureToggles.get();
    }

    @Override
    public ReferralService referralService() {
        // Built fresh on each call rather than kept in a provider field. Callers get separate
        // ReferralService objects that share referApi and authService.
        return new ReferralService(this.referApi.get(), this.authService.get());
    }

    @Override
    public ScreenTrackerContract screenTrackerContract() {
        return this.screenTrackerContract.get();
    }

    @Override
    public XpassBackendListener xpassBackendListener() {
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
    public XpassSessionManager xpassSessionManager() {
        return this.xpassSessionManager.get();
    }

    @Override
    public void inject(TrackedComponent trackedComponent) {
        injectTrackedComponent(trackedComponent);
    }

    @Override
    public void inject(CyvatorApplication cyvatorApplication) {
        injectCyvatorApplication(cyvatorApplication);
    }

    @Override
    public BrandRepository brandRepository() {
        return this.brandRepository.get();
    }

    @Override
    public XpassDataSource xpassDataSource() {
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
    public XpassEntryPoint xpassEntryPoint() {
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
        // Like the activity paging source, a new instance is made per call over the shared
        // repository.
        return new FendeTraEarnedPagingSource(this.fendeTraRepository.get());
    }

    @Override
    public BindingComponent bindingComponent() {
        return this.bindingComponent.get();
    }

    @Override
    public PackageRepository packageRepository() {
        // A new PackageRepository is made on every call. Its four dependencies come from shared
        // providers.
        return new PackageRepository(this.packagesApi.get(), this.authService.get(), this.communicationBus.get(), this.analyticsTracker.get());
    }

    /**
     * Collects the two runtime inputs that the modules cannot supply, the Application and a
     * Context.
     */
    private static final class AppComponentBuilder implements AppComponent.Builder {

        private Context context;

        private Application application;

        @Override
        public AppComponentBuilder application(Application application) {
            // Rejects null at the moment it is set, so build only needs to check that the value
            // was set at all.
            this.application = Checks.notNull(application);
            return this;
        }

        @Override
        public AppComponentBuilder context(Context context) {
            this.context = Checks.notNull(context);
            return this;
        }

        @Override
        public AppComponent build() {
            // Both checks run before any module or provider is created. If either is missing,
            // build fails without building part of the graph.
            Checks.requireSet(this.context, Context.class);
            Checks.requireSet(this.application, Application.class);
            // Each build creates new module objects and a new component. So two components built
            // this way share none of their provider fields.
            return new AppComponent2(new SystemServiceModule(), new AppModule(), new XpassModule(), this.context, this.application);
        }
    }
}
