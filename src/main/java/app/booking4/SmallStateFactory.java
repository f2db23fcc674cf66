package app.booking4;

import com.cyvator.core.ErrorUtils;

import il.e_2;

import om.a_2;

import app.booking3.ClassRepository;
import app.booking3.SelectionManager;
import app.booking3.SessionManager;

import analytics.events.Navigator;

import app.core.utils.SchedulersFacade;

/**
 * Builds SessionViewModel from six providers queried on each get.
 */
public final class SmallStateFactory implements e_2<SessionViewModel> {
  private final a_2<SchedulersFacade> storageProvider;

  private final a_2<SelectionManager> repositoryProvider;

  private final a_2<SessionManager> preferencesProvider;

  private final a_2<ClassRepository> cacheProvider;

  private final a_2<ErrorUtils> coordinatorProvider;

  private final a_2<Navigator> scheduleProvider;

  /**
   * Field names do not match the injected types; match by type when rewiring.
   */
  public SmallStateFactory(a_2<SchedulersFacade> storageProvider,
      a_2<SelectionManager> repositoryProvider, a_2<SessionManager> preferencesProvider,
      a_2<ClassRepository> cacheProvider, a_2<ErrorUtils> coordinatorProvider,
      a_2<Navigator> scheduleProvider) {
    this.storageProvider = storageProvider;
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.cacheProvider = cacheProvider;
    this.coordinatorProvider = coordinatorProvider;
    this.scheduleProvider = scheduleProvider;
  }

  public static SmallStateFactory create(a_2<SchedulersFacade> storageProvider,
      a_2<SelectionManager> repositoryProvider, a_2<SessionManager> preferencesProvider,
      a_2<ClassRepository> cacheProvider, a_2<ErrorUtils> coordinatorProvider,
      a_2<Navigator> scheduleProvider) {
    // Argument order must match the constructor exactly.
    return new SmallStateFactory(storageProvider, repositoryProvider, preferencesProvider, cacheProvider, coordinatorProvider, scheduleProvider);
  }

  public static SessionViewModel createState(SchedulersFacade storage, SelectionManager repository,
      SessionManager preferences, ClassRepository cache, ErrorUtils coordinator,
      Navigator schedule) {
    // Parameters pass straight through in the view model constructor's order.
    return new SessionViewModel(storage, repository, preferences, cache, coordinator, schedule);
  }

  @Override
  public SessionViewModel get() {
    // All six providers are queried each call, giving a new view model every time.
    return createState(storageProvider.get(), repositoryProvider.get(), preferencesProvider.get(), cacheProvider.get(), coordinatorProvider.get(), scheduleProvider.get());
  }
}
