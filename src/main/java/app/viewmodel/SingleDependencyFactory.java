/*
 * Hands out EmptyStateViewModel objects for dependency injection, built from one Lazy
 * SchedulersProvider that get resolves and newInstance passes to the constructor.
 */
package app.viewmodel;

import dagger.internal.Factory;

import dagger.Lazy;

import app.core.utils.SchedulersProvider;

public final class SingleDependencyFactory implements Factory<EmptyStateViewModel> {
  private final Lazy<SchedulersProvider> sessionProvider;

  public SingleDependencyFactory(Lazy<SchedulersProvider> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public EmptyStateViewModel get() {
    // Every call makes a new view model, all sharing the single object the Lazy handle computes on
    // its first get.
    return newInstance(sessionProvider.get());
  }

  public static SingleDependencyFactory create(Lazy<SchedulersProvider> sessionProvider) {
    return new SingleDependencyFactory(sessionProvider);
  }

  public static EmptyStateViewModel newInstance(SchedulersProvider session) {
    return new EmptyStateViewModel(session);
  }
}
