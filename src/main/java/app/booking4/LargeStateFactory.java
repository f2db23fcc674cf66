package app.booking4;

import com.cyvator.core.ErrorUtils;

import il.e_2;

import om.a_2;

import app.booking3.Authenticator;
import app.booking3.ClassRepository;
import app.booking3.SelectionManager;
import app.booking3.SessionManager;

import analytics.events.Navigator;

import app.core.utils.SchedulersFacade;

import app.main.RxBus;

import app.prefs.AppPrefs;

/**
 * Builds InstructorViewModel from ten providers queried on each get.
 */
public final class LargeStateFactory implements e_2<InstructorViewModel> {
  private final a_2<SchedulersFacade> storageProvider;

  private final a_2<AppPrefs> analyticsProvider;

  private final a_2<DefaultTracker> networkProvider;

  private final a_2<SessionManager> preferencesProvider;

  private final a_2<ClassRepository> cacheProvider;

  private final a_2<SelectionManager> repositoryProvider;

  private final a_2<Authenticator> dispatcherProvider;

  private final a_2<ErrorUtils> coordinatorProvider;

  private final a_2<RxBus> loggerProvider;

  private final a_2<Navigator> scheduleProvider;

  /**
   * Field names do not match the injected types, so follow the types rather than the names when
   * rewiring.
   */
  public LargeStateFactory(a_2<SchedulersFacade> storageProvider,
      a_2<AppPrefs> analyticsProvider, a_2<DefaultTracker> networkProvider,
      a_2<SessionManager> preferencesProvider, a_2<ClassRepository> cacheProvider,
      a_2<SelectionManager> repositoryProvider, a_2<Authenticator> dispatcherProvider,
      a_2<ErrorUtils> coordinatorProvider, a_2<RxBus> loggerProvider,
      a_2<Navigator> scheduleProvider) {
    this.storageProvider = storageProvider;
    this.analyticsProvider = analyticsProvider;
    this.networkProvider = networkProvider;
    this.preferencesProvider = preferencesProvider;
    this.cacheProvider = cacheProvider;
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.coordinatorProvider = coordinatorProvider;
    this.loggerProvider = loggerProvider;
    this.scheduleProvider = scheduleProvider;
  }

  public static LargeStateFactory create(a_2<SchedulersFacade> storageProvider,
      a_2<AppPrefs> analyticsProvider, a_2<DefaultTracker> networkProvider,
      a_2<SessionManager> preferencesProvider, a_2<ClassRepository> cacheProvider,
      a_2<SelectionManager> repositoryProvider, a_2<Authenticator> dispatcherProvider,
      a_2<ErrorUtils> coordinatorProvider, a_2<RxBus> loggerProvider,
      a_2<Navigator> scheduleProvider) {
    // Argument order must match the constructor exactly; several parameters share generic provider
    // types.
    return new LargeStateFactory(storageProvider, analyticsProvider, networkProvider, preferencesProvider, cacheProvider, repositoryProvider, dispatcherProvider, coordinatorProvider, loggerProvider, scheduleProvider);
  }

  public static InstructorViewModel createState(SchedulersFacade storage, AppPrefs analytics,
      DefaultTracker network, SessionManager preferences, ClassRepository cache,
      SelectionManager repository, Authenticator dispatcher, ErrorUtils coordinator, RxBus logger,
      Navigator schedule) {
    // Parameters pass straight through in the view model constructor's order.
    return new InstructorViewModel(storage, analytics, network, preferences, cache, repository, dispatcher, coordinator, logger, schedule);
  }

  @Override
  public InstructorViewModel get() {
    // All ten providers are queried on every call, so each view model gets fresh lookups.
    return createState(storageProvider.get(), analyticsProvider.get(), networkProvider.get(), preferencesProvider.get(), cacheProvider.get(), repositoryProvider.get(), dispatcherProvider.get(), coordinatorProvider.get(), loggerProvider.get(), scheduleProvider.get());
  }
}
