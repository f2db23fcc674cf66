package app.booking4;

import com.cyvator.core.ErrorUtils;

import il.e_2;

import om.a_2;

import app.booking3.ClassRepository;
import app.booking3.SessionManager;

import app.main.RxBus;

import app.resources.Translator;

import app.core.utils.SchedulersFacade;

/**
 * Builds StudioViewModel; its parameter order differs from the other booking factories.
 */
public final class MidStateFactory implements e_2<StudioViewModel> {
  private final a_2<ClassRepository> cacheProvider;

  private final a_2<ErrorUtils> coordinatorProvider;

  private final a_2<RxBus> loggerProvider;

  /**
   * The Translator provider is stored under a network name; match by type, not name.
   */
  private final a_2<Translator> networkProvider;

  private final a_2<SessionManager> preferencesProvider;

  private final a_2<SchedulersFacade> storageProvider;

  public MidStateFactory(a_2<ClassRepository> cacheProvider,
      a_2<ErrorUtils> coordinatorProvider, a_2<RxBus> loggerProvider,
      a_2<Translator> networkProvider, a_2<SessionManager> preferencesProvider,
      a_2<SchedulersFacade> storageProvider) {
    this.cacheProvider = cacheProvider;
    this.coordinatorProvider = coordinatorProvider;
    this.loggerProvider = loggerProvider;
    this.networkProvider = networkProvider;
    this.preferencesProvider = preferencesProvider;
    this.storageProvider = storageProvider;
  }

  public static MidStateFactory create(a_2<ClassRepository> cacheProvider,
      a_2<ErrorUtils> coordinatorProvider, a_2<RxBus> loggerProvider,
      a_2<Translator> networkProvider, a_2<SessionManager> preferencesProvider,
      a_2<SchedulersFacade> storageProvider) {
    // Argument order must match the constructor, which starts with the repository, not the
    // schedulers.
    return new MidStateFactory(cacheProvider, coordinatorProvider, loggerProvider, networkProvider, preferencesProvider, storageProvider);
  }

  public static StudioViewModel createState(ClassRepository cache, ErrorUtils coordinator,
      RxBus logger, Translator network, SessionManager preferences, SchedulersFacade storage) {
    // Parameters pass straight through in the view model constructor's order.
    return new StudioViewModel(cache, coordinator, logger, network, preferences, storage);
  }

  @Override
  public StudioViewModel get() {
    // All providers are queried each call, giving a new view model every time.
    return createState(cacheProvider.get(), coordinatorProvider.get(), loggerProvider.get(), networkProvider.get(), preferencesProvider.get(), storageProvider.get());
  }
}
