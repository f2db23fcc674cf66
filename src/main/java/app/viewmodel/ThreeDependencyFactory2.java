/*
 * Supplies MilestoneViewModel objects to a dependency injection graph, keeping three dependencies
 * as Lazy handles until get resolves them and hands them to newInstance.
 */
package app.viewmodel;

import dagger.internal.Factory;

import dagger.Lazy;

import app.booking3.ProfileRepository;
import app.booking3.AuthService;

import app.core.utils.SchedulersProvider;

public final class ThreeDependencyFactory2 implements Factory<MilestoneViewModel> {
  private final Lazy<SchedulersProvider> sessionProvider;

  private final Lazy<ProfileRepository> dispatcherProvider;

  private final Lazy<AuthService> repositoryProvider;

  /**
   * Stores handles only, so no dependency is created while the graph is assembled; a null handle
   * fails at the first get.
   */
  public ThreeDependencyFactory2(Lazy<SchedulersProvider> sessionProvider,
      Lazy<ProfileRepository> dispatcherProvider, Lazy<AuthService> repositoryProvider) {
    this.sessionProvider = sessionProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MilestoneViewModel get() {
    // Each call returns a new view model, and per the Lazy contract every such view model gets the
    // same three dependency objects.
    return newInstance(sessionProvider.get(), dispatcherProvider.get(), repositoryProvider.get());
  }

  public static ThreeDependencyFactory2 create(Lazy<SchedulersProvider> sessionProvider,
      Lazy<ProfileRepository> dispatcherProvider, Lazy<AuthService> repositoryProvider) {
    return new ThreeDependencyFactory2(sessionProvider, dispatcherProvider, repositoryProvider);
  }

  public static MilestoneViewModel newInstance(SchedulersProvider session,
      ProfileRepository dispatcher, AuthService repository) {
    return new MilestoneViewModel(session, dispatcher, repository);
  }
}
