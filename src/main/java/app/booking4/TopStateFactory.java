package app.booking4;

import com.cyvator.core.ErrorUtils;

import il.e_2;

import om.a_2;

import app.booking3.Authenticator;
import app.booking3.PackageRepository;
import app.booking3.Profile;
import app.booking3.SelectionManager;
import app.booking3.SessionManager;

import app.main.RxBus;

import analytics.events.Navigator;

import app.core.utils.SchedulersFacade;

/**
 * Builds ConfirmationViewModel from nine providers queried on each get.
 */
public final class TopStateFactory implements e_2<ConfirmationViewModel> {
  private final a_2<SchedulersFacade> storageProvider;

  private final a_2<Authenticator> dispatcherProvider;

  private final a_2<SessionManager> preferencesProvider;

  private final a_2<SelectionManager> repositoryProvider;

  /**
   * The package repository and profile are stored under key and token names; these names do not
   * describe what the fields hold.
   */
  private final a_2<PackageRepository> keyProvider;

  private final a_2<Profile> tokenProvider;

  private final a_2<RxBus> loggerProvider;

  private final a_2<ErrorUtils> coordinatorProvider;

  private final a_2<Navigator> scheduleProvider;

  public TopStateFactory(a_2<SchedulersFacade> storageProvider,
      a_2<Authenticator> dispatcherProvider, a_2<SessionManager> preferencesProvider,
      a_2<SelectionManager> repositoryProvider, a_2<PackageRepository> keyProvider,
      a_2<Profile> tokenProvider, a_2<RxBus> loggerProvider,
      a_2<ErrorUtils> coordinatorProvider, a_2<Navigator> scheduleProvider) {
    this.storageProvider = storageProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.preferencesProvider = preferencesProvider;
    this.repositoryProvider = repositoryProvider;
    this.keyProvider = keyProvider;
    this.tokenProvider = tokenProvider;
    this.loggerProvider = loggerProvider;
    this.coordinatorProvider = coordinatorProvider;
    this.scheduleProvider = scheduleProvider;
  }

  public static TopStateFactory create(a_2<SchedulersFacade> storageProvider,
      a_2<Authenticator> dispatcherProvider, a_2<SessionManager> preferencesProvider,
      a_2<SelectionManager> repositoryProvider, a_2<PackageRepository> keyProvider,
      a_2<Profile> tokenProvider, a_2<RxBus> loggerProvider,
      a_2<ErrorUtils> coordinatorProvider, a_2<Navigator> scheduleProvider) {
    // Argument order must match the constructor exactly; reordering still compiles only where
    // types coincide.
    return new TopStateFactory(storageProvider, dispatcherProvider, preferencesProvider, repositoryProvider, keyProvider, tokenProvider, loggerProvider, coordinatorProvider, scheduleProvider);
  }

  public static ConfirmationViewModel createState(SchedulersFacade storage,
      Authenticator dispatcher, SessionManager preferences, SelectionManager repository,
      PackageRepository key, Profile token, RxBus logger, ErrorUtils coordinator, Navigator schedule) {
    // Parameters pass straight through in the view model constructor's order.
    return new ConfirmationViewModel(storage, dispatcher, preferences, repository, key, token, logger, coordinator, schedule);
  }

  @Override
  public ConfirmationViewModel get() {
    // All nine providers are queried each call, so every view model gets fresh lookups.
    return createState(storageProvider.get(), dispatcherProvider.get(), preferencesProvider.get(), repositoryProvider.get(), keyProvider.get(), tokenProvider.get(), loggerProvider.get(), coordinatorProvider.get(), scheduleProvider.get());
  }
}
