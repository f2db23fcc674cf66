/*
 * Supplies AccountDetailViewModel objects to a dependency injection graph from nine dependencies.
 * Each is held as a dagger Lazy handle, so none is created when the factory is built. get resolves
 * all nine and passes them through newInstance to the view model constructor in the exact order of
 * its parameters. create mirrors the public constructor, and newInstance serves callers that
 * already hold resolved values.
 */
package app.viewmodel;

import com.cyvator.core.ErrorMessageProvider;

import dagger.internal.Factory;

import dagger.Lazy;

import app.booking3.AuthService;
import app.booking3.PackageRepository;
import app.booking3.ProfileRepository;

import app.main.CommunicationBus;

import studios.Brand;

import app.data.PreferenceStore;

import analytics.events.AnalyticsTracker;

import app.core.utils.SchedulersProvider;

public final class NineDependencyFactory implements Factory<AccountDetailViewModel> {
  private final Lazy<SchedulersProvider> sessionProvider;

  private final Lazy<AuthService> repositoryProvider;

  private final Lazy<Brand> clockProvider;

  private final Lazy<PackageRepository> userProvider;

  private final Lazy<ErrorMessageProvider> configProvider;

  private final Lazy<CommunicationBus> loggerProvider;

  private final Lazy<AnalyticsTracker> networkProvider;

  private final Lazy<PreferenceStore> storageProvider;

  private final Lazy<ProfileRepository> schedulerProvider;

  /**
   * Parameter order is the same across this constructor, create, get and newInstance; adding a
   * dependency means updating all four in step.
   */
  public NineDependencyFactory(Lazy<SchedulersProvider> sessionProvider,
      Lazy<AuthService> repositoryProvider, Lazy<Brand> clockProvider,
      Lazy<PackageRepository> userProvider, Lazy<ErrorMessageProvider> configProvider,
      Lazy<CommunicationBus> loggerProvider, Lazy<AnalyticsTracker> networkProvider,
      Lazy<PreferenceStore> storageProvider, Lazy<ProfileRepository> schedulerProvider) {
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.clockProvider = clockProvider;
    this.userProvider = userProvider;
    this.configProvider = configProvider;
    this.loggerProvider = loggerProvider;
    this.networkProvider = networkProvider;
    this.storageProvider = storageProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Each get creates a distinct AccountDetailViewModel; by the Lazy contract the nine handles hand
   * every one of them the same dependency objects.
   */
  @Override
  public AccountDetailViewModel get() {
    // Arguments are evaluated left to right, so the handles are first resolved in declaration
    // order; if any throws, the ones after it are never resolved and no view model is built.
    return newInstance(sessionProvider.get(), repositoryProvider.get(), clockProvider.get(), userProvider.get(), configProvider.get(), loggerProvider.get(), networkProvider.get(), storageProvider.get(), schedulerProvider.get());
  }

  public static NineDependencyFactory create(Lazy<SchedulersProvider> sessionProvider,
      Lazy<AuthService> repositoryProvider, Lazy<Brand> clockProvider,
      Lazy<PackageRepository> userProvider, Lazy<ErrorMessageProvider> configProvider,
      Lazy<CommunicationBus> loggerProvider, Lazy<AnalyticsTracker> networkProvider,
      Lazy<PreferenceStore> storageProvider, Lazy<ProfileRepository> schedulerProvider) {
    return new NineDependencyFactory(sessionProvider, repositoryProvider, clockProvider, userProvider, configProvider, loggerProvider, networkProvider, storageProvider, schedulerProvider);
  }

  public static AccountDetailViewModel newInstance(SchedulersProvider session,
      AuthService repository, Brand clock, PackageRepository user,
      ErrorMessageProvider config, CommunicationBus logger, AnalyticsTracker network,
      PreferenceStore storage, ProfileRepository scheduler) {
    return new AccountDetailViewModel(session, repository, clock, user, config, logger, network, storage, scheduler);
  }
}
