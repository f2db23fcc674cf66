/*
 * Creates AccountSwitchViewModel objects for dependency injection from three Lazy handles,
 * resolved in get and passed positionally through newInstance to the view model constructor.
 */
package app.viewmodel;

import dagger.internal.Factory;

import dagger.Lazy;

import app.booking3.StudioRepository;
import app.booking3.AuthService;

import app.core.utils.SchedulersProvider;

public final class ThreeDependencyFactory3 implements Factory<AccountSwitchViewModel> {
  private final Lazy<SchedulersProvider> sessionProvider;

  private final Lazy<StudioRepository> preferencesProvider;

  private final Lazy<AuthService> repositoryProvider;

  public ThreeDependencyFactory3(Lazy<SchedulersProvider> sessionProvider,
      Lazy<StudioRepository> preferencesProvider, Lazy<AuthService> repositoryProvider) {
    this.sessionProvider = sessionProvider;
    this.preferencesProvider = preferencesProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AccountSwitchViewModel get() {
    // Arguments are evaluated left to right, so an exception from one handle skips the rest and
    // returns nothing. Otherwise each call yields a new view model sharing the once-computed
    // dependencies.
    return newInstance(sessionProvider.get(), preferencesProvider.get(), repositoryProvider.get());
  }

  /**
   * Equivalent to calling the public constructor with the same three handles in the same order.
   */
  public static ThreeDependencyFactory3 create(Lazy<SchedulersProvider> sessionProvider,
      Lazy<StudioRepository> preferencesProvider, Lazy<AuthService> repositoryProvider) {
    return new ThreeDependencyFactory3(sessionProvider, preferencesProvider, repositoryProvider);
  }

  public static AccountSwitchViewModel newInstance(SchedulersProvider session,
      StudioRepository preferences, AuthService repository) {
    return new AccountSwitchViewModel(session, preferences, repository);
  }
}
