/*
 * Builds ManageFavoritesViewModel objects for dependency injection from four Lazy handles,
 * resolving them only inside get and passing the results in constructor order through newInstance.
 */
package app.viewmodel;

import com.cyvator.core.ErrorMessageProvider;

import dagger.internal.Factory;

import dagger.Lazy;

import app.booking3.AuthService;
import app.booking3.ProfileRepository;

import app.core.utils.SchedulersProvider;

public final class FourDependencyFactory implements Factory<ManageFavoritesViewModel> {
  private final Lazy<SchedulersProvider> sessionProvider;

  private final Lazy<AuthService> repositoryProvider;

  private final Lazy<ProfileRepository> dispatcherProvider;

  private final Lazy<ErrorMessageProvider> configProvider;

  public FourDependencyFactory(Lazy<SchedulersProvider> sessionProvider,
      Lazy<AuthService> repositoryProvider, Lazy<ProfileRepository> dispatcherProvider,
      Lazy<ErrorMessageProvider> configProvider) {
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ManageFavoritesViewModel get() {
    // Each call constructs a new view model, while the handles, by the Lazy contract, compute
    // their values once and reuse them, so successive view models share the same four
    // dependencies.
    return newInstance(sessionProvider.get(), repositoryProvider.get(), dispatcherProvider.get(), configProvider.get());
  }

  public static FourDependencyFactory create(Lazy<SchedulersProvider> sessionProvider,
      Lazy<AuthService> repositoryProvider, Lazy<ProfileRepository> dispatcherProvider,
      Lazy<ErrorMessageProvider> configProvider) {
    return new FourDependencyFactory(sessionProvider, repositoryProvider, dispatcherProvider, configProvider);
  }

  /**
   * Takes already resolved values, so a caller outside the injection graph can build the view
   * model without wrapping anything in Lazy.
   */
  public static ManageFavoritesViewModel newInstance(SchedulersProvider session,
      AuthService repository, ProfileRepository dispatcher, ErrorMessageProvider config) {
    return new ManageFavoritesViewModel(session, repository, dispatcher, config);
  }
}
